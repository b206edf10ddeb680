/*
 * Turns a JSON array of student objects into a list of string maps, one map per student, with
 * every key copied.
 */
package com.example.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UtilStatic {

	public static List<Map<String, String>> convertStudentInfoListToHashList(String studentsInfo) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// E.g. [{"id":"7","schoolid":"1"}] gives one map {id=7, schoolid=1}; malformed JSON is
		// logged and the maps built so far are returned, so never null.
		try {
			JSONArray array = new JSONArray(studentsInfo);
			for (int i = 0; i < array.length(); i++) {
				JSONObject student = array.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				Iterator<String> keys = student.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					map.put(key, student.getString(key));
				}
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
