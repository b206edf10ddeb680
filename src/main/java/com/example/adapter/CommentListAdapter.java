/*
 * Shows Comment objects in a list with the given row layout; with the stock ArrayAdapter behaviour
 * each row shows the item's toString text.
 */
package com.example.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.example.base.Comment;

import java.util.List;

public class CommentListAdapter extends ArrayAdapter<Comment> {

	public CommentListAdapter(Context context, int resource, List<Comment> objects) {
		super(context, resource, objects);
	}
}
