/*
 * Process-wide static cache of homework lists keyed by a string, with a flag that callers set when
 * the lists have been refreshed.
 */
package com.example.model;

import com.example.base.Homework;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeWorkModel {

	/**
	 * Static, so it outlives activities within one process; the tests reset only the flag between
	 * runs.
	 */
	public static HashMap<String, ArrayList<Homework>> homeworkMap = new HashMap<String, ArrayList<Homework>>();
	private static boolean isHomeworkUpdated;

	public static boolean getIsHomeworkUpdated() {
		return isHomeworkUpdated;
	}

	public static void setIsHomeworkUpdated(boolean updated) {
		isHomeworkUpdated = updated;
	}
}
