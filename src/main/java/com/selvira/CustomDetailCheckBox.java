/*
 * Checkbox that replaces its typeface with a font file bundled in the app's assets.
 */
package com.selvira;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CustomDetailCheckBox extends CheckBox {

	public CustomDetailCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Set after super, so it overrides any typeface given in the layout.
		setTypeface(Typeface.createFromAsset(context.getAssets(), "DistProTh.otf"));
	}

}
