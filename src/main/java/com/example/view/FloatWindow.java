/*
 * Small yellow label that is added to the window manager as an overlay on request and removed when
 * tapped. One TextView is reused, so showing and tapping can alternate any number of times.
 */
package com.example.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class FloatWindow implements View.OnClickListener {

	private WindowManager windowManager;
	private TextView floatView;

	public FloatWindow(Context context) {
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		floatView = new TextView(context);
		floatView.setText("微家校");
		floatView.setBackgroundColor(Color.YELLOW);
		floatView.setOnClickListener(this);
	}

	public void showWindow() {
		// An attached view has a parent, so repeated calls add it only once.
		if (floatView.getParent() != null) {
			return;
		}
		// 160 by 160 pixels, overlay type that takes no focus, so keys still reach the app below;
		// this window type needs the overlay permission.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(160, 160,
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		windowManager.addView(floatView, params);
	}

	@Override
	public void onClick(View v) {
		// Clicks only come from the shown view, so it is attached when this runs.
		windowManager.removeView(floatView);
	}
}
