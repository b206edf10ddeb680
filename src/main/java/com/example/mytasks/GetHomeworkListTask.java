/*
 * Fetches the homework list: GetListTask turns each JSON object into a Homework through parse and
 * appends it to the caller's list, reporting task id 13 on success.
 */
package com.example.mytasks;

import android.content.Context;

import com.example.base.Homework;
import com.example.interfaces.OnTaskCompletedListener;

import org.json.JSONObject;

import java.util.ArrayList;

public class GetHomeworkListTask extends GetListTask<Homework> {

	public GetHomeworkListTask(Context context, ArrayList<Homework> list, OnTaskCompletedListener listener) {
		super(13, list, listener);
	}

	@Override
	protected Homework parse(JSONObject json) {
		return new Homework(json);
	}
}
