package com.appodeal.ads.utils.banner;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Moves a view's layout width from its width now to the width given. */
public class h extends Animation {

	private final View view;
	private final int fromWidth;
	private final int toWidth;

	public h(View view, int width) {
		this.view = view;
		// The start width is read once, here, so any later change to the view's width does not
		// move the start point.
		this.fromWidth = view.getLayoutParams().width;
		this.toWidth = width;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// For example, from 0 to 21 at interpolatedTime 0.5 the width is 0 + round(10.5) = 11.
		view.getLayoutParams().width = fromWidth + Math.round((toWidth - fromWidth) * interpolatedTime);
		// Setting the params alone does not lay the view out again; this call applies the new
		// width on each frame.
		view.requestLayout();
	}
}
