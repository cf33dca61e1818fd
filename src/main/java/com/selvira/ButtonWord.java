package com.selvira;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * The word on a button that shows none of its own: laid over the button that android:labelFor
 * names, in the same parent, it shows while that button shows and, being no button, leaves its
 * taps to it.
 */
public class ButtonWord extends TextView implements ViewTreeObserver.OnPreDrawListener {

	public ButtonWord(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnPreDrawListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeOnPreDrawListener(this);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onPreDraw() {
		View button = ((View) getParent()).findViewById(getLabelFor());
		setVisibility(button.getVisibility());
		return true;
	}
}
