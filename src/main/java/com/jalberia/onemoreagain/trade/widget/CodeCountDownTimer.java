/*
 * Turns a button into a countdown: each tick disables it and shows the whole seconds left plus 秒,
 * and on finish re-enables it and restores the caller's label, optionally swapping background and
 * text color.
 */
package com.jalberia.onemoreagain.trade.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import com.jalberia.onemoreagain.trade.R;

public class CodeCountDownTimer extends CountDownTimer {
	private Button countdownButton;
	private String buttonText;
	/**
	 * When true, ticks set reg_corner1 with gray text and finish sets reg_corner2 with white text;
	 * the four-argument constructor leaves it false.
	 */
	private boolean changeStyle=false;
	public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
	
	/**
	 * 需要的参数：时间、间隔、按钮、要显示的文字
	 * @param millisInFuture
	 * @param countDownInterval
	 * @param countdownButton
	 * @param buttonText
	 */
	public CodeCountDownTimer(long millisInFuture, long countDownInterval,Button countdownButton,String buttonText){
		this(millisInFuture,countDownInterval);
		this.countdownButton=countdownButton;
		this.buttonText=buttonText;
	}
	
	/**
	 * 需要的参数：时间、间隔、按钮、要显示的文字
	 * @param millisInFuture
	 * @param countDownInterval
	 * @param countdownButton
	 * @param buttonText
	 */
	public CodeCountDownTimer(long millisInFuture, long countDownInterval,Button countdownButton,String buttonText,boolean changeStyle){
		this(millisInFuture,countDownInterval);
		this.countdownButton=countdownButton;
		this.buttonText=buttonText;
		this.changeStyle=changeStyle;
	}

	@Override
	public void onFinish() {
		// Undoes the disable that each tick applies, so the button becomes pressable again only
		// after the full duration.
		countdownButton.setEnabled(true);
		countdownButton.setText(buttonText);
		if(changeStyle){
			countdownButton.setBackgroundResource(R.drawable.reg_corner2);
			countdownButton.setTextColor(Color.WHITE);
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		countdownButton.setEnabled(false);
		// Integer division truncates, so 4999 ms left shows 4秒.
		countdownButton.setText((millisUntilFinished / 1000) + "秒");
		if(changeStyle){
			countdownButton.setBackgroundResource(R.drawable.reg_corner1);
			countdownButton.setTextColor(0xff666666);
		}
	}
}
