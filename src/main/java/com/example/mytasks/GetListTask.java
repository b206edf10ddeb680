/*
 * Runs the shared GET in the background, then on the main thread turns a JSON array body into
 * items through the subclass's parse. The items are appended to the caller's own list, which is
 * held by reference, so the caller sees them as soon as the listener runs.
 */
package com.example.mytasks;

import com.example.interfaces.OnTaskCompletedListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** 把返回的 JSON 数组加入 list；失败时 onTaskCompleted(32, null) **/
public abstract class GetListTask<T> extends HttpGetTask {

	private ArrayList<T> list;

	public GetListTask(int taskId, ArrayList<T> list, OnTaskCompletedListener listener) {
		super(taskId, listener);
		this.list = list;
	}

	protected abstract T parse(JSONObject json);

	@Override
	protected void onPostExecute(String result) {
		if (result != null) {
			try {
				// A body that is not an array, or an element that is not an object, throws and
				// falls to the failure callback; items added before the throw stay in the list.
				JSONArray array = new JSONArray(result);
				for (int i = 0; i < array.length(); i++) {
					list.add(parse(array.getJSONObject(i)));
				}
				// An empty array "[]" still counts as success and adds nothing.
				listener.onTaskCompleted(taskId, result);
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Reached for a null body (non-200 or IO failure) and for bad JSON; the task's own id is
		// not used here.
		listener.onTaskCompleted(32, null);
	}
}
