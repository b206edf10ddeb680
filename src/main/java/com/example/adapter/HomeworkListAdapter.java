/*
 * Shows Homework objects in a list with the given row layout; with the stock ArrayAdapter
 * behaviour each row shows the item's toString text.
 */
package com.example.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.example.base.Homework;

import java.util.List;

public class HomeworkListAdapter extends ArrayAdapter<Homework> {

	public HomeworkListAdapter(Context context, int resource, List<Homework> objects) {
		super(context, resource, objects);
	}
}
