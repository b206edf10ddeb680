/*
 * Shows Notice objects in a list with the given row layout; each row shows the item's toString
 * text, the title and time.
 */
package com.example.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.example.base.Notice;

import java.util.List;

public class NoticeListAdapter extends ArrayAdapter<Notice> {

	public NoticeListAdapter(Context context, int resource, List<Notice> objects) {
		super(context, resource, objects);
	}
}
