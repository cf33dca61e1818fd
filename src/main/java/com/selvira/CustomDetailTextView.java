/*
 * TextView subclass adding nothing, built only through the two-argument layout constructor.
 */
package com.selvira;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomDetailTextView extends TextView {

	public CustomDetailTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
