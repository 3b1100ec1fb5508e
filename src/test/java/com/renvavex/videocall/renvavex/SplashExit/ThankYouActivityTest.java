/*
 * Checks the thank-you screen's native ad card against both outcomes of the ad load: a loaded ad
 * fills the card and a failed load hides it. launch builds the activity with an explicit intent
 * and then idles the main looper, because the ad load is posted there and the card is only filled
 * or hidden when that post runs.
 */
package com.renvavex.videocall.renvavex.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvavex.videocall.renvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The thank-you screen's native ad card and its go-back button. */
@RunWith(RobolectricTestRunner.class)
public class ThankYouActivityTest extends ShellTestBase {

    private ThankYouActivity launch() {
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class,
                new Intent(context, ThankYouActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return thanks;
    }

    /**
     * Reads the visibility of one child of the inflated ad view, looked up by id.
     */
    private static int visibility(View ad, int id) {
        return ad.findViewById(id).getVisibility();
    }

    @Test
    public void showsLoadedAdAndGoBackFinishes() {
        ThankYouActivity thanks = launch();
        assertEquals(View.VISIBLE, thanks.adCard.getVisibility());
        // The ad view is the first child of adLayout; its headline, body and call-to-action must
        // be non-empty and its image must be set from the loaded ad.
        UnifiedNativeAdView ad = (UnifiedNativeAdView) thanks.adLayout.getChildAt(0);
        for (int id : new int[]{R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action}) {
            assertTrue(((TextView) ad.findViewById(id)).getText().length() > 0);
        }
        assertNotNull(((ImageView) ad.findViewById(R.id.ad_image)).getDrawable());
        // Assets the loaded ad lacks are removed from the layout, while stars and advertiser stay
        // INVISIBLE and keep their space.
        for (int id : new int[]{R.id.ad_media, R.id.ad_icon, R.id.ad_price, R.id.ad_store}) {
            assertEquals(View.GONE, visibility(ad, id));
        }
        assertEquals(View.INVISIBLE, visibility(ad, R.id.ad_stars));
        assertEquals(View.INVISIBLE, visibility(ad, R.id.ad_advertiser));

        thanks.findViewById(R.id.button_goback).performClick();
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void failedAdHidesTheCard() {
        // The static flag makes every native load report AdRequest.ERROR_CODE_NO_FILL, which must
        // hide the whole card.
        AdLoader.testNoFill = true;
        assertEquals(View.GONE, launch().adCard.getVisibility());
    }
}
