/*
 * Receives a task's id and response body, or null when the request failed.
 */
package com.example.interfaces;

public interface OnTaskCompletedListener {

	void onTaskCompleted(int taskID, String result);
}
