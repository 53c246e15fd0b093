/*
 * Shows the about screen. Each of two layouts opens a fixed web address in a browser through
 * ActivityUtil.openBrowser, and the back button finishes the activity. MobclickAgent's pause and
 * resume calls are paired with the activity's own lifecycle.
 */
package com.dalbetix.shaizi.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mobclick.android.MobclickAgent;
import com.dalbetix.shaizi.R;
import com.dalbetix.shaizi.common.util.ActivityUtil;

public class AboutUs extends Activity{

	private LinearLayout tengxunLayout;
	private LinearLayout xinlanLayout;
	
	private Button backBtn;
	
	/**
	 * findView must run before setListener, because the listeners are attached to the views it
	 * fetches.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		findView();
		setListener();
		initUi();
		
	}
	


	@Override
	protected void onPause() {
	     super.onPause();
	     MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
	   super.onResume();
	   MobclickAgent.onResume(this);
	}
	private void findView() {
		this.backBtn = this.findViewById(R.id.back_btn);
		this.xinlanLayout = this.findViewById(R.id.xinlan_layout);
		this.tengxunLayout = this.findViewById(R.id.tengxun_layout);
		
		
	}
	
	
	
	
	
	/**
	 * Each link handler passes this activity as the context that launches the browser.
	 */
	private void setListener(){
		this.tengxunLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtil.openBrowser(AboutUs.this, "http://weibo.com/diceapp");
			}
			
		});
		this.xinlanLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityUtil.openBrowser(AboutUs.this, "http://t.qq.com/diceapp");
			}
		});
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AboutUs.this.finish();
			}
		});
	}
	private void initUi(){
	
	}
	

}
