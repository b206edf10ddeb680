/*
 * Plain HttpGetTask that passes the raw body, or null, to the listener under the caller's id.
 */
package com.example.mytasks;

import android.content.Context;

import com.example.interfaces.OnTaskCompletedListener;

public class GetVerifyCodeTask extends HttpGetTask {

	public GetVerifyCodeTask(Context context, int taskId, OnTaskCompletedListener listener) {
		super(taskId, listener);
	}
}
