/*
 * Serializable homework record read from one JSON object, so it can travel as an Intent extra to
 * HomeworkDetailActivity.
 */
package com.example.base;

import org.json.JSONObject;

import java.io.Serializable;

public class Homework implements Serializable {

	public String title;
	public String content;
	public String time;

	public Homework(JSONObject json) {
		// optString gives an empty string for a missing key, never null.
		title = json.optString("title");
		content = json.optString("content");
		time = json.optString("time");
	}

	@Override
	public String toString() {
		// Row text for the list: the title, a newline, then the time.
		return title + "\n" + time;
	}
}
