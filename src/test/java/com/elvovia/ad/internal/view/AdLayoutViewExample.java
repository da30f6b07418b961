/*
 * Runs two scenarios against a Robolectric activity and prints what happens: attaching the views,
 * three layout passes and a touch. The first config has both layouts. The second has none for
 * landscape, so its landscape pass logs one error per listener. Logs go to standard output, so
 * those lines appear among the printed ones.
 */
package com.elvovia.ad.internal.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.elvovia.ad.internal.a_2;
import com.elvovia.ad.internal.ad.custom_layout.d;
import com.elvovia.ad.internal.ad.q;
import com.elvovia.ad.internal.hub.ad_instance.e;
import com.elvovia.ad.internal.layouter.j;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the fullscreen screen's part: builds the view, attaches it, lays it out portrait and then
 * landscape, and touches it. Start: mvn -q test -Dtest=AdLayoutViewExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdLayoutViewExample {

    /**
     * Only object identity matters here: the printout compares bitmaps with == to name the image a
     * child shows.
     */
    private final q portraitImage = new q(Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888));
    private final q landscapeImage = new q(Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
    /**
     * 360x640 in 480x800 fits by height (scale 1.25), and 640x360 in 800x480 fits by width (scale
     * 1.25).
     */
    private final d portraitLayout = new d(360, 640);
    private final d landscapeLayout = new d(640, 360);

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        show("portrait and landscape layouts", new j(portraitLayout, landscapeLayout, portraitImage, landscapeImage));
        show("no landscape layout", new j(portraitLayout, null, portraitImage, landscapeImage));
    }

    private void show(String title, j layoutConfig) {
        System.out.println("== " + title);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        e adInstance = new e();
        // There are two listeners, so an error shows up twice, once prefixed [slot-1] and once
        // [slot-2].
        adInstance.k.add(new a_2(new com.elvovia.ad.internal.hub.global.b(), "slot-1"));
        adInstance.k.add(new a_2(new com.elvovia.ad.internal.hub.global.b(), "slot-2"));
        AdLayoutView view = new AdLayoutView(activity, new com.elvovia.ad.internal.z(), adInstance, new u(),
                new com.elvovia.ad.internal.context.h(), new com.elvovia.ad.internal.layouter.f(),
                new com.elvovia.ad.internal.fullscreen.c(), new com.elvovia.ad.internal.viewability.a_2(), layoutConfig);

        // The views are attached before any layout, so the view has no size yet and picks the
        // portrait image, as AdLayoutViewTest shows for a view that has not been laid out.
        view.attachViews();
        activity.setContentView(view);
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            String shows = child instanceof ImageView
                    ? ((BitmapDrawable) ((ImageView) child).getDrawable()).getBitmap() == portraitImage.a ? ", shows the portrait image" : ", shows the landscape image" : "";
            System.out.println("child " + i + ": " + child.getClass().getName() + shows);
        }
        // With the first config, 480x800 gives a 450x800 layout view and scale 1.333. 450x800
        // keeps the same layout, so the marker survives and "applied again" prints false; it gives
        // 450x800 and scale 1.25. 800x480 switches to landscape, prints true, and gives 800x450
        // and scale 1.25.
        pass("portrait", view, 480, 800);
        pass("portrait again", view, 450, 800);
        pass("landscape", view, 800, 480);

        long now = SystemClock.uptimeMillis();
        // A touch at (100, 200); the view logs it as a touch line with float coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
    }

    private void pass(String title, AdLayoutView view, int width, int height) {
        // A marker child stands for the applied layout's content: applying a layout again removes it.
        view.layouter.g.addView(new View(view.getContext()));
        // Exact measure specs followed by a layout at 0,0 give the view exactly this size, and the
        // layout pass is what selects and applies a custom layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        d held = view.layouter.g.getCustomLayoutConfig();
        System.out.println(title + " " + width + "x" + height + ": holds "
                + (held == portraitLayout ? "the portrait layout" : held == landscapeLayout ? "the landscape layout" : "no layout")
                + ", applied again: " + (view.layouter.g.getChildCount() == 0) + ", layout view "
                + view.layouter.g.getLayoutParams().width + "x" + view.layouter.g.getLayoutParams().height
                + ", scale " + view.layouter.g.b.d);
    }
}
