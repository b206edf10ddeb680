/*
 * Plain HttpGetTask that passes the raw body, or null, to the listener under the caller's id.
 */
package com.example.mytasks;

import android.content.Context;

import com.example.interfaces.OnTaskCompletedListener;

public class GetIpTask extends HttpGetTask {

	public GetIpTask(Context context, int taskId, OnTaskCompletedListener listener) {
		super(taskId, listener);
	}
}
