package com.appodeal.ads.utils.banner;

/** The data of the ad that a banner shows; the complaint control holds it and hands it to its panel. */
public class b {
}
