/*
 * TextView subclass with no added behaviour beyond passing attributes to TextView.
 */
package com.selvira;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomHeadingTextView extends TextView {

	public CustomHeadingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
