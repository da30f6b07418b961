// Stand-in for Google Mobile Ads' AdView: serves no ad, only the listener events of one.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.List;
import java.util.Map;

public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener = new AdListener() {};
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public void setAdListener(AdListener listener) { adListener = listener; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { paidListener = listener; }
    public ResponseInfo getResponseInfo() { return responseInfo; }

    /**
     * Answers at once, failing only for a null or empty id; Google's loadAd answers later, after a
     * network request.
     */
    public void loadAd(AdRequest request) {
        Log.i("GoogleMobileAds", "loadAd " + adUnitId);
        for (Map<Class<?>, Bundle> extras : List.of(request.networkExtras, request.customEventExtras)) {
            extras.forEach((adapter, bundle) -> Log.i("GoogleMobileAds", adapter.getSimpleName() + " " + bundle));
        }
        if (adUnitId == null || adUnitId.isEmpty()) {
            adListener.onAdFailedToLoad(new LoadAdError("Ad unit id is empty"));
            return;
        }
        responseInfo = new ResponseInfo(AdMobAdapter.class.getName());
        adListener.onAdLoaded();
    }

    /**
     * A loaded, visible view reports an impression and a paid event on each resume, unlike
     * Google's.
     */
    public void resume() {
        if (responseInfo == null || getVisibility() != VISIBLE) return;
        adListener.onAdImpression();
        if (paidListener != null) paidListener.onPaidEvent(new AdValue(1, 1500, "USD"));
    }

    public void pause() { }

    public void destroy() {
        adListener = new AdListener() {};
        paidListener = null;
    }

    @Override
    public boolean performClick() {
        adListener.onAdClicked();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext()));
    }
}
