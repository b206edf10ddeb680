/*
 * Confirmation alert with a message, an OK button that calls the listener and a cancel button that
 * only closes the dialog.
 */
package com.example.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.example.interfaces.OnOkCommonDialogListener;

public class CommonDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private OnOkCommonDialogListener listener;

	public CommonDialog(Context context, String message, OnOkCommonDialogListener listener) {
		super(context);
		this.listener = listener;
		setMessage(message);
		setButton(BUTTON_POSITIVE, "确定", this);
		// A null click listener leaves the negative button just dismissing.
		setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button is wired here, so which is not checked; the listener must be
		// non-null.
		listener.onOk(this);
	}
}
