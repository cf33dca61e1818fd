/*
 * Button subclass that adds nothing to Button; only the inflation constructor exists.
 */
package com.selvira;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomHeadingButton extends Button {

	public CustomHeadingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
