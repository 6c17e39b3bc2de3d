/*
 * Checks the album grid filled by ImageAdapter: the launched activity's cell count, size and lock,
 * and how saved lists decide each cell's look. The lists are stored in the default
 * SharedPreferences under "jigsaw" and "jigsaw_status" and set a cell's background colour, overlay
 * and lock. Preferences are written with commit before the adapter is built, so the adapter reads
 * them.
 */
package com.gaielsoft.islamicarts.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import app.data.ListStore;
import app.puzzle.ui.ImageAdapter;

import com.puzzle.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Test
    public void mainActivityShowsALockedSquareCellPerBundledImage() {
        GridView album = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.album);

        assertEquals(4, album.getChildCount());
        View cell = album.getChildAt(3);
        // Cells are expected square at 24/50 of the screen width in whole pixels. For example, a
        // 320-pixel width gives 7680 / 50 = 153.
        assertEquals(App.screenWidth * 24 / 50, cell.getLayoutParams().width);
        assertEquals(App.screenWidth * 24 / 50, cell.getLayoutParams().height);
        assertNotNull(((ImageView) cell.findViewById(R.id.ivPics)).getDrawable());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.lock_game).getVisibility());
    }

    @Test
    public void savedLevelsShadeCellsAndStatusEntriesUnlockThem() {
        Context context = RuntimeEnvironment.getApplication();
        // Levels 2, 1, 5 cover the first three cells, but status entries only the first two. The
        // values are joined with SEPARATOR, as ListStore splits them.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("jigsaw", String.join(ListStore.SEPARATOR, "2", "1", "5"))
                .putString("jigsaw_status", String.join(ListStore.SEPARATOR, "0", "0"))
                .commit();
        ImageAdapter adapter = new ImageAdapter(context);

        // Expected: level 2 gives green with the overlay, level 1 red, and level 5 white. Only
        // cells with a status entry unlock, so the third stays locked.
        assertCell(adapter.getView(0, null, null), Color.parseColor("#a4c639"), View.VISIBLE, View.GONE);
        assertCell(adapter.getView(1, null, null), Color.parseColor("#e50c0c"), View.GONE, View.GONE);
        assertCell(adapter.getView(2, null, null), Color.WHITE, View.GONE, View.VISIBLE);
        // Cell 0's view is passed as convertView, so the reused view must be reset: no background,
        // overlay hidden and lock shown for a position with no saved level.
        View unplayed = adapter.getView(3, adapter.getView(0, null, null), null);
        assertNull(unplayed.getBackground());
        assertEquals(View.GONE, unplayed.findViewById(R.id.overlayImage).getVisibility());
        assertEquals(View.VISIBLE, unplayed.findViewById(R.id.lock_game).getVisibility());
    }

    private static void assertCell(View cell, int color, int overlay, int lock) {
        assertEquals(color, ((ColorDrawable) cell.getBackground()).getColor());
        assertEquals(overlay, cell.findViewById(R.id.overlayImage).getVisibility());
        assertEquals(lock, cell.findViewById(R.id.lock_game).getVisibility());
    }
}
