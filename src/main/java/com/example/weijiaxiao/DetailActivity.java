/*
 * Base for the three detail screens: each subclass calls showDetail from onCreate to inflate the
 * shared layout and fill its four text views.
 */
package com.example.weijiaxiao;

import android.view.View;
import android.widget.TextView;

/** 通知、作业、点评详情共用的页面 **/
public class DetailActivity extends MyActivity {

	protected void showDetail(String pageTitle, String title, String time, String content) {
		// Must come first: the lookups below search this layout.
		setContentView(R.layout.detail);
		((TextView) findViewById(R.id.title_content)).setText(pageTitle);
		((TextView) findViewById(R.id.detail_title)).setText(title);
		((TextView) findViewById(R.id.detail_time)).setText(time);
		((TextView) findViewById(R.id.detail_content)).setText(content);
	}

	/**
	 * Public with a View argument so it can serve as a click handler; it closes the screen.
	 */
	public void onGoBackClick(View v) {
		finish();
	}
}
