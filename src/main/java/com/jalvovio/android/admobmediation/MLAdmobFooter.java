/*
 * A bottom-anchored banner whose width fits the screen. When an Amazon banner slot is set, it
 * loads with Amazon APS custom event extras; otherwise it uses the plain request.
 */
package com.jalvovio.android.admobmediation;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import com.amazon.admob_adapter.APSAdMobCustomBannerEvent;
import com.amazon.device.ads.DTBAdUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

@SuppressWarnings("unused")
public class MLAdmobFooter extends AMLAdmobBanner {

    @Override
    public void Initialize(Activity activity, String adUnitId, IMLAdCallback unityListener, boolean lifecycleCallback) {
        // This is set before super.Initialize, so the first layout params built in CreateAdView
        // already use bottom gravity.
        _positionCode = POSITION_BOTTOM;
        super.Initialize(activity, adUnitId, unityListener, lifecycleCallback);
    }

    @Override
    public void Load() {
        // A null or empty slot falls back to the plain load with no Amazon extras.
        if(MLAmazonAPSManager.bannerSlot != null && !MLAmazonAPSManager.bannerSlot.isEmpty()) {

            try {
                final Bundle adRequestExtrasBundle;
                // A phone requests a 320x50 slot; any other device requests 728x90.
                if(MLAmazonAPSManager.isPhone) {
                    adRequestExtrasBundle = DTBAdUtil.createAdMobBannerRequestBundle(MLAmazonAPSManager.bannerSlot,320,50);
                } else {
                    adRequestExtrasBundle = DTBAdUtil.createAdMobBannerRequestBundle(MLAmazonAPSManager.bannerSlot, 728, 90);
                }

                AdmobMediationConsentUtil.fillAmazonConsentInfo(adRequestExtrasBundle);

                super.Load(new AdRequest.Builder().addCustomEventExtrasBundle(APSAdMobCustomBannerEvent.class, adRequestExtrasBundle));
            } catch (Exception e) {
                // Any failure while building the bundle also falls back to the plain load.
                e.printStackTrace();
                super.Load();
            }
        } else {
            super.Load();
        }
    }

    @Override
    protected String GetLogTag() {
        return "MLAdmobFooter";
    }

    @Override
    public AdSize GetAdSize() {

        if(_unityPlayerActivity != null) {
            Display display = _unityPlayerActivity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // The screen width in dp: 1080 px at a density of 2.625 gives 411.
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(_unityPlayerActivity, adWidth);
        }

        // Used only if the method is called before Initialize has stored the activity.
        return AdSize.BANNER;
    }
}
