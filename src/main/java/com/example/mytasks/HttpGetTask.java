/*
 * Base for the app's network tasks: doInBackground fetches the first URL off the main thread and
 * returns the whole body as a string. onPostExecute then runs on the main thread and passes that
 * string, with the task id, to the listener, so subclasses override it to post-process.
 */
package com.example.mytasks;

import android.os.AsyncTask;

import com.example.interfaces.OnTaskCompletedListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** GET 请求：HTTP 200 时把返回内容交给 onTaskCompleted，否则交 null **/
public class HttpGetTask extends AsyncTask<String, Void, String> {

	protected int taskId;
	protected OnTaskCompletedListener listener;

	public HttpGetTask(int taskId, OnTaskCompletedListener listener) {
		this.taskId = taskId;
		this.listener = listener;
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			// Only the first URL is read, so execute needs at least one argument.
			HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
			// Any other status, even another 2xx, gives null, the same as a network failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// The \A delimiter matches only at input start, so next() returns the whole stream; an
			// empty body has no token and gives "" rather than null.
			Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
			return scanner.hasNext() ? scanner.next() : "";
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		listener.onTaskCompleted(taskId, result);
	}
}
