/*
 * Shows one notice, read from the Serializable extra "noticeitem", in the shared detail layout.
 */
package com.example.weijiaxiao;

import android.os.Bundle;

import com.example.base.Notice;

public class NoticeDetailActivity extends DetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Notice notice = (Notice) getIntent().getSerializableExtra("noticeitem");
		showDetail("通知详情", notice.title, notice.time, notice.content);
	}
}
