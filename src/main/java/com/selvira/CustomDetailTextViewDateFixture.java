/*
 * Text view that draws its text in a bold display font loaded from the app's assets.
 */
package com.selvira;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomDetailTextViewDateFixture extends TextView {

	public CustomDetailTextViewDateFixture(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Applied after super, so it overrides any typeface from the layout attributes.
		setTypeface(Typeface.createFromAsset(context.getAssets(), "PassionOne-Bold.otf"));
	}
}
