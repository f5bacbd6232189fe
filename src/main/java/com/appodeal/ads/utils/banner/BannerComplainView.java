/*
 * Builds a small tappable tab that sits at the vertical centre of an ad's parent view and moves
 * through three states on successive clicks. The first click shows hiddenView through an h
 * animation; after a pause the tab collapses again on its own. A click while it is shown creates a
 * g, adds it to parentView and enters STATE_COMPLAIN, where further clicks do nothing. The g
 * reports back through a(), which marks the ad as complained, and b(), which returns the tab to
 * STATE_HIDDEN. restoreState() undoes whichever step is active, and bind() reuses the same view
 * for another ad.
 */
package com.appodeal.ads.utils.banner;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.appodeal.ads.ax;

/**
 * Implements g.a so that each g created in showComplain() can call a() and b() on this view.
 */
public class BannerComplainView extends LinearLayout implements g.a {

	private ViewGroup parentView;
	private View anchorView;
	private b adData;
	private int adType;
	private g complainPanel;
	/**
	 * Set to true by a() and cleared by bind(); its value is handed to every new g so the panel
	 * knows whether a complaint was already made.
	 */
	private boolean complained;

	private View sideView;
	private View hiddenView;

	private static final int STATE_HIDDEN = 0;
	private static final int STATE_SHOWN = 1;
	private static final int STATE_COMPLAIN = 2;

	/**
	 * Holds one of STATE_HIDDEN, STATE_SHOWN or STATE_COMPLAIN and drives both the click switch
	 * and the animation end handlers.
	 */
	private int state;
	/**
	 * Target value passed to the h that animates in; it is fixed once in setupLayout().
	 */
	private int panelWidth;

	/**
	 * One listener is shared by the container and both children, so a tap anywhere on the tab
	 * gives the same result.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (state) {
				case STATE_HIDDEN:
					animateIn();
					break;
				case STATE_SHOWN:
					showComplain();
					break;
				default:
					break;
			}
		}
	};

	public BannerComplainView(Context context, View anchorView, b adData, int adType, ViewGroup parentView) {
		super(context);
		this.anchorView = anchorView;
		this.adData = adData;
		this.adType = adType;
		this.parentView = parentView;
		setupLayout();
	}

	private void setupLayout() {
		state = STATE_HIDDEN;
		// Outer margin for the layout params, scaled by the factor ax.i returns; the switch below
		// reuses the variable for padding.
		int margin = Math.round(2 * ax.i(getContext()));

		if (parentView instanceof RelativeLayout) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			params.setMargins(0, margin, margin, margin);
			setLayoutParams(params);
		} else if (parentView instanceof FrameLayout) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
			params.setMargins(0, margin, margin, margin);
			setLayoutParams(params);
		} else {
			LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_VERTICAL;
			params.setMargins(0, margin, margin, margin);
			setLayoutParams(params);
		}

		// Elevation is skipped for type 512 and on API levels that have no setElevation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && adType != 512) {
			setElevation(100f);
		}

		int rightPadding = 0;
		int drawableSize = 0;

		// Padding and icon size depend on the ad type
		switch (adType) {
			// Types 3 and 256 get the same sizes, type 4 only a smaller drawable, and 512 the
			// largest padding.
			case 3:
				margin = Math.round(1 * ax.i(getContext()));
				rightPadding = Math.round(10 * ax.i(getContext()));
				drawableSize = Math.round(30 * ax.i(getContext()));
				break;
			case 4:
				margin = Math.round(1 * ax.i(getContext()));
				rightPadding = Math.round(10 * ax.i(getContext()));
				drawableSize = Math.round(15 * ax.i(getContext()));
				break;
			case 256:
				margin = Math.round(1 * ax.i(getContext()));
				rightPadding = Math.round(10 * ax.i(getContext()));
				drawableSize = Math.round(30 * ax.i(getContext()));
				break;
			case 512:
				margin = Math.round(10 * ax.i(getContext()));
				rightPadding = Math.round(20 * ax.i(getContext()));
				drawableSize = Math.round(25 * ax.i(getContext()));
				break;
			default:
				// Unlisted types keep rightPadding and drawableSize at 0, so both child views have zero
				// size.
				margin = 0;
				break;
		}

		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// No left padding, so the tab sits flush with its left edge; the right padding separates
		// it from the parent's edge.
		setPadding(0, margin, rightPadding, margin);

		// For example, drawableSize 30 gives panelWidth 21 and widthSmallPart 15, both truncated
		// by the int casts.
		panelWidth = (int) (drawableSize / 10f * 7f);
		int widthSmallPart = (int) (drawableSize / 2f);

		hiddenView = new View(getContext());
		// Starts at zero width and GONE, so only sideView is visible until the first click.
		hiddenView.setLayoutParams(new LinearLayout.LayoutParams(0, drawableSize));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			hiddenView.setBackground(ax.a(getContext(), "iVBORw0KGgoAAAANSUhEUgAAACMAAAAyCAYAAADWU2JnAAACAUlEQVR42mP4+/fvisGCGQaVYz7qiq8YLHjUMaOOGXXMqGNGHUMJ/hzjte3nwV33Psf4bBtYx5jIrfp1fP+DP9cvvwTRH01kVg2YY751VB0FOQSGQfyBcYy16ppf5089RXYMiP/RVm0N3R3zfVb/WWSHwPD3eZPP0dUxnzMjd/25duklNseAo6sy6wDtHWMmv+prV+2x31cuvsDlEDAGOvT7rAlnPznrr6OeY4ykVoKy7rfWiqM/1y+9+uvC6Wd4HYHFUaBsD4q6bxWZBz65Ga0nyzGgnPHrwpmnJFlOBP6xeOYFkh3zc9OK69R2CAj/3LnpFsmO+RzqtOX35fPPqemQ35fPPQeZS1aa+VqcvI9qjgGmn6+FiXspyk3fexuOU8Mx34DmUJ619cVX/Fi18ApF6WTTymsgc6hSznxy1F4Lim9yo+ezv/UmqhZ6P1fOv0xWqOzZcofqJfDX7rpjZDlm2ZyLVHcMqBQmyzEr512mvmPIzFU/t6y+QXXH/Jw/5Tw5jvl1cPd96jtmw7KrWEtVYA3+69jBh7jqMXCDi9qO+bF9w02U4N+3/S6oJgY1K2DlEaiG/7FsziX0Jgb1QwaatUEF2OeUkJ141bsbb/g+q/cMKFR+Hd33gPqNK2BPgJT2LSy0PhpLrxztUY46ZtQxo44ZdcyoY4aMY0bnm3BgAB5lorHPvT/YAAAAAElFTkSuQmCC", false, 0));
		} else {
			hiddenView.setBackgroundDrawable(ax.a(getContext(), "iVBORw0KGgoAAAANSUhEUgAAACMAAAAyCAYAAADWU2JnAAACAUlEQVR42mP4+/fvisGCGQaVYz7qiq8YLHjUMaOOGXXMqGNGHUMJ/hzjte3nwV33Psf4bBtYx5jIrfp1fP+DP9cvvwTRH01kVg2YY751VB0FOQSGQfyBcYy16ppf5089RXYMiP/RVm0N3R3zfVb/WWSHwPD3eZPP0dUxnzMjd/25duklNseAo6sy6wDtHWMmv+prV+2x31cuvsDlEDAGOvT7rAlnPznrr6OeY4ykVoKy7rfWiqM/1y+9+uvC6Wd4HYHFUaBsD4q6bxWZBz65Ga0nyzGgnPHrwpmnJFlOBP6xeOYFkh3zc9OK69R2CAj/3LnpFsmO+RzqtOX35fPPqemQ35fPPQeZS1aa+VqcvI9qjgGmn6+FiXspyk3fexuOU8Mx34DmUJ619cVX/Fi18ApF6WTTymsgc6hSznxy1F4Lim9yo+ezv/UmqhZ6P1fOv0xWqOzZcofqJfDX7rpjZDlm2ZyLVHcMqBQmyzEr512mvmPIzFU/t6y+QXXH/Jw/5Tw5jvl1cPd96jtmw7KrWEtVYA3+69jBh7jqMXCDi9qO+bF9w02U4N+3/S6oJgY1K2DlEaiG/7FsziX0Jgb1QwaatUEF2OeUkJ141bsbb/g+q/cMKFR+Hd33gPqNK2BPgJT2LSy0PhpLrxztUY46ZtQxo44ZdcyoY4aMY0bnm3BgAB5lorHPvT/YAAAAAElFTkSuQmCC", false, 0));
		}

		hiddenView.setVisibility(GONE);

		sideView = new View(getContext());
		sideView.setLayoutParams(new LayoutParams(widthSmallPart, drawableSize));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			sideView.setBackground(ax.a(getContext(), "iVBORw0KGgoAAAANSUhEUgAAABkAAAAyCAYAAACpgnCWAAAA90lEQVR42mP4+/fvCirgpUDc9efPn+Rfv36ZMqADKlmCjuu+f/+uCLfko674CoqxifSKT8EOK7511a34c+cm3DK4RVSxBBkbSK34uWQmzKLeVatWMVPfEij+deoI2CJgPIXQzJIvKcEw39TQzJKPprIwSxbTzhIghiWAUUtGLRmulvxcMO08CBPLH7Vk1JJRS0YtGbVk1JJRS4aGJaNNolFLRi2hgyUm8I7pEtp1sZMD4EMgtBssOH4ANlgQRpthj0XwYY/+M2fOsFLHEiPpFZ8CbFd866he8efOdeQBHCVaD0UpUXu8CzSo1gMM/5Rfv36Zo4+pAQA4TMzUj5GzVAAAAABJRU5ErkJggg==", false, 0));
		} else {
			sideView.setBackgroundDrawable(ax.a(getContext(), "iVBORw0KGgoAAAANSUhEUgAAABkAAAAyCAYAAACpgnCWAAAA90lEQVR42mP4+/fvCirgpUDc9efPn+Rfv36ZMqADKlmCjuu+f/+uCLfko674CoqxifSKT8EOK7511a34c+cm3DK4RVSxBBkbSK34uWQmzKLeVatWMVPfEij+deoI2CJgPIXQzJIvKcEw39TQzJKPprIwSxbTzhIghiWAUUtGLRmulvxcMO08CBPLH7Vk1JJRS0YtGbVk1JJRS4aGJaNNolFLRi2hgyUm8I7pEtp1sZMD4EMgtBssOH4ANlgQRpthj0XwYY/+M2fOsFLHEiPpFZ8CbFd866he8efOdeQBHCVaD0UpUXu8CzSo1gMM/5Rfv36Zo4+pAQA4TMzUj5GzVAAAAABJRU5ErkJggg==", false, 0));
		}

		// Must run after both children exist, because setOnComplainClickListener dereferences
		// them.
		setOnComplainClickListener(clickListener);
		addView(hiddenView);
		addView(sideView);
	}

	private void showComplain() {
		// A new g is built on every entry, taking the current anchor, parent, ad data and
		// complained flag.
		complainPanel = new g(getContext(), anchorView, adType, parentView, adData, complained, this);
		// Matches the parent's measured height at the moment of the click.
		complainPanel.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, parentView.getMeasuredHeight()));
		parentView.addView(complainPanel);
		// state is set to STATE_COMPLAIN before this animation ends, so animateOut's end handler
		// leaves the state unchanged.
		animateOut();
		state = STATE_COMPLAIN;
	}

	private void hideComplain() {
		// complainPanel is still null if showComplain() has never run; in that case only the state
		// is reset.
		if (complainPanel != null) {
			complainPanel.setVisibility(GONE);
			parentView.removeView(complainPanel);
		}
		state = STATE_HIDDEN;
	}

	private void animateIn() {
		h slideAnimation = new h(hiddenView, panelWidth);
		slideAnimation.setDuration(200);
		slideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Collapses the tab after 1000 ms; the Handler posts to the looper of the thread
				// that runs this callback.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Skips the collapse if a click in the meantime moved the tab into
						// STATE_COMPLAIN.
						if (state == STATE_SHOWN) {
							animateOut();
						}
					}
				}, 1000);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		hiddenView.setVisibility(VISIBLE);
		hiddenView.startAnimation(slideAnimation);
		// The state changes when the animation starts, so a second click during the 200 ms slide
		// already opens the complaint step.
		state = STATE_SHOWN;
	}

	private void animateOut() {
		h slideAnimation = new h(hiddenView, 0);
		slideAnimation.setDuration(200);
		slideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				hiddenView.setVisibility(GONE);
				// Resets only STATE_SHOWN, so an animateOut started by showComplain() keeps
				// STATE_COMPLAIN.
				if (state == STATE_SHOWN) {
					state = STATE_HIDDEN;
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		hiddenView.startAnimation(slideAnimation);
	}

	@Override
	public void a() {
		// Called back by the g; the flag lasts until the next bind().
		complained = true;
	}

	/**
	 * Rebinds to another ad without rebuilding children; state is not reset here, so call
	 * restoreState() first if a panel may still be open.
	 */
	public void bind(View anchorView, b adData, ViewGroup parentView) {
		this.anchorView = anchorView;
		this.adData = adData;
		this.parentView = parentView;
		complained = false;
		setOnComplainClickListener(clickListener);
	}

	@Override
	public void b() {
		// Called back by the g; this lets the next click start again from animateIn().
		state = STATE_HIDDEN;
	}

	/**
	 * STATE_SHOWN collapses through the normal animation, STATE_COMPLAIN removes the panel, and
	 * STATE_HIDDEN needs nothing.
	 */
	public void restoreState() {
		switch (state) {
			case STATE_SHOWN:
				animateOut();
				break;
			case STATE_COMPLAIN:
				hideComplain();
				break;
			default:
				break;
		}
	}

	/**
	 * Registers the listener on all three views, because clicks on child views are not passed on
	 * to the parent's listener.
	 */
	public void setOnComplainClickListener(OnClickListener clickListener) {
		setOnClickListener(clickListener);
		hiddenView.setOnClickListener(clickListener);
		sideView.setOnClickListener(clickListener);
	}

}
