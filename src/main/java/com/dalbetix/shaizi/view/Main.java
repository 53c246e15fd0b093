/*
 * Main screen of a dice app, with three dice tabs and a tab that opens the More screen. A shake
 * from ShakeDetector starts one shared animation on the visible dice. At its start the animation
 * rolls final values into die and fre, flickers random faces every 200 ms, and locks the spinner
 * and tabs. At its end it stops the flicker, reports a total or a bet rank for the current tab,
 * and shows the rolled faces. currentIndex, diceCountIndex and the fix button's tag are shared
 * state read by the tab, spinner and shake handlers.
 */
package com.dalbetix.shaizi.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;
import com.dalbetix.shaizi.R;
import com.dalbetix.shaizi.common.util.ActivityUtil;
import com.dalbetix.shaizi.common.util.Contants;
import com.dalbetix.shaizi.common.util.ShakeDetector;
import com.dalbetix.shaizi.common.util.SoundPlayer;

public class Main extends Activity implements View.OnClickListener, ShakeDetector.OnShakeListener {
	private ShakeDetector shakeDetector;
	private SoundPlayer soundPlayer;
	private Spinner diceSpinner; // 色子控件（下拉列表）
	private ImageView[] diceViews = new ImageView[6]; // 色子控件（图片列表）
	/**
	 * Starts on the brag tab, so the first onResume shows five dice; switchTab never stores
	 * NAV_MORE here.
	 */
	private int currentIndex = Contants.NAV_BRAG; // 当前指向的标签
	private int diceCountIndex; // 色子个数选项索引
	private Button shareBtn;
	private Button fixBtn; // 固定色子按钮
	private TextView topTxt;
	private LinearLayout adLayout;
	private TextView betResultTxt; // 博饼结果显示文本标签
	private LinearLayout bragLayout; // 摇色子按钮区域
	private Animation commonAnimation; // 通用摇动动画
	/**
	 * Both arrays have length 7 and are 1-based. die[i] is the face of dice view i-1, or 0 if that
	 * view was hidden. fre[f] counts the dice showing face f. Both are rebuilt on every roll.
	 */
	private int[] die; // 色子数字
	private int[] fre; // 色子出现频率
	private int fixedTotal; // 固定色子点数
	private int lastSelected;

	private int score = 0; // 分数

	/**
	 * Keys given to loadSfx when loading and to play when playing, so both calls must use the same
	 * ID.
	 */
	private final int ID_SOUND_YAO = 1;
	private final int ID_SOUND_CHOOSE = 2;

	private int[] diceIDs = { R.id.dice1, R.id.dice2, R.id.dice3, R.id.dice4,
			R.id.dice5, R.id.dice6 };// 六个色子ID

	private int[] diceResIDs = { R.drawable.d1, R.drawable.d2, R.drawable.d3,
			R.drawable.d4, R.drawable.d5, R.drawable.d6 };// 色子图片

	/**
	 * Indexed by the Contants.NAV_* values; changSelect relies on that order.
	 */
	private RelativeLayout[] layouts = new RelativeLayout[4];// 四大标签区域
	private int[] layoutIDs = { R.id.layout1, R.id.layout2, R.id.layout3,
			R.id.layout4 };// 区域ID

	private Handler handler = new Handler();
	/**
	 * Flicker loop: each run gives every visible die whose view has no tag a random face, index 0
	 * to 5 into diceResIDs. It then reposts itself 200 ms later, so it keeps running on this
	 * activity's handler until onAnimationEnd removes it.
	 */
	private Runnable r_change_dice = new Runnable() {
		@Override
		public void run() {
			for (int i = 1; i < 7; i++) {
				int index = (int) (Math.random() * 6);
				if (diceViews[i - 1].getVisibility() == ImageView.VISIBLE
						&& diceViews[i - 1].getTag() == null) {
					diceViews[i - 1].setImageResource(diceResIDs[index]);
				}
			}
			handler.postDelayed(r_change_dice, 200); // 每隔0.2秒执行一次
		}
	};

	/**
	 * Re-applies the current tab's layout, which also restores the screen after returning from
	 * More. Shake listening is active only between resume and pause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		switchTab(currentIndex);
		shakeDetector.registerOnShakeListener(this);
		shakeDetector.start();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		shakeDetector.stop();
		MobclickAgent.onPause(this);
	}

	/**
	 * Dice shake unless the fix button holds a tag while on the brag tab. Only visible dice get
	 * the animation, and its listener does the actual rolling.
	 */
	@Override
	public void onShake() {
		if (fixBtn.getTag() == null || currentIndex != Contants.NAV_BRAG) // 若未被固定或者摇的是非摇色子界面
			for (int i = 0; i < 6; i++) {
				if (diceViews[i].getVisibility() == ImageView.VISIBLE)
					// 摇骰子
					diceViews[i].startAnimation(commonAnimation);
			}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		this.shakeDetector = new ShakeDetector(this);
		this.soundPlayer = new SoundPlayer(this);
		findView(); // 绑定控件
		setListener(); // 设置相应监听
		initUi();
	}

	public void findView() {
		diceSpinner = findViewById(R.id.spinner_btn);
		bragLayout = findViewById(R.id.brag_layout);
		betResultTxt = findViewById(R.id.bet_result_txt);
		fixBtn = findViewById(R.id.fixed_btn);
		shareBtn = findViewById(R.id.share_btn);
		topTxt = this.findViewById(R.id.top_txt);

		for (int i = 0; i < 4; i++)
			layouts[i] = findViewById(layoutIDs[i]);

		for (int i = 0; i < 6; i++)
			diceViews[i] = findViewById(diceIDs[i]);
	}

	/**
	 * Fills the spinner from spinner_items; the position the user picks becomes diceCountIndex.
	 */
	public void initUi() {
		adLayout = this.findViewById(R.id.ad_layout);
		ActivityUtil.addAd(this, adLayout);
		
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.spinner_items,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		diceSpinner.setAdapter(adapter);
		this.initSound();// 初始化声音
	}

	/**
	 * Both sounds are loaded under their IDs here, so the later play calls find them.
	 */
	private void initSound(){
		this.soundPlayer = new SoundPlayer(this);
		this.soundPlayer.loadSfx(this,R.raw.yaoyiayo,ID_SOUND_YAO); // 加载摇骰子声音
		this.soundPlayer.loadSfx(this, R.raw.choose,ID_SOUND_CHOOSE); // 加载点击声音
	}
	

	public void setListener() {
		// The button's tag is the fixed flag: null means free and non-null means fixed. onShake
		// reads it.
		this.fixBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getTag() == null) { // 若色子未固定
					Toast.makeText(Main.this, "骰子固定", 500).show();
					fixBtn.setText("解开"); // 修改按钮文本
					v.setTag("fixed");
				} else {
					v.setTag(null);
					fixBtn.setText("固定");
					Toast.makeText(Main.this, "解开固定,可以摇动", 500).show();
				}
				soundPlayer.play(ID_SOUND_CHOOSE, 0);// 播放点击声音
			}
		});
		
		
		// One Animation object is shared by all dice views, so its listener drives the roll for
		// the whole set.
		this.commonAnimation = AnimationUtils.loadAnimation(this,
				R.anim.myown_design);
		this.commonAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// rollDice runs at the start, so results are settled before the flicker ends. The
				// spinner and tabs are disabled so the visible set recorded in die cannot change
				// until onAnimationEnd re-enables them.
				handler.post(r_change_dice);
				rollDice();
				diceSpinner.setEnabled(false);
				// 设置四个旋转菜单都不可点击
				for (int i = 0; i < 4; i++) {
					layouts[i].setEnabled(false);
				}
				//播放摇骰子声音
				new Thread(new Runnable() {
					public void run() {
						try {
							// Runs on a separate thread so the delay does not block the UI; the
							// sound starts 800 ms after the animation.
							Thread.sleep(800); // 让摇骰子的声音稍微延后一点点
							soundPlayer.play(ID_SOUND_YAO,0);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();	
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 停止色子随机变换
				handler.removeCallbacks(r_change_dice);
				// 显示结果
				switch (currentIndex) {
				// The dice and brag tabs both toast the total, and the bet tab writes its rank to
				// the label. NAV_MORE cannot occur, because currentIndex never holds it.
				case Contants.NAV_DICE:
					displayDiceResult();
					break;
				case Contants.NAV_BRAG:
					displayDiceResult();
					break;
				case Contants.NAV_BET:
					displayBetResult();
					break;
				default:
					break;
				}

				// 显示最终结果
				for (int i = 1; i < 7; i++) {
					// die[i] is 1 to 6 for each die visible at roll time, giving index 0 to 5.
					// Hidden dice keep 0 and are skipped by the visibility test.
					if (diceViews[i - 1].getVisibility() == ImageView.VISIBLE
							&& diceViews[i - 1].getTag() == null) // 未被固定且可见
						diceViews[i - 1]
								.setImageResource(diceResIDs[die[i] - 1]);
				}
				diceSpinner.setEnabled(true);
				for (int i = 0; i < 4; i++) {
					layouts[i].setEnabled(true);
				}

			}
		});

		for (int i = 0; i < 4; i++)
			layouts[i].setOnClickListener(this);
		this.shareBtn.setOnClickListener(this);

		diceSpinner.setPrompt("选中骰子个数");
		diceSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Stored even when not on the dice tab, so a later switchTab(NAV_DICE)
						// applies it.
						diceCountIndex = position;// 获取选中的index

						if (currentIndex == Contants.NAV_DICE) {
							// Each case shows dice 0 to position and hides the rest; for example,
							// position 2 shows three dice.
							switch (position) {
							case 0:
								for (int i = 0; i < 6; i++) {
									if (i > 0)
										diceViews[i]
												.setVisibility(ImageView.INVISIBLE);
									else
										diceViews[i]
												.setVisibility(ImageView.VISIBLE);
								}
								break;
							case 1:
								for (int i = 0; i < 6; i++) {
									if (i > 1)
										diceViews[i]
												.setVisibility(ImageView.INVISIBLE);
									else
										diceViews[i]
												.setVisibility(ImageView.VISIBLE);
								}
								break;
							case 2:
								for (int i = 0; i < 6; i++) {
									if (i > 2)
										diceViews[i]
												.setVisibility(ImageView.INVISIBLE);
									else
										diceViews[i]
												.setVisibility(ImageView.VISIBLE);
								}
								break;
							case 3:
								for (int i = 0; i < 6; i++) {
									if (i > 3)
										diceViews[i]
												.setVisibility(ImageView.INVISIBLE);
									else
										diceViews[i]
												.setVisibility(ImageView.VISIBLE);
								}
								break;
							case 4:
								for (int i = 0; i < 6; i++) {
									if (i > 4)
										diceViews[i]
												.setVisibility(ImageView.INVISIBLE);
									else
										diceViews[i]
												.setVisibility(ImageView.VISIBLE);
								}
								break;
							case 5:
								for (int i = 0; i < 6; i++) {
									if (i > 5)
										diceViews[i]
												.setVisibility(ImageView.INVISIBLE);
									else
										diceViews[i]
												.setVisibility(ImageView.VISIBLE);
								}
								break;
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
	}

	@Override
	public void onClick(View v) {
		// Maps each tab layout to its NAV constant; the share button sends a fixed message.
		switch (v.getId()) {
		case R.id.share_btn:
			ActivityUtil
					.share(this,
							"我正在使用《摇骰子》应用；KTV喝酒，比大小，博饼；想怎么玩就怎么玩。下载地址：http://www.diceapp.example/yingyong_272774",
							null);
			break;
		case R.id.layout1:
			switchTab(Contants.NAV_DICE);
			break;
		case R.id.layout2:
			switchTab(Contants.NAV_BRAG);
			break;
		case R.id.layout3:
			switchTab(Contants.NAV_BET);
			break;
		case R.id.layout4:
			switchTab(Contants.NAV_MORE);
			break;
		}
	}

	/**
	 * Draws (int)(random*6)+1 for each visible die; a random value of 0.99 gives 6. Hidden dice
	 * leave die at 0 and add nothing to fre, so fre[1..6] sums to the visible count.
	 */
	private void rollDice() {
		fre = new int[7];
		die = new int[7];

		// 摇骰子,对可见的色子摇出点数
		for (int i = 1; i < die.length; i++) {
			if (diceViews[i - 1].getVisibility() == ImageView.VISIBLE) {
				die[i] = (int) (Math.random() * 6) + 1;
				fre[die[i]]++;
			}
		}
	}

	/**
	 * Sums all six slots, where hidden dice hold 0; three visible dice showing 2, 5 and 6 give 13.
	 */
	public void displayDiceResult() {
		// 计算色子点数
		int total = 0;
		for (int i = 1; i < 7; i++)
			total += die[i];
		Toast.makeText(this, "点数:" + total, Toast.LENGTH_LONG).show();
	}

	/**
	 * Ranks the roll first by fre[4], the number of fours, then by other counts. It assumes six
	 * dice, which the bet tab always shows.
	 */
	private void displayBetResult() {
		// 显示博饼结果
		String result = "恭喜! ";

		switch (fre[4]) { // 看看四的个数
		// No fours: four of a kind scores 8, five of a kind 45, six of a face other than one 60,
		// and six ones 70. Anything else scores 0, and the text is replaced rather than appended.
		case 0:
			if ((fre[1] == 4) || (fre[2] == 4) || (fre[3] == 4)
					|| (fre[5] == 4) || (fre[6] == 4)) {
				this.score = 8;
				result += "四进";
			} else if ((fre[1] == 5) || (fre[2] == 5) || (fre[3] == 5)
					|| (fre[5] == 5) || (fre[6] == 5)) {
				this.score = 45;
				result += "五子登科";
			} else if ((fre[2] == 6) || (fre[3] == 6) || (fre[5] == 6)
					|| (fre[6] == 6)) {
				this.score = 60;
				result += "六杯黑";
			} else if (fre[1] == 6) {
				this.score = 70;
				result += "遍地锦";
			} else {
				this.score = 0;
				result = "吼! 啥都没有呢";
			}
			break;
		case 1:
			// One four with every other face exactly once, that is 1-2-3-4-5-6, scores 18; any
			// other single four scores 1.
			if ((fre[1] == 1) && (fre[2] == 1) && (fre[3] == 1) && (fre[5] == 1)
					&& (fre[6] == 1)) {
				this.score = 18;
				result += "对堂";
			} else {
				this.score = 1;
				result += "一秀";
			}
			break;
		case 2:
			this.score = 3;
			result += "二举 ";
			break;
		case 3:
			this.score = 12;
			result += "三红";
			break;
		case 4:
			// Four fours plus two ones scores 99; four fours with anything else score 36.
			if (fre[1] == 2) {
				this.score = 99;
				result += "状元插金花";
			} else {
				this.score = 36;
				result += "状元 ";
			}
			break;
		case 5:
			this.score = 50;
			result += "五王";
			break;
		case 6:
			this.score = 80;
			result += "满堂红 ";
			break;
		}
		this.betResultTxt.setText(result);
	}

	/**
	 * Applies a tab's dice visibility and widgets. NAV_MORE only opens More and leaves
	 * currentIndex unchanged, so onResume later restores the previous tab.
	 */
	public void switchTab(int id) {
		switch (id) {
		case Contants.NAV_DICE:
			for (int i = 0; i < 6; i++) { // 显示选中个数的色子
				// Shows diceCountIndex+1 dice; index 0 shows only the first.
				if (i > diceCountIndex)
					diceViews[i].setVisibility(ImageView.INVISIBLE);
				else
					diceViews[i].setVisibility(ImageView.VISIBLE);
			}
			diceSpinner.setVisibility(Spinner.VISIBLE); // 显示下拉列表
			bragLayout.setVisibility(LinearLayout.INVISIBLE); // 隐藏摇色子按钮区域
			betResultTxt.setVisibility(TextView.INVISIBLE); // 隐藏文本标签
			this.topTxt.setText("骰子");

			break;
		case Contants.NAV_BRAG:
			for (int i = 0; i < 6; i++) {
				diceViews[i].setVisibility(ImageView.VISIBLE);
			}
			// The brag tab uses five dice, so the sixth view is hidden.
			diceViews[5].setVisibility(ImageView.INVISIBLE);
			diceSpinner.setVisibility(Spinner.INVISIBLE);
			bragLayout.setVisibility(LinearLayout.VISIBLE);
			betResultTxt.setVisibility(TextView.INVISIBLE);
			this.topTxt.setText("摇骰子");
			break;
		case Contants.NAV_BET:
			for (int i = 0; i < 6; i++) {
				diceViews[i].setVisibility(ImageView.VISIBLE);
			}
			betResultTxt.setText("亲,祝你好运");
			diceSpinner.setVisibility(Spinner.INVISIBLE);
			bragLayout.setVisibility(LinearLayout.INVISIBLE);
			betResultTxt.setVisibility(TextView.VISIBLE);
			this.topTxt.setText("博饼");
			break;
		case Contants.NAV_MORE:
			Intent intent = new Intent(this, More.class);
			this.startActivity(intent);
			break;
		}

		if (id != Contants.NAV_MORE)
			this.currentIndex = id;

		changSelect(id);
	}

	/**
	 * Clears all four backgrounds, then highlights the layout at selected, which must be 0 to 3.
	 */
	private void changSelect(int selected) {
		for (int i = 0; i < 4; i++) {
			layouts[i].setBackgroundDrawable(null);
		}
		layouts[selected].setBackgroundResource(R.drawable.nav_hover);
	}

}
