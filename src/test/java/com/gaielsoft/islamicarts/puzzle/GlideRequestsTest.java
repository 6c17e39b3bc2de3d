/*
 * Checks that GlideApp.with returns the project's GlideRequests and that its builders keep the
 * GlideRequest type through chained option calls. It also checks that default options given as
 * plain RequestOptions or as GlideOptions reach requests made afterwards. Glide is torn down after
 * each test so each one gets a fresh instance.
 */
package com.gaielsoft.islamicarts.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.puzzle.ui.GlideRequest;
import app.puzzle.ui.GlideRequests;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideRequestsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    @Test
    public void withGivesTypedRequestsThatKeepTheirTypeAcrossChains() {
        GlideRequests requests = GlideApp.with(context);

        // Each chain is assigned to a GlideRequest variable, so these lines only compile if the
        // option methods return GlideRequest.
        GlideRequest<Bitmap> bitmap = requests.asBitmap().load("x").skipMemoryCache(true);
        GlideRequest<Drawable> drawable = requests.asDrawable().override(5, 6);
        GlideRequest<Drawable> resource = requests.loadResource(R.drawable.city1).centerCrop();

        assertFalse(bitmap.isMemoryCacheable());
        assertEquals(5, drawable.getOverrideWidth());
        assertTrue(resource.isTransformationSet());
    }

    @Test
    public void defaultOptionsOfEitherKindAreCarriedByLaterRequests() {
        GlideRequests requests = GlideApp.with(context);

        requests.setDefaultRequestOptions(new RequestOptions().override(7, 9));
        // Defaults set on the manager reach both bitmap and drawable builders made after the call.
        assertEquals(7, requests.asBitmap().getOverrideWidth());
        assertEquals(9, requests.asDrawable().getOverrideHeight());

        // Options built from GlideOptions replace the earlier 7x9 default, so the next request
        // carries 3x4.
        requests.setDefaultRequestOptions((RequestOptions) new GlideOptions().override(3, 4));
        assertEquals(3, requests.loadResource(R.drawable.city2).getOverrideWidth());
    }
}
