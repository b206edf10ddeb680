/*
 * Callback that CommonDialog calls on its positive button, passing the dialog itself.
 */
package com.example.interfaces;

import com.example.view.CommonDialog;

public interface OnOkCommonDialogListener {

	void onOk(CommonDialog dialog);
}
