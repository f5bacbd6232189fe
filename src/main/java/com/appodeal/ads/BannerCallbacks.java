package com.appodeal.ads;

/** What the ad library tells the app about its banner. */
public interface BannerCallbacks {
	/**
	 * MainActivityTest checks that height and isPrecache reach the handler in this order.
	 */
	void onBannerLoaded(int height, boolean isPrecache);

	void onBannerFailedToLoad();

	void onBannerShown();

	void onBannerClicked();
}
