package com.appodeal.ads;

/** What the ad library tells the app about its interstitial. */
public interface InterstitialCallbacks {
	/**
	 * MainActivityTest checks that each of these reaches its own handler.
	 */
	void onInterstitialLoaded(boolean isPrecache);

	void onInterstitialFailedToLoad();

	void onInterstitialShown();

	void onInterstitialClicked();

	void onInterstitialClosed();
}
