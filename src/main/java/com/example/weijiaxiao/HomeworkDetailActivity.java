/*
 * Shows one homework item, read from the Serializable extra "homeworkitem", in the shared detail
 * layout.
 */
package com.example.weijiaxiao;

import android.os.Bundle;

import com.example.base.Homework;

public class HomeworkDetailActivity extends DetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Homework homework = (Homework) getIntent().getSerializableExtra("homeworkitem");
		showDetail("作业详情", homework.title, homework.time, homework.content);
	}
}
