package com.appodeal.ads.utils.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Complaint panel laid over a banner: one button sends the complaint, which can be sent once for
 * an ad, and one closes the panel.
 */
public class g extends FrameLayout {

	/** What the panel tells the control: a() a complaint was sent; b() the panel closed itself. */
	public interface a {
		void a();

		void b();
	}

	final Button sendButton;
	final Button closeButton;

	public g(Context context, View anchorView, int adType, final ViewGroup parentView, b adData, boolean complained, final a listener) {
		super(context);
		// Black at alpha 0xCC, which is 204/255 or 80% opaque, so the banner shows faintly
		// through.
		setBackgroundColor(0xCC000000);
		// A clickable panel takes the taps on its background, so they don't reach the banner under
		// it.
		setClickable(true);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		addView(buttons, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		sendButton = new Button(context);
		// A panel reopened for an ad already reported starts disabled, so the complaint goes out
		// once per ad.
		if (complained) {
			showSent();
		} else {
			sendButton.setText("Report ad");
			sendButton.setTextColor(Color.WHITE);
			sendButton.setBackgroundColor(0xFFD32F2F);
		}
		sendButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The button is disabled before the listener hears of the complaint, so a second
				// tap cannot send it again.
				showSent();
				listener.a();
			}
		});
		buttons.addView(sendButton);

		closeButton = new Button(context);
		closeButton.setText("Close");
		closeButton.setTextColor(Color.BLACK);
		closeButton.setBackgroundColor(Color.WHITE);
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// parentView must be the group this panel was added to. The panel leaves it before
				// the listener learns that it closed.
				parentView.removeView(g.this);
				listener.b();
			}
		});
		buttons.addView(closeButton);
	}

	private void showSent() {
		sendButton.setText("Reported");
		sendButton.setTextColor(0xFF424242);
		sendButton.setBackgroundColor(0xFFBDBDBD);
		sendButton.setEnabled(false);
	}
}
