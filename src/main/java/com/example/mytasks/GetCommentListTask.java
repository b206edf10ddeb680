/*
 * Fetches the comment list: GetListTask turns each JSON object into a Comment through parse and
 * appends it to the caller's list, reporting task id 18 on success.
 */
package com.example.mytasks;

import android.content.Context;

import com.example.base.Comment;
import com.example.interfaces.OnTaskCompletedListener;

import org.json.JSONObject;

import java.util.ArrayList;

public class GetCommentListTask extends GetListTask<Comment> {

	public GetCommentListTask(Context context, ArrayList<Comment> list, OnTaskCompletedListener listener) {
		super(18, list, listener);
	}

	@Override
	protected Comment parse(JSONObject json) {
		return new Comment(json);
	}
}
