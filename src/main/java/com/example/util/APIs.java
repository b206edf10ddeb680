/*
 * Builds the URLs for the three list requests; all share one query pattern and differ only in the
 * r action name.
 */
package com.example.util;

public class APIs {

	private static String getListUrl(String kind, String schoolid, String studentid, int isteacher) {
		// Values are joined without URL encoding, so they must already be URL-safe; e.g.
		// getnotice, 1, 7, 0 gives the domain plus
		// index.php?r=webInterface/getnotice&schoolid=1&studentid=7&isteacher=0.
		return Globals.Main_DOMAIN + "index.php?r=webInterface/" + kind + "&schoolid=" + schoolid
				+ "&studentid=" + studentid + "&isteacher=" + isteacher;
	}

	public static String getNoticeListUrl(String schoolid, String studentid, int isteacher) {
		return getListUrl("getnotice", schoolid, studentid, isteacher);
	}

	public static String getHomeworkListUrl(String schoolid, String studentid, int isteacher) {
		return getListUrl("gethomework", schoolid, studentid, isteacher);
	}

	public static String getCommentList(String schoolid, String studentid, int isteacher) {
		return getListUrl("getcomment", schoolid, studentid, isteacher);
	}
}
