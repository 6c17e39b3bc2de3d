/*
 * The tests share its static steps: pointing the image base at a local server, polling the main
 * looper so Glide's background loads can finish, and checking what image views show. The launch
 * test chains them: serve images, start the activity, wait for all three lists, draw the window to
 * a PNG, then print a summary of the screen. The qualifiers fix a 320x760 dp screen, so layout is
 * the same on every run.
 */
package com.gaielsoft.islamicarts.puzzle;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.puzzle.stub.ImageServer;

import com.bumptech.glide.Glide;
import com.gaielsoft.islamicarts.puzzle.util.Constants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start: runs MainActivity under Robolectric with the stand-in image server, prints what the
 * screen shows and writes target/launch.png. Also holds the steps that the tests share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h760dp")
public class Launch {

    /**
     * Static and never stopped here, so later calls to serveImages reuse it instead of binding
     * another port.
     */
    public static HttpServer server;

    /**
     * Starts the stand-in image server on a free port, once, and points Constants.imageBase at it.
     */
    public static void serveImages() throws IOException {
        if (server == null) {
            // Files are served from stubs/images, relative to the working directory.
            server = ImageServer.start(new File("stubs/images"), 0);
        }
        // Set on every call, even when the server already exists, so imageBase points at it
        // whatever it held before.
        Constants.imageBase = ImageServer.base(server);
    }

    /**
     * Runs the main looper until done holds, for 10 s at most.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s. The sleep gives loader threads time between looper
        // runs.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Fails the test if done still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Runs the main looper for about a second, long enough for a load still under way to land.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Whether image shows a bitmap whose middle is the colour at the corner of the served file.
     */
    public static boolean shows(ImageView image, String file) {
        // Reads pixel (150, 150), so the shown bitmap must be at least 151 pixels each way, as the
        // 300x300 images are. The file is decoded again on each call.
        return image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(150, 150)
                == BitmapFactory.decodeFile("stubs/images/" + file).getPixel(0, 0);
    }

    /**
     * Whether every shown cell of list has an image in its view imageId.
     */
    public static boolean loaded(RecyclerView list, int imageId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((ImageView) list.getChildAt(i).findViewById(imageId)).getDrawable() == null) {
                return false;
            }
        }
        // An empty list counts as not loaded, so idleUntil keeps waiting until cells exist.
        return list.getChildCount() > 0;
    }

    /**
     * A vertical list showing adapter, laid out at 320x800.
     */
    public static RecyclerView laidOut(Context context, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Measuring and laying out by hand makes the RecyclerView create and bind its visible
        // holders without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 800);
        return list;
    }

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    @Test
    public void launch() throws Exception {
        serveImages();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cities = activity.findViewById(R.id.cities);
        RecyclerView images = activity.findViewById(R.id.images);
        RecyclerView subImages = activity.findViewById(R.id.sub_images);
        // All three lists must show images before the window is drawn, or the picture would catch
        // empty cells.
        idleUntil(() -> loaded(cities, R.id.city_image) && loaded(images, R.id.img_main)
                && loaded(subImages, R.id.img_main));

        View window = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // target/ must already exist under the working directory, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        GridView album = activity.findViewById(R.id.album);
        System.out.println("countdown: " + activity.countdown.getText());
        System.out.println("album cells: " + album.getChildCount() + ", locked: "
                + shown(album, R.id.lock_game).size());
        System.out.println("cities: " + texts(cities, R.id.city_name));
        System.out.println("images: " + texts(images, R.id.textView));
        // Printed positions are indexes among the list's current children, not adapter positions.
        System.out.println("sub-images with the lock label: " + shown(subImages, R.id.lock_game));
        System.out.println("picture: target/launch.png");
    }

    /**
     * Each child must contain a TextView with textId, or getText throws NullPointerException.
     */
    private static List<String> texts(ViewGroup list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * Each child must contain a view with viewId. Only VISIBLE counts as shown; INVISIBLE and GONE
     * do not.
     */
    private static List<Integer> shown(ViewGroup list, int viewId) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(viewId).getVisibility() == View.VISIBLE) {
                positions.add(i);
            }
        }
        return positions;
    }
}
