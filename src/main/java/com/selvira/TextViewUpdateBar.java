/*
 * Text view that loads a font from assets when constructed and sets it as its typeface.
 */
package com.selvira;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewUpdateBar extends TextView {

	public TextViewUpdateBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A new Typeface is read from the asset for each instance created.
		setTypeface(Typeface.createFromAsset(context.getAssets(), "BebasNeue Regular.otf"));
	}
}
