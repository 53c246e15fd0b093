/*
 * Shows the more layout and reports its resume and pause to MobclickAgent. about_btn starts
 * AboutUs on top of this screen, and back_btn finishes this screen, which returns to whatever
 * started it.
 */
package com.dalbetix.shaizi.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mobclick.android.MobclickAgent;
import com.dalbetix.shaizi.R;

/**
 * Screen opened by Main's fourth tab: about_btn opens AboutUs, back_btn closes this activity.
 */
public class More extends Activity {

	private Button backBtn;
	private Button aboutBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		// findView has to run after setContentView, because findViewById searches the inflated
		// layout. It also has to run before setListener, which uses the two buttons.
		findView();
		setListener();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each screen reports its own pause and resume with itself as the context. MainTest checks
		// this pairing for Main, More and AboutUs.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private void findView() {
		this.backBtn = this.findViewById(R.id.back_btn);
		this.aboutBtn = this.findViewById(R.id.about_btn);
	}

	private void setListener() {
		aboutBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(More.this, AboutUs.class));
			}
		});
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				More.this.finish();
			}
		});
	}
}
