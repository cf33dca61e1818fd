/*
 * TextView subclass with default behaviour, built only through its layout-attributes constructor.
 */
package com.selvira;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomDetailTextViewNew extends TextView {

	public CustomDetailTextViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
