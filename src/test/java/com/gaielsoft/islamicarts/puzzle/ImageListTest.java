/*
 * Checks ImageListAdapter in two modes: remote, fetching served images through Glide, and local,
 * decoding files from the app's files folder. It also checks the adapter's scaleBitmap helper.
 * Remote tests start the local image server and poll the looper until loads land. Native graphics
 * mode gives bitmaps real pixels so colours can be compared. Glide is torn down after each test.
 */
package com.gaielsoft.islamicarts.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.puzzle.ui.ImageListAdapter;
import app.puzzle.ui.items.LocalImage;
import app.puzzle.ui.items.RemoteImage;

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
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageListTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    @Test
    public void remoteImagesArriveStretchedAndAClickShowsTheirName() throws Exception {
        Launch.serveImages();
        RecyclerView images = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.images);
        Launch.idleUntil(() -> Launch.loaded(images, R.id.img_main));

        View cell = images.getChildAt(1);
        ImageView image = cell.findViewById(R.id.img_main);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Served images are expected to arrive stretched to 300x300.
        assertEquals(300, shown.getWidth());
        assertEquals(300, shown.getHeight());
        // Launch.shows compares the centre pixel with the corner pixel of the served file.
        assertTrue(Launch.shows(image, "image2.png"));

        cell.performClick();
        // MainActivity's listener toasts the name at the clicked position, here the second entry.
        assertEquals("Arch", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecycledCellKeepsItsNewImageWhenTheEarlierLoadIsLate() throws Exception {
        Launch.serveImages();
        ImageListAdapter adapter = new ImageListAdapter(context, Arrays.asList(
                new RemoteImage("Star", "image1.png"), new RemoteImage("Arch", "image2.png")), null);
        // The holder is created and bound by direct calls with a FrameLayout parent, so no
        // RecyclerView lays it out.
        ImageListAdapter.ImageViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        Launch.idleUntil(() -> Launch.shows(holder.image, "image1.png"));

        // Binding to position 1 and at once back to 0 checks that a load for image2 finishing late
        // does not replace image1 in the holder.
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 0);
        // settle gives any late load about a second to land before the check.
        Launch.settle();
        assertTrue(Launch.shows(holder.image, "image1.png"));
    }

    @Test
    public void localModeShowsDecodedFilesAndNoImageForAMissingOne() throws IOException {
        File file = new File(context.getFilesDir(), "local.png");
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The remote list and the listener are null here because only local mode is used, switched
        // on through the public fields.
        ImageListAdapter adapter = new ImageListAdapter(context, null, null);
        adapter.showLocal = true;
        adapter.localImages = Arrays.asList(new LocalImage("Mine", file.getPath()),
                new LocalImage("Gone", new File(context.getFilesDir(), "gone.png").getPath()));
        RecyclerView list = Launch.laidOut(context, adapter);

        ImageListAdapter.ImageViewHolder holder = (ImageListAdapter.ImageViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Mine", holder.label.getText().toString());
        assertEquals(View.VISIBLE, holder.card.getVisibility());
        // Pixel (10, 5) is the middle of the 20x10 blue bitmap, showing the file was decoded as
        // written.
        assertEquals(Color.BLUE, ((BitmapDrawable) holder.image.getDrawable()).getBitmap().getPixel(10, 5));
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Gone", holder.label.getText().toString());
        // A missing file is expected to leave a BitmapDrawable with no bitmap rather than keep the
        // previous image.
        assertNull(((BitmapDrawable) holder.image.getDrawable()).getBitmap());
    }

    @Test
    public void scaleBitmapStretchesToThreeHundredSquare() {
        Bitmap source = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Red left half, blue right half. Halving 600 to 300 maps x = 300 to 150, so column 140
        // should be red and 160 blue.
        new Canvas(source).drawRect(300, 0, 600, 400, blue);

        Bitmap scaled = new ImageListAdapter(context, null, null).scaleBitmap(source);

        assertEquals(300, scaled.getWidth());
        assertEquals(300, scaled.getHeight());
        assertEquals(Color.RED, scaled.getPixel(140, 290));
        assertEquals(Color.BLUE, scaled.getPixel(160, 290));
        // The source keeps its width, so scaleBitmap is expected to return a new bitmap and leave
        // its input alone.
        assertEquals(600, source.getWidth());
    }
}
