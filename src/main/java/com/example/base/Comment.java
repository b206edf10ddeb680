/*
 * Serializable comment record read from one JSON object, so it can travel as an Intent extra to
 * CommentDetailActivity.
 */
package com.example.base;

import org.json.JSONObject;

import java.io.Serializable;

public class Comment implements Serializable {

	public String teacher;
	public String content;
	public String time;

	public Comment(JSONObject json) {
		// optString gives an empty string for a missing key, never null.
		teacher = json.optString("teacher");
		content = json.optString("content");
		time = json.optString("time");
	}

	@Override
	public String toString() {
		// Row text for the list, e.g. the teacher and the time on two lines.
		return teacher + "\n" + time;
	}
}
