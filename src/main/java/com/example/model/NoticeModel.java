/*
 * Process-wide static cache of notice lists keyed by a string, with a flag that callers set when
 * the lists have been refreshed.
 */
package com.example.model;

import com.example.base.Notice;

import java.util.ArrayList;
import java.util.HashMap;

public class NoticeModel {

	/**
	 * Static, so it outlives activities within one process; the tests reset only the flag between
	 * runs.
	 */
	public static HashMap<String, ArrayList<Notice>> noticeMap = new HashMap<String, ArrayList<Notice>>();
	private static boolean isNoticeUpdated;

	public static boolean getIsNoticeUpdated() {
		return isNoticeUpdated;
	}

	public static void setIsNoticeUpdated(boolean updated) {
		isNoticeUpdated = updated;
	}
}
