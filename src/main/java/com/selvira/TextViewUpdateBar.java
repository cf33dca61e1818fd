package com.selvira;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewUpdateBar extends TextView {

	public TextViewUpdateBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		Typeface tf;
		// Applied after super, overriding any typeface or font family set in XML.
		tf = Typeface.createFromAsset(context.getAssets(), "BebasNeue Regular.otf");
		setTypeface(tf);
	}
}
