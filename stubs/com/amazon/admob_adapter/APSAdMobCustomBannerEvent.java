// Stand-in for Amazon APS' AdMob banner custom event: the key of its extras.
package com.amazon.admob_adapter;

public final class APSAdMobCustomBannerEvent { }
