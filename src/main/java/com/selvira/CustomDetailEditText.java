/*
 * EditText with no added behaviour; only the layout-inflation constructor is defined.
 */
package com.selvira;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomDetailEditText extends EditText {

	public CustomDetailEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
