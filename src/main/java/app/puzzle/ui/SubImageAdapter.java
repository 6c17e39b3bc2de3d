/*
 * Feeds a RecyclerView grid from one of two sources, chosen by showLocal. One source is the file
 * paths in localPaths, decoded directly. The other is SubImageItem entries, which Glide fetches
 * from Constants.imageBase plus the image name and redraws at 300 by 300. In remote mode, an item
 * whose status parses to 1 shows the lock_game view once its bitmap arrives. A tap reports the
 * position, a path, and whether that path appears in SubImage.usedPaths. In remote mode the path
 * is the item's file under the storage "Pzzle" directory; in local mode it is the directory
 * itself.
 */
package app.puzzle.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;

import app.puzzle.ui.items.SubImageItem;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.gaielsoft.islamicarts.puzzle.R;
import com.gaielsoft.islamicarts.puzzle.SubImage;
import com.gaielsoft.islamicarts.puzzle.util.Constants;

import java.io.File;
import java.util.List;

public class SubImageAdapter extends RecyclerView.Adapter<SubImageAdapter.SubImageViewHolder> {

    public List<SubImageItem> subImages;
    /**
     * The constructor does not set this list; assign it before turning showLocal on, because
     * counting reads its size.
     */
    public List<String> localPaths;
    public OnSubImageClickListener listener;
    public Context context;
    public boolean showLocal;

    /**
     ** Interface for receiving click events from cells.
     **/
    public interface OnSubImageClickListener {
        void onSubImageClick(View view, int position, boolean hasUsed, String pathFile);
    }

    public SubImageAdapter(Context context, List<SubImageItem> subImages, OnSubImageClickListener listener) {
        this.context = context;
        this.subImages = subImages;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (showLocal) {
            return localPaths.size();
        }
        return subImages.size();
    }

    @Override
    public void onBindViewHolder(final SubImageViewHolder holder, final int position) {
        // Holders are recycled: a load still pending for the earlier position is cancelled, and
        // the label is hidden until this item's load shows it.
        Glide.with(context).clear(holder.pending);
        holder.label.setVisibility(View.GONE);
        if (showLocal) {
            // Local cells keep the label hidden; an unreadable path makes decodeFile return null,
            // which leaves the image blank.
            holder.image.setImageBitmap(BitmapFactory.decodeFile(localPaths.get(position)));
        }  else {

            if (SubImage.usedPaths != null &&   SubImage.usedPaths.size() > 0) {
                String dirPath = Constants.getStoragePath(context) + "/" + "Easy";
                File dir = new File(dirPath);

                File file = new File(dir, SubImage.namePrefix + subImages.get(position).imageName);

            }

            // The target is stored so that the next bind of this holder can cancel it; the
            // callback uses the position captured at bind time.
            holder.pending = Glide.with(context).asBitmap().load(Constants.imageBase + subImages.get(position).imageName).skipMemoryCache(true).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    holder.image.setImageBitmap( scaleBitmap( resource));

                    // status must be a decimal string: "01" parses to 1 and shows the label, while
                    // a non-numeric value makes parseInt throw inside the load callback.
                    if (Integer.parseInt(subImages.get(position).status) == 1) {
                        holder.label.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });

        }
    }

    @Override
    public SubImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_select_sub_image, parent, false);
        return new SubImageViewHolder(itemView);
    }

    /**
     ** Container for a grid cell
     **/
    public class SubImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;
        public TextView label;
        public Target<?> pending;

        public SubImageViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.img_main);
            label = itemView.findViewById(R.id.lock_game);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                String dirPath = Constants.getStoragePath(context) + "/" + "Pzzle";
                File dir = new File(dirPath);
                File file = null;
                boolean hasUsed = false;
                if (!showLocal) {
                    file = new File(dir, subImages.get(getAdapterPosition()).imageName);
                    // usedPaths must be non-null here; an empty list skips the search and leaves
                    // hasUsed false.
                    if (SubImage.usedPaths.size() > 0) {
                        // Matches whole absolute path strings: for image "a.webp" and storage path
                        // "/s", it looks for "/s/Pzzle/a.webp".
                        hasUsed = SubImage.usedPaths.contains(file.getAbsolutePath());
                    }
                } else {
                    // Every local tap reports the directory path, with hasUsed left false.
                    file = new File(dirPath);
                }
                // The position is read again at tap time and is NO_POSITION (-1) while the item is
                // being removed.
                listener.onSubImageClick(view, getAdapterPosition(), hasUsed, file.getAbsolutePath());
            }
        }
    }

    /**
     * Uses the same 300 by 300 stretch as ImageListAdapter: a 150x600 source scales by 2 and 0.5.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap) {
        int widthLight = bitmap.getWidth();
        int heightLight = bitmap.getHeight();

        Bitmap bitmap2 = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        Matrix matrix = new Matrix();
        float scaleWidht = (300f / widthLight);
        float scaleHeight = (300f / heightLight);

        matrix.setScale(scaleWidht, scaleHeight, 0, 0);

        Canvas canvas = new Canvas(bitmap2);
        canvas.setMatrix(matrix);
        canvas.drawBitmap(bitmap, 0f, 0f, paint);

        return bitmap2;
    }
}
