/*
 * Base activity for the list screens. It sets the enter and exit animations, reports resume and
 * pause to MobclickAgent, and watches touches so a long swipe shows the app's floating window.
 */
package com.example.weijiaxiao;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.example.util.WjxApp;
import com.umeng.analytics.MobclickAgent;

public class MyActivity extends FragmentActivity {

	float startX = 0, startY = 0;
	private WjxApp myApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myApp = (WjxApp) getApplication();

		overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		if (myApp.getFloatWindow() != null) {
			switch (ev.getAction()) {

			case MotionEvent.ACTION_DOWN:
				startX = ev.getRawX();
				startY = ev.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				float curX = ev.getRawX();
				float curY = ev.getRawY();
				// The straight-line distance from down to up must exceed 250 pixels. Moving 150
				// across and 200 down gives exactly 250, which does nothing.
				if (Math.sqrt(Math.pow(curX-startX, 2)+Math.pow(curY-startY, 2)) > 250) {
					myApp.getFloatWindow().showWindow();
				}
				break;
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		overridePendingTransition(R.anim.enter_back, R.anim.exit_back);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
