/*
 * Shows one comment, read from the Serializable extra "comment", in the shared detail layout with
 * the teacher as heading.
 */
package com.example.weijiaxiao;

import android.os.Bundle;

import com.example.base.Comment;

public class CommentDetailActivity extends DetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Comment comment = (Comment) getIntent().getSerializableExtra("comment");
		showDetail("点评详情", comment.teacher, comment.time, comment.content);
	}
}
