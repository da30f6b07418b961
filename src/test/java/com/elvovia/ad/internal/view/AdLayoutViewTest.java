/*
 * Checks the ad layout view with Robolectric: which background image and layout view attachViews
 * adds, which custom layout each layout pass applies and at what size, that a layout error is
 * logged once per listener and leaves the views in place, and that touches are logged. The config
 * always has the portrait layout; view(null) leaves out the landscape one.
 */
package com.elvovia.ad.internal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLayoutViewTest {

    private final q portraitImage = new q(Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888));
    private final q landscapeImage = new q(Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
    private final d portrait = new d(360, 640);
    private final d landscape = new d(640, 360);
    /**
     * This is a field, so the new test instance JUnit makes for each method gives every test a
     * fresh listener list.
     */
    private final e adInstance = new e();

    private AdLayoutView view(d landscapeLayout) {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new AdLayoutView(activity, new com.elvovia.ad.internal.z(), adInstance, new u(),
                new com.elvovia.ad.internal.context.h(), new com.elvovia.ad.internal.layouter.f(),
                new com.elvovia.ad.internal.fullscreen.c(), new com.elvovia.ad.internal.viewability.a_2(),
                new j(portrait, landscapeLayout, portraitImage, landscapeImage));
    }

    /**
     * Child 0 is expected to be the background image view.
     */
    private static Bitmap background(AdLayoutView view) {
        return ((BitmapDrawable) ((ImageView) view.getChildAt(0)).getDrawable()).getBitmap();
    }

    @Test
    public void attachViewsPutsTheOrientationsImageBelowTheLayoutView() {
        final AdLayoutView view = view(landscape);
        // The view is laid out at 800x480 before attaching, so it is wider than tall and picks the
        // landscape image.
        view.layout(0, 0, 800, 480);
        view.attachViews();

        assertEquals(2, view.getChildCount());
        assertSame(landscapeImage.a, background(view));
        assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) view.getChildAt(0)).getScaleType());
        assertSame(view.layouter.g, view.getChildAt(1));

        // This view is never laid out, so it is 0x0; since it is not wider than tall, it gets the
        // portrait image.
        final AdLayoutView square = view(landscape);
        square.attachViews();
        assertSame(portraitImage.a, background(square));
    }

    @Test
    public void layoutAppliesTheOrientationsLayoutAgainOnlyWhenAnotherIsSelected() {
        final AdLayoutView view = view(landscape);
        view.attachViews();
        view.layout(0, 0, 480, 800);

        assertSame(portrait, view.layouter.g.getCustomLayoutConfig());
        final ViewGroup.LayoutParams params = view.layouter.g.getLayoutParams();
        // 360x640 in 480x800 gives min(480/360, 800/640) = 1.25, so 450x800; the scale uses width
        // only, 480/360.
        assertEquals(450, params.width);
        assertEquals(800, params.height);
        assertEquals(480 / 360f, view.layouter.g.b.d, 1e-6);

        // A child stands for the applied layout's content, which applying a layout rebuilds.
        view.layouter.g.addView(new View(view.getContext()));
        // Still portrait, so the layout is not applied again and the marker child stays.
        view.layout(0, 0, 450, 800);
        assertEquals(1, view.layouter.g.getChildCount());
        // Wider than tall selects landscape, which rebuilds the layout view and drops the marker.
        view.layout(0, 0, 800, 480);
        assertSame(landscape, view.layouter.g.getCustomLayoutConfig());
        assertEquals(0, view.layouter.g.getChildCount());
    }

    @Test
    public void aLayoutErrorReachesEveryListenerAndLeavesTheView() {
        adInstance.k.add(new a_2(new com.elvovia.ad.internal.hub.global.b(), "slot-1"));
        adInstance.k.add(new a_2(new com.elvovia.ad.internal.hub.global.b(), "slot-2"));
        // With no landscape layout, the 800x480 pass fails with a NullPointerException that is
        // logged once per listener, in list order.
        final AdLayoutView view = view(null);
        view.attachViews();
        view.layout(0, 0, 800, 480);

        final List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag("com.elvovia.ad");
        assertEquals(2, errors.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(Log.ERROR, errors.get(i).type);
            // Each message starts with its listener's slot id in brackets, followed by the
            // exception.
            assertEquals(0, errors.get(i).msg.indexOf("[slot-" + (i + 1) + "] java.lang.NullPointerException"));
        }
        // The failure leaves both children attached.
        assertEquals(2, view.getChildCount());
    }

    @Test
    public void touchesAreReportedToSafeDk() {
        view(landscape).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        // Coordinates come out as floats, the way MotionEvent reports them.
        assertEquals("com.elvovia.ad touch ACTION_DOWN at 10.0,20.0", ShadowLog.getLogsForTag("SafeDK").get(0).msg);
    }
}
