/*
 * Application object holding process-wide state: a student list kept only in memory, one
 * FloatWindow built at startup for the whole app, and the teacher flag read from preferences.
 */
package com.example.util;

import android.app.Application;

import com.example.view.FloatWindow;

import java.util.List;
import java.util.Map;

public class WjxApp extends Application {

	private List<Map<String, String>> studentList;
	private FloatWindow floatWindow;

	@Override
	public void onCreate() {
		super.onCreate();
		// Built once with the application, so every activity gets the same overlay.
		floatWindow = new FloatWindow(this);
	}

	public boolean isStudentListEmpty() {
		// A list never set (null) counts the same as an empty one.
		return studentList == null || studentList.isEmpty();
	}

	public List<Map<String, String>> getStudentList() {
		return studentList;
	}

	public void setStudentList(List<Map<String, String>> studentList) {
		this.studentList = studentList;
	}

	public int getIsTeacher() {
		// Gives 0 when the key is missing; the stored value must be an int.
		return (Integer) UtilsSP.get(this, "isteacher", 0);
	}

	public FloatWindow getFloatWindow() {
		return floatWindow;
	}
}
