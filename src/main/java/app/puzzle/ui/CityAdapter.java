/*
 * Shows a list of CityItem entries as cards in a RecyclerView. Each card's image is loaded through
 * GlideApp.loadResource with a centre crop, and the city's name is set as its title. The adapter
 * keeps the RecyclerView it is attached to, and each holder uses it so that a tap on a card's
 * container scrolls the list to that card. A holder's expandImage grows the image from its top
 * edge until it fills the card height the title leaves free, then shows the title and tints the
 * image green. resetImage tints the image grey and animates its scale back to 1, but leaves the
 * title's visibility as it is.
 */
package app.puzzle.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gaielsoft.islamicarts.puzzle.GlideApp;
import com.gaielsoft.islamicarts.puzzle.R;

import java.util.List;

/**
* An adapter for a list of city items.
*/
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder>{

    public final List<CityItem> cities;
    /**
     * Null until onAttachedToRecyclerView runs; the holders' click handler scrolls this view.
     */
    public RecyclerView recyclerView;

    public CityAdapter(List<CityItem> cities) {
        this.cities = cities;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because the RecyclerView adds the view itself, while passing
        // parent still lets the layout's own params apply.
        View root = inflater.inflate(R.layout.item_city_card, parent, false);

        return new CityViewHolder(root);
    }

    @Override
    public void onBindViewHolder(CityViewHolder viewHolder, int position) {
        CityItem cityItem = cities.get(position);

        GlideApp.with(viewHolder.itemView.getContext())
                .loadResource(cityItem.getImageResId())
                .centerCrop()
                .into(viewHolder.image);

        viewHolder.title.setText(cityItem.getName());
    }

    public class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView image;
        public final TextView title;

        public CityViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.city_image);
            title = itemView.findViewById(R.id.city_name);

            // The click listener goes on the view with Material's container id inside the card,
            // not on itemView.
            View parent = itemView.findViewById(com.google.android.material.R.id.container);
            parent.setOnClickListener(this);
        }

        public void expandImage() {
            View parent = (View) image.getParent();
            // Multiplying by 1.f forces float division: with parent 400, title 80 and image 200
            // this gives 320 / 200 = 1.6, where int division would give 1.
            float scale = (parent.getHeight() - title.getHeight()) * 1.f / image.getHeight();

            // With the pivot at top centre, the image grows downward and evenly to both sides.
            image.setPivotX(image.getWidth() * 0.5f);
            image.setPivotY(0f);
            // withEndAction runs showLabel only when the scale animation ends, so the title
            // appears after the image has grown.
            image.animate()
                    .scaleX(scale)
                    .withEndAction(this::showLabel)
                    .scaleY(scale)
                    .setDuration(200L)
                    .start();
        }

        private void showLabel() {
            title.setVisibility(View.VISIBLE);

            int color = ContextCompat.getColor(image.getContext(), R.color.green_900);

            image.setColorFilter(color);
        }

        public void resetImage() {
            image.setColorFilter(ContextCompat.getColor(image.getContext(), R.color.grey_40));
            image.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(200L)
                    .start();
        }

        @Override
        public void onClick(View v) {
            // Scroll to the clicked item
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }

    }

}
