/*
 * Launches MainActivity and, before each test, waits until every visible city card has its image.
 * The tests then check card text, click-to-scroll, and the expand and reset animations of a card's
 * image. Glide is torn down after each test so its state does not carry into the next.
 */
package com.gaielsoft.islamicarts.puzzle;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.puzzle.ui.CityAdapter;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CityCardsTest {

    private RecyclerView cities;

    @Before
    public void showCities() throws InterruptedException {
        cities = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.cities);
        // Glide loads images off the main thread, so the looper is run until each shown card holds
        // a drawable.
        Launch.idleUntil(() -> Launch.loaded(cities, R.id.city_image));
    }

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    @Test
    public void cardsShowTheirCityAndAClickScrollsToTheCard() {
        assertEquals("Fez", ((TextView) cities.getChildAt(1).findViewById(R.id.city_name)).getText().toString());
        LinearLayoutManager layout = (LinearLayoutManager) cities.getLayoutManager();
        // At the start only the first two cards fit entirely. A click on the third should scroll
        // until it is fully visible.
        assertEquals(1, layout.findLastCompletelyVisibleItemPosition());

        cities.getChildAt(2).findViewById(R.id.container).performClick();
        // The scroll is animated, so one second of looper time lets it finish before the check.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(2, layout.findLastCompletelyVisibleItemPosition());
    }

    @Test
    public void expandImageFillsTheCardThenShowsTheTitleAndResetImageScalesBack() {
        CityAdapter.CityViewHolder holder = (CityAdapter.CityViewHolder) cities.findViewHolderForAdapterPosition(0);
        // The title starts hidden so the test can see expandImage leave it hidden until the 300 ms
        // animation ends.
        holder.title.setVisibility(View.INVISIBLE);
        // Expected scale is the parent's height minus the title's height, over the image's height.
        // For example, parent 200, title 40 and image 100 give 1.6.
        float scale = (((View) holder.image.getParent()).getHeight() - holder.title.getHeight()) * 1f
                / holder.image.getHeight();

        holder.expandImage();
        assertEquals(View.INVISIBLE, holder.title.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(scale, holder.image.getScaleX(), 0.001f);
        assertEquals(scale, holder.image.getScaleY(), 0.001f);
        assertEquals(View.VISIBLE, holder.title.getVisibility());
        // When expanded, the image is tinted green_900. resetImage switches the tint to grey_40 at
        // once, then scales back to 1 over 300 ms.
        assertEquals(tint(R.color.green_900), holder.image.getColorFilter());

        holder.resetImage();
        assertEquals(tint(R.color.grey_40), holder.image.getColorFilter());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1f, holder.image.getScaleX(), 0.001f);
        assertEquals(1f, holder.image.getScaleY(), 0.001f);
    }

    /**
     * assertEquals on the filter relies on PorterDuffColorFilter comparing by colour and mode.
     */
    private PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(cities.getContext().getColor(color), PorterDuff.Mode.SRC_ATOP);
    }
}
