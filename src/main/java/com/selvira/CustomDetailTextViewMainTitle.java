/*
 * Title text view whose constructor loads a TrueType font from assets and applies it.
 */
package com.selvira;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomDetailTextViewMainTitle extends TextView {

	public CustomDetailTextViewMainTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The asset name includes spaces and must match the bundled file name exactly.
		setTypeface(Typeface.createFromAsset(context.getAssets(), "good times rg.ttf"));
	}
}
