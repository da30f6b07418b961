/*
 * Builds an ad's view tree inside a FrameLayout and keeps it sized to the frame. The constructor
 * creates one layouter from the host activity and the configuration objects. attachViews adds a
 * background image chosen by orientation, then adds layouter.g on top. onLayout runs again
 * whenever the bounds change, to pick the matching custom layout config and resize layouter.g.
 * Orientation is decided only by comparing width with height, so a square frame is handled as
 * portrait.
 */
package com.elvovia.ad.internal.view;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class AdLayoutView extends FrameLayout {

    /**
     * Created once in the constructor with this view as its first argument; every other method
     * reaches its state only through this object.
     */
    public final com.elvovia.ad.internal.layouter.g layouter;

    public AdLayoutView(
            final Activity hostActivity, final com.elvovia.ad.internal.z sdk,
            final com.elvovia.ad.internal.hub.ad_instance.e adInstance,
            final u viewConfig,
            final com.elvovia.ad.internal.context.h adSessionContext,
            final com.elvovia.ad.internal.layouter.f layouterConfig,
            final com.elvovia.ad.internal.fullscreen.c fullscreen,
            final com.elvovia.ad.internal.viewability.a_2 viewability,
            final com.elvovia.ad.internal.layouter.j layoutConfig) {
        super(hostActivity);
        layouter = new com.elvovia.ad.internal.layouter.g(this, hostActivity, sdk, adInstance, viewConfig, adSessionContext, layouterConfig, fullscreen, viewability, layoutConfig);
    }

    // 向きに応じた画像を背景として追加し、その上にレイアウト用のビューを追加する
    public final void attachViews() {
        layouter.g.b.a();
        com.elvovia.ad.internal.ad.q imageAsset;
        // Landscape only when strictly wider than tall: 1920x1080 picks c.f, while 1080x1920 or a
        // square 1080x1080 picks c.e.
        if (layouter.a.getWidth() > layouter.a.getHeight()) {
            imageAsset = layouter.c.f;
        } else {
            imageAsset = layouter.c.e;
        }
        // With no image for this orientation no background is added, and only layouter.g is
        // attached.
        if (imageAsset != null) {
            layouter.h = layouter.e_3.a(layouter.b, imageAsset);
            // The image is added before layouter.g, so it is drawn beneath it.
            layouter.a.addView(layouter.h, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            layouter.h.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Starts at 0x0; its real size is only set in onLayout through layouter.a(width, height).
        layouter.a.addView(layouter.g, new FrameLayout.LayoutParams(0, 0, Gravity.CENTER));
    }

    // レイアウト変更時に、向きに応じたカスタムレイアウトとサイズを適用する
    @Override
    public final void onLayout(
            boolean changed, int left, int top,
            int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout passes at an unchanged size skip all of this work.
        if (changed) {
            int width = right - left;
            int height = bottom - top;
            try {
                com.elvovia.ad.internal.ad.custom_layout.d currentConfig = layouter.g.getCustomLayoutConfig();
                com.elvovia.ad.internal.ad.custom_layout.d targetConfig;
                if (width > height) {
                    targetConfig = layouter.c.d;
                } else {
                    targetConfig = layouter.c.c;
                }
                // Compares references, so the config is only reapplied when the other
                // orientation's object is selected, for example after a rotation.
                if (currentConfig != targetConfig) {
                    layouter.g.b.a(targetConfig);
                }
                layouter.g.setLayoutParams(layouter.a(width, height));
                layouter.a(width);
            } catch (Throwable throwable) {
                String stackTraceString = Log.getStackTraceString(throwable);
                for (com.elvovia.ad.internal.a_2 listener : layouter.j.k) {
                    com.elvovia.ad.a_2.a(Log.ERROR, listener.c, stackTraceString, listener.b);
                }
            }
        }
    }

    // SafeDK によるタッチ検出
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.viewOnTouch("com.elvovia.ad", this, ev);
        // The event is only observed, so the return value is exactly the superclass's.
        return super.dispatchTouchEvent(ev);
    }
}
