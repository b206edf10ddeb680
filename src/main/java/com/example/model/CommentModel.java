/*
 * Process-wide static cache of comment lists keyed by a string, with a flag that callers set when
 * the lists have been refreshed.
 */
package com.example.model;

import com.example.base.Comment;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentModel {

	/**
	 * Static, so it outlives activities within one process; the tests reset only the flag between
	 * runs.
	 */
	public static HashMap<String, ArrayList<Comment>> commentMap = new HashMap<String, ArrayList<Comment>>();
	private static boolean isCommentUpdated;

	public static boolean getIsCommentUpdated() {
		return isCommentUpdated;
	}

	public static void setIsCommentUpdated(boolean updated) {
		isCommentUpdated = updated;
	}
}
