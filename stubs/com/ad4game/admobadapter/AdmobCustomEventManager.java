// Stand-in for Ad4Game's AdMob custom event: the key of its extras.
package com.ad4game.admobadapter;

public final class AdmobCustomEventManager { }
