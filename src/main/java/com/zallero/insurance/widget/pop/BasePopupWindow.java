/*
 * Base for full-screen popups: a subclass supplies a layout through getContentId and wires its
 * views in bindView. createPopupWindow inflates that layout, shows it over the activity's content
 * view, dims the host window to 0.7 and then calls bindView. findViewById reads the inflated
 * layout, so it works only after createPopupWindow has run, while dismiss and isShowing also
 * accept calls made before any popup exists.
 */
package com.zallero.insurance.widget.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zallero.insurance.R;

public abstract class BasePopupWindow {
	protected Activity mContext;
	/**
	 * Null until createPopupWindow runs; each call replaces it with a new window.
	 */
	private PopupWindow menuWindow;
	private View layout;

	protected int id;

	public BasePopupWindow(Activity context, int id) {
		this.mContext = context;
		this.id = id;
	}

	public PopupWindow createPopupWindow() {
		// 获取LayoutInflater实例
		LayoutInflater inflater = mContext.getLayoutInflater();
		// 弹出的布局
		layout = inflater.inflate(getContentId(), null);
		// 把这个view 给window
		menuWindow = new PopupWindow(layout,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// 键盘弹出时调整布局大小
		menuWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 点击其他地方消失
		menuWindow.setOutsideTouchable(true);
		// Restores full alpha and clears the dim flag each time the popup closes, whatever closes
		// it.
		menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() { 
            @Override 
            public void onDismiss() 
            {
            	setAlpha(1f);
            }

        });
		ColorDrawable dw = new ColorDrawable(0x00000000);
		menuWindow.setBackgroundDrawable(dw);
		menuWindow.setAnimationStyle(R.style.popupWindow_anim_style);
		menuWindow.update();
		// 不获取焦点
		menuWindow.setFocusable(false);
		// 触摸
		menuWindow.setTouchable(true);

		// 显示在某个位置
		menuWindow.showAtLocation((View) mContext.findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0,  0);
		// Dims before bindView, so the host window is already dimmed when subclasses attach their
		// listeners.
		setAlpha(0.7f);
		bindView();
		return  menuWindow;
	}
	
	public void dismiss(){
		if(menuWindow!=null) {
			menuWindow.dismiss();
		}
	}
	
	public <T extends View> T findViewById(int id){
		return layout.findViewById(id);
	}
	
	public boolean isShowing(){
		if(menuWindow==null){
			return false;
		}else{
			return menuWindow.isShowing();
		}
	}
	
	abstract void bindView();
	abstract int getContentId();

	public void setAlpha(Float f) {
		WindowManager.LayoutParams lp = mContext.getWindow()
				.getAttributes();
		lp.alpha = f;
		// The Float is unboxed and compared with 1: exactly 1 clears FLAG_DIM_BEHIND, and any
		// other value such as 0.7 adds it.
		if (f == 1) {
			mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}else {
			mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		mContext.getWindow().setAttributes(lp);
	}

	/**
	 * Created on the constructing thread's looper; each message's obj must be a Float, or the cast
	 * fails.
	 */
	private Handler handler = new Handler() {
		//通过重写handleMessage方法来处理消息
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			setAlpha((Float) msg.obj);
		}
	};

}
