/*
 * Tests for the sub-image list in its two modes: remote, where images come from a served folder,
 * and local, where they are decoded from files. The tests check which cells show the lock, what a
 * click reports, and that a reused view holder shows only its latest item. SubImage.usedPaths is
 * static, so every test relies on the teardown clearing it.
 */
package com.gaielsoft.islamicarts.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.puzzle.ui.SubImageAdapter;
import app.puzzle.ui.items.SubImageItem;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Native graphics mode gives real bitmap encoding and decoding, which the local test needs to
 * write a PNG and later see a drawable.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubImageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs after each test so image loads and picked paths do not carry over into the next test.
     */
    @After
    public void tearDownGlide() {
        Glide.tearDown();
        // Without this, the first click in the remote test could already be reported as used.
        SubImage.usedPaths.clear();
    }

    @Test
    public void remoteSubImagesLockStatusOneAndAPickIsReportedUsedTheNextTime() throws Exception {
        Launch.serveImages();
        RecyclerView subImages = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.sub_images);
        // Cells are only read once the first cell's main image has loaded, so children 0 to 2
        // exist.
        Launch.idleUntil(() -> Launch.loaded(subImages, R.id.img_main));

        // Only the second cell has its lock view visible; the first and third have it gone.
        assertEquals(View.GONE, subImages.getChildAt(0).findViewById(R.id.lock_game).getVisibility());
        assertEquals(View.VISIBLE, subImages.getChildAt(1).findViewById(R.id.lock_game).getVisibility());
        assertEquals(View.GONE, subImages.getChildAt(2).findViewById(R.id.lock_game).getVisibility());

        // A pick reports the absolute path of the file under the Pzzle folder in files storage.
        String path = new File(context.getFilesDir(), "Pzzle/sub3.png").getAbsolutePath();
        subImages.getChildAt(2).performClick();
        assertEquals(context.getString(R.string.sub_image_picked, path, false), ShadowToast.getTextOfLatestToast());
        // Clicking the same cell again reports it as used: false the first time, true the second.
        subImages.getChildAt(2).performClick();
        assertEquals(context.getString(R.string.sub_image_picked, path, true), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reuses one holder for several items, as scrolling would.
     */
    @Test
    public void aRecycledCellShowsOnlyItsNewItemsImageAndLock() throws Exception {
        Launch.serveImages();
        SubImageAdapter adapter = new SubImageAdapter(context, Arrays.asList(new SubImageItem("sub1.png", "0"),
                new SubImageItem("sub2.png", "1"), new SubImageItem("sub3.png", "0")), null);
        SubImageAdapter.SubImageViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        Launch.idleUntil(() -> Launch.shows(holder.image, "sub1.png"));
        adapter.onBindViewHolder(holder, 1);
        Launch.idleUntil(() -> Launch.shows(holder.image, "sub2.png"));
        // Lock status "1" shows the label; items with "0" hide it.
        assertEquals(View.VISIBLE, holder.label.getVisibility());

        // Binds position 2 and then 0 without waiting, so the load for sub3 may still be pending.
        // The assertions check that it does not replace sub1 or leave the label visible.
        adapter.onBindViewHolder(holder, 2);
        adapter.onBindViewHolder(holder, 0);
        Launch.settle();
        assertTrue(Launch.shows(holder.image, "sub1.png"));
        assertEquals(View.GONE, holder.label.getVisibility());
    }

    @Test
    public void localModeShowsDecodedFilesAndAClickPassesThePzzleFolder() throws Exception {
        File file = new File(context.getFilesDir(), "piece.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes an 8x8 PNG so the adapter has a real file to decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> reports = new ArrayList<>();
        SubImageAdapter adapter = new SubImageAdapter(context, null,
                (view, position, hasUsed, pathFile) -> reports.add(position + " " + hasUsed + " " + pathFile));
        adapter.showLocal = true;
        adapter.localPaths = Collections.singletonList(file.getPath());
        SubImage.usedPaths.add(new File(context.getFilesDir(), "Pzzle").getAbsolutePath());
        RecyclerView list = Launch.laidOut(context, adapter);

        SubImageAdapter.SubImageViewHolder holder = (SubImageAdapter.SubImageViewHolder) list.findViewHolderForAdapterPosition(0);
        assertNotNull(holder.image.getDrawable());
        holder.itemView.performClick();
        // The click reports position 0, not used, and the Pzzle folder rather than the file's own
        // path.
        assertEquals(Collections.singletonList("0 false " + new File(context.getFilesDir(), "Pzzle").getAbsolutePath()), reports);
    }
}
