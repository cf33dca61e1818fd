package com.selvira;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CustomDetailCheckBox extends CheckBox {

	public CustomDetailCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);

		Typeface tf;
		// A missing asset makes createFromAsset throw, so constructing this view fails.
		tf = Typeface.createFromAsset(context.getAssets(), "DistProTh.otf");
		setTypeface(tf);
	}

}
