/*
 * Plain TextView subclass that keeps the default typeface and every attribute from the layout.
 */
package com.selvira;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomDetailTextViewFragmentBar extends TextView {

	public CustomDetailTextViewFragmentBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
