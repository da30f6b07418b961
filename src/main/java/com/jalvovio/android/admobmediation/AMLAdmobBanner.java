/*
 * An abstract banner base that a host calls through plain methods and that reports ad events to an
 * IMLAdCallback. Initialize stores the activity and the listener, then posts CreateAdView to the
 * UI thread. CreateAdView adds a hidden AdView as a content view and hooks the ad events, paid
 * events and root layout changes. Load, Show, Hide, position changes and Destroy each post their
 * view work to the UI thread, so Initialize must come first. Subclasses supply the ad size and log
 * tag. The _hidden flag decides whether a layout change or a load repositions or shows the banner.
 */
package com.jalvovio.android.admobmediation;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.ad4game.admobadapter.AdmobCustomEventManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public abstract class AMLAdmobBanner implements Application.ActivityLifecycleCallbacks {

    /**
     * TOP and BOTTOM become a gravity through MLAdmobUtils; CUSTOM places the banner by
     * _horizontalOffset and _verticalOffset instead.
     */
    protected static final int POSITION_TOP = 0;
    protected static final int POSITION_BOTTOM = 1;
    protected static final int POSITION_CUSTOM = -1;
    protected int _positionCode;
    protected int _horizontalOffset;
    protected int _verticalOffset;
    protected Activity _unityPlayerActivity;
    protected AdView _adView;
    private IMLAdCallback _unityListener;
    private boolean _loaded;
    private boolean _hidden;
    /**
     * Both sizes stay -1 until the first successful load.
     */
    private int _height = -1;
    private int _width = -1;
    private String _mediationAdapterClassName; // set on ad loading
    /**
     * The same instance is kept so Destroy can remove exactly this listener from the root view.
     */
    private View.OnLayoutChangeListener _layoutChangeListener;

    private void CreateAdView(String adUnitId, AdSize adSize) {

        // Runs only on the UI thread, from the runnable posted by Initialize.
        _adView = new AdView(_unityPlayerActivity);
        _adView.setBackgroundColor(Color.TRANSPARENT);
        _adView.setAdUnitId(adUnitId);
        _adView.setAdSize(adSize);
        // Starts GONE; onAdLoaded makes it visible through Show unless Hide was called first.
        _adView.setVisibility(View.GONE);

        _unityPlayerActivity.addContentView(_adView, GetLayoutParams());

        _adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                _mediationAdapterClassName = _adView.getResponseInfo().getMediationAdapterClassName();
                _loaded = true;

                try {
                    // The pixel size comes from the requested AdSize, not from a measured view.
                    _height = adSize.getHeightInPixels(_unityPlayerActivity);
                    _width = adSize.getWidthInPixels(_unityPlayerActivity);

                    // Show also posts another onAdOpened to the listener, so a visible banner
                    // reports one each time it loads.
                    if (!_hidden) Show(); //align layout
                } catch (Exception ignored) {  }

                if (_unityListener != null) {
                    // The callback runs on a fresh thread and re-reads the listener there, so a
                    // Destroy that clears it in the meantime stops the call.
                    new Thread(() -> {
                        final IMLAdCallback callback = _unityListener;
                        if (callback != null) callback.onAdLoaded();
                    }).start();
                }
            }
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                _loaded = false;
                if (_unityListener != null) {
                    // Unlike the other events, this one is delivered on the calling thread, not on
                    // a new one.
                    _unityListener.onAdFailedToLoad(error.getMessage());
                }
            }
            @Override
            public void onAdClosed() {
                if (_unityListener != null) {
                    new Thread(() -> {
                        final IMLAdCallback callback = _unityListener;
                        if (callback != null) callback.onAdClosed();
                    }).start();
                }
            }
            @Override
            public void onAdClicked() {
                if (_unityListener != null) {
                    new Thread(() -> {
                        final IMLAdCallback callback = _unityListener;
                        if (callback != null) callback.onAdClicked();
                    }).start();
                }
            }
            @Override
            public void onAdOpened() {
                if (_unityListener != null) {
                    new Thread(() -> {
                        final IMLAdCallback callback = _unityListener;
                        if (callback != null) callback.onAdOpened();
                    }).start();
                }
            }
            @Override
            public void onAdImpression() {
                if (_unityListener != null) {
                    new Thread(() -> {
                        final IMLAdCallback callback = _unityListener;
                        if (callback != null) callback.onAdImpressionRecorded();
                    }).start();
                }
            }
        });

        _adView.setOnPaidEventListener(value -> {
            if (_unityListener != null) {
                new Thread(() -> {
                    final IMLAdCallback callback = _unityListener;
                    // The amount is passed on in micros, together with its precision type and
                    // currency code.
                    if (callback != null) callback.onPaidEvent(value.getPrecisionType(),
                            value.getValueMicros(), value.getCurrencyCode());
                }).start();
            }
        });

        _layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only a real change of bounds repositions the banner, and only while it is shown.
            if(left == oldLeft && right == oldRight && bottom == oldBottom  && top == oldTop) return;
            if(!_hidden) UpdatePosition();
        };

        // add a layout change listener to the root view, so the banner position is updated whenever
        // the root layout changes (e.g. on orientation changes)
        _unityPlayerActivity.getWindow().getDecorView().getRootView().addOnLayoutChangeListener(_layoutChangeListener);
    }

    private FrameLayout.LayoutParams GetLayoutParams() {

        // Example with insets left 30, top 40 and a custom offset of (10, 0): leftMargin becomes
        // 30 and topMargin 40, because each offset is raised to at least its inset. For BOTTOM,
        // leftMargin is 30 and topMargin stays at 0.
        final FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bannerLayoutParams.gravity = MLAdmobUtils.GetLayoutGravityForPositionCode(_positionCode);

        MLAdmobUtils.Insets insets = MLAdmobUtils.GetSafeInsets(_unityPlayerActivity);
        int leftInset = insets.left;
        int topInset = insets.top;
        int bottomInset = insets.bottom;
        int rightInset = insets.right;

        //bottom and right margins follow the safe insets
        bannerLayoutParams.bottomMargin = bottomInset;
        bannerLayoutParams.rightMargin = rightInset;

        if(_positionCode == POSITION_CUSTOM) {

            final int xMargin = _horizontalOffset >= leftInset ? _horizontalOffset : leftInset;
            final int yMargin = _verticalOffset >= topInset ? _verticalOffset : topInset;

            bannerLayoutParams.leftMargin = xMargin;
            bannerLayoutParams.topMargin = yMargin;

        } else {
            //we only take in account if cutout is left or top as this is the one we care when it comes to the
            //ad banner
            bannerLayoutParams.leftMargin = leftInset;

            if(_positionCode == POSITION_TOP) bannerLayoutParams.topMargin = topInset;
        }

        return bannerLayoutParams;
    }

    /**
     * This sets the code and re-applies the layout; a custom position keeps its old offsets.
     */
    private void SetPosition(int positionCode) {
        _positionCode = positionCode;
        UpdatePosition();
    }

    private void UpdatePosition() {

        // Skipped while hidden; Show calls it again once _hidden is cleared.
        if(_adView == null || _hidden) return;

        _unityPlayerActivity.runOnUiThread(() -> {
            final FrameLayout.LayoutParams bannerLayoutParams = GetLayoutParams();
            _adView.setLayoutParams(bannerLayoutParams);
        });
    }

    public abstract AdSize GetAdSize();

    protected abstract String GetLogTag();

    /**
     * Returns -1 until a load has succeeded.
     */
    public float GetHeightInPixels() {
        return _height;
    }

    public float GetWidthInPixels() {
        return _width;
    }

    public String GetMediationAdapterClassName() {
        return _mediationAdapterClassName;
    }

    /**
     * Set on a load and cleared on a failed load; Hide and Show leave it as it is.
     */
    public boolean IsLoaded() {
        return _loaded;
    }

    public void SetPositionTop() {
        SetPosition(POSITION_TOP);
    }

    public void SetPositionBottom() {
        SetPosition(POSITION_BOTTOM);
    }

    public void SetPosition(int horizontalOffset, int verticalOffset) {
        _positionCode = POSITION_CUSTOM;
        _horizontalOffset = horizontalOffset;
        _verticalOffset = verticalOffset;
        UpdatePosition();
    }

    /**
     * The request is built on the UI thread. Without consent, the AdMob and custom event adapters
     * both get the npa extras.
     */
    public void Load() {
        _unityPlayerActivity.runOnUiThread(() -> {
            final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

            if(!MLAdmobMediation.IsConsentGiven()) {
                adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, MLAdmobMediation.NPA_EXTRAS);
                adRequestBuilder.addNetworkExtrasBundle(AdmobCustomEventManager.class, MLAdmobMediation.NPA_EXTRAS);
            }

            _adView.loadAd(adRequestBuilder.build());
        });
    }

    /**
     * The extras go into the caller's builder on the calling thread, and only the build and load
     * are posted.
     */
    public void Load(AdRequest.Builder adRequestBuilder) {
        if(!MLAdmobMediation.IsConsentGiven()) {
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, MLAdmobMediation.NPA_EXTRAS);
            adRequestBuilder.addNetworkExtrasBundle(AdmobCustomEventManager.class, MLAdmobMediation.NPA_EXTRAS);
        }

        _unityPlayerActivity.runOnUiThread(() -> {
            _adView.loadAd(adRequestBuilder.build());
        });
    }

    public void Hide() {
        _unityPlayerActivity.runOnUiThread(() -> {
            // Clearing _hidden is left to Show; until then layout changes and loads do not move or
            // reveal the banner.
            _hidden = true;
            _adView.setVisibility(View.GONE);
            // Hiding also pauses the AdView; Show resumes it after making it visible.
            _adView.pause();

            if (_unityListener != null) {
                new Thread(() -> {
                    final IMLAdCallback callback = _unityListener;
                    if (callback != null)  callback.onAdClosed();
                }).start();
            }
        });
    }

    public void Show() {
        _unityPlayerActivity.runOnUiThread(() -> {
            _hidden = false;
            _adView.setVisibility(View.VISIBLE);
            // This posts a second runnable, which runs after the current one and sees _hidden
            // already false.
            UpdatePosition();
            _adView.resume();

            if (_unityListener != null) {
                new Thread(() -> {
                    final IMLAdCallback callback = _unityListener;
                    if (callback != null)  callback.onAdOpened();
                }).start();
            }
        });
    }

    //ActivityLifecycle Callback
    public void ActivityPausedHandler() {

    }
    /**
     * Runs only for the activity given to Initialize, called from onActivityResumed; the base
     * class does nothing here, as with ActivityPausedHandler.
     */
    public void ActivityResumedHandler() {

    }

    /**
     * View teardown is posted to the UI thread, but the layout listener and lifecycle callbacks
     * are removed at once on the calling thread.
     */
    public void Destroy() {

        _unityPlayerActivity.runOnUiThread(() -> {
            if (_adView != null) {

                // Cleared before destroy, so callback threads that have not yet read the listener
                // deliver nothing.
                _unityListener = null;

                _adView.destroy();
                final ViewParent parent = _adView.getParent();
                if (parent instanceof ViewGroup) {
                    final ViewGroup adContainer = (ViewGroup) parent;
                    adContainer.removeView(_adView);
                }
            }
        });
        _unityPlayerActivity.getWindow().getDecorView().getRootView().removeOnLayoutChangeListener(_layoutChangeListener);
        _unityPlayerActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    /**
     * This must be called before any other method. The AdView is created later on the UI thread,
     * so calls posted after this one find it.
     */
    public void Initialize(final Activity activity, String adUnitId, IMLAdCallback unityListener, boolean lifecycleCallback) {

        _unityPlayerActivity = activity;
        _unityListener = unityListener;

        //create the ad view on the UI thread
        activity.runOnUiThread(() -> {
            CreateAdView(adUnitId, GetAdSize());

            // These are reset inside the runnable, after CreateAdView has already built the first
            // layout params.
            _horizontalOffset = 0;
            _verticalOffset = 0;
            _hidden = false;

            // Registration is app-wide, which is why each callback below checks for the stored
            // activity.
            if (lifecycleCallback && activity != null) {
                //register life cycle callbacks
                activity.getApplication().registerActivityLifecycleCallbacks(this);
            }
        });
    }

    //region Activity Callbacks
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == _unityPlayerActivity) {
            ActivityResumedHandler();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == _unityPlayerActivity) {
            ActivityPausedHandler();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // When the host activity is destroyed, the banner tears itself down and unregisters.
        if (activity == _unityPlayerActivity) {
            Destroy();
        }
    }
    //endregion
}
