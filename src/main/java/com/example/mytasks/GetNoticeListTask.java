/*
 * Fetches the notice list into the caller's list through GetListTask, reporting id 14 on success;
 * this constructor takes the list before the context.
 */
package com.example.mytasks;

import android.content.Context;

import com.example.base.Notice;
import com.example.interfaces.OnTaskCompletedListener;

import org.json.JSONObject;

import java.util.ArrayList;

public class GetNoticeListTask extends GetListTask<Notice> {

	public GetNoticeListTask(ArrayList<Notice> list, Context context, OnTaskCompletedListener listener) {
		super(14, list, listener);
	}

	@Override
	protected Notice parse(JSONObject json) {
		return new Notice(json);
	}
}
