/*
 * Fills a grid with one square cell per entry in the imgs assets folder. Each getView call decodes
 * the cell's picture from imgs/style<position+1>.webp. The saved "jigsaw" list sets the cell's
 * look: "2" shows the overlay on a green background, "1" gives a red background, and any other
 * value gives white. A missing or null entry leaves the cell plain. The lock view is hidden at
 * positions that have an entry in "jigsaw_status" and shown at all others. Both lists are read
 * once, in the constructor.
 */
package app.puzzle.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import app.data.ListStore;

import com.puzzle.app.App;
import com.gaielsoft.islamicarts.puzzle.FragmentAlbum;
import com.gaielsoft.islamicarts.puzzle.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

    public String[] imagesNames;
    public final Context context;
    public ArrayList<String> jigsawLevels;
    public ArrayList<String> jigsawStatus;


    public ImageAdapter(Context c) {

        context = c;

        try {
            // If listing fails, the error is only logged and imagesNames stays null.
            imagesNames = context.getAssets().list("imgs");
        } catch (IOException e) {
            e.printStackTrace();
        }


        ListStore ldb = new ListStore(context);
        jigsawLevels = ldb.getStringList("jigsaw");
        jigsawStatus = ldb.getStringList("jigsaw_status");

    }

    public int getCount() {
        return imagesNames.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // builds the grid cell for the image at this position
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh FragmentAlbum only holds this cell's view references and is not kept on the
        // view, so the lookups below run on every call.
        FragmentAlbum holder = new FragmentAlbum();

        View gridView = convertView;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = inflater.inflate(R.layout.demo_images, null);

        }


        holder.relGrid = gridView.findViewById(R.id.Rel_Grid);
        holder.ivPics = gridView.findViewById(R.id.ivPics);
        // Integer maths truncates the size: a screenWidth of 1080 gives 25920 / 50 = 518 pixels
        // for each side.
        AbsListView.LayoutParams params=new AbsListView.LayoutParams(App.screenWidth*24/50,App.screenWidth*24/50);

        holder.relGrid.setLayoutParams(params);

        holder.overlayImage = gridView.findViewById(R.id.overlayImage);
        holder.lockGame = gridView.findViewById(R.id.lock_game);

        InputStream stream = null;
        try {
            // Position 0 opens imgs/style1.webp.
            stream = context.getAssets().open("imgs/" + "style" + (position + 1) + ".webp");
            // An OutOfMemoryError is swallowed, and the view keeps whatever drawable it already
            // had.
            try {
                Drawable mDrawable = Drawable.createFromStream( stream, null);
                holder.ivPics.setImageDrawable( mDrawable);
            } catch (OutOfMemoryError e) {

            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Cells are recycled, so each starts plain: no overlay and no colour.
        holder.overlayImage.setVisibility(View.GONE);
        holder.relGrid.setBackground(null);
        if (jigsawLevels.size() > position) {
            if (jigsawLevels.get(position)!=null) {
                if (jigsawLevels.get(position).equals("2")) {
                    holder.overlayImage.setVisibility(View.VISIBLE);
                    holder.relGrid.setBackgroundColor(Color.parseColor("#a4c639"));
                } else if (jigsawLevels.get(position).equals("1")) {
                    holder.overlayImage.setVisibility(View.GONE);
                    holder.relGrid.setBackgroundColor(Color.parseColor("#e50c0c"));
                } else {
                    holder.overlayImage.setVisibility(View.GONE);
                    holder.relGrid.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                }
            }
        }

        // Only the list's size counts here: with 3 status entries, positions 0 to 2 are unlocked
        // and every later position shows the lock.
        if (jigsawStatus.size() > position) {
            holder.lockGame.setVisibility(View.GONE);
        } else  {
            holder.lockGame.setVisibility(View.VISIBLE);
        }


        return gridView;
    }


}
