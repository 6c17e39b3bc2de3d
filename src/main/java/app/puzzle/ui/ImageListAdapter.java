/*
 * Feeds a RecyclerView grid from one of two lists, chosen by showLocal. Local images are decoded
 * from their file paths during the bind. Remote images are fetched by Glide as bitmaps from
 * Constants.imageBase plus the image name, then redrawn at 300 by 300. getItemCount and
 * onBindViewHolder read the flag on every call, so the flag and the list it selects have to be set
 * together. A tap passes the view and the adapter position to the listener.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.puzzle.ui.items.RemoteImage;
import app.puzzle.ui.items.LocalImage;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.gaielsoft.islamicarts.puzzle.R;
import com.gaielsoft.islamicarts.puzzle.util.Constants;

import java.util.List;

public  class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    public List<RemoteImage> remoteImages;
    /**
     * The constructor does not set this list; it must be assigned before showLocal is turned on,
     * because counting reads its size.
     */
    public List<LocalImage> localImages;
    public OnItemClickListener listener;
    public Context context;
    public boolean showLocal;

    /**
     ** Interface for receiving click events from cells.
     **/
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImageListAdapter(Context context, List<RemoteImage> remoteImages, OnItemClickListener listener) {
        this.context = context;
        this.remoteImages = remoteImages;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (showLocal) {
            return localImages.size();
        }
        return remoteImages.size();
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        // A load still pending for the holder's earlier position is cancelled, so it can't land here.
        Glide.with(context).clear(holder.pending);
        holder.label.setVisibility(View.VISIBLE);
        if (showLocal) {
            // Only local mode sets the card visible; remote binds leave its visibility unchanged.
            holder.card.setVisibility(View.VISIBLE);
            holder.label.setText(localImages.get(position).name);
            // decodeFile returns null for a missing or unreadable file, which leaves the image
            // blank.
            holder.image.setImageBitmap(BitmapFactory.decodeFile(localImages.get(position).filePath));
        } else {
            holder.label.setText(remoteImages.get(position).name);
            // skipMemoryCache keeps these bitmaps out of Glide's memory cache; the returned target
            // is stored for the clear at the top of the next bind.
            holder.pending = Glide.with(context).asBitmap().load(Constants.imageBase + remoteImages.get(position).imageName).skipMemoryCache(true).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    holder.image.setImageBitmap(scaleBitmap(resource));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }

    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_select_image, parent, false);
        return new ImageViewHolder(itemView);
    }

    /**
     ** Container for a grid cell
     **/
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;
        public CardView card;
        public TextView label;
        public Target<?> pending;

        public ImageViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.img_main);
            card = itemView.findViewById(R.id.cell);
            label = itemView.findViewById(R.id.textView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while the item is being removed, and
            // that value is passed on unchanged.
            if (listener != null) listener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * Stretches the bitmap to exactly 300 by 300 and ignores aspect ratio: a 600x400 source scales
     * by 0.5 and 0.75, giving 300 by 300. FILTER_BITMAP_FLAG smooths the resampling.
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
