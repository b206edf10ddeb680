/*
 * Sets an EditText's hint with its own fixed text size, separate from the field's text size.
 */
package com.example.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

public class UtilDensity {

	public static void setEditTextHintSize(EditText editText, String hint, int sp) {
		SpannableString text = new SpannableString(hint);
		// The true flag makes the size density-independent pixels, and the span covers the whole
		// hint.
		text.setSpan(new AbsoluteSizeSpan(sp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		editText.setHint(text);
	}
}
