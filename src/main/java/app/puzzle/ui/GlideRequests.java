/*
 * Glide request manager whose as() creates GlideRequest builders. The base asBitmap and asDrawable
 * build through as(), which is why their results can be cast to GlideRequest. setRequestOptions
 * keeps a GlideOptions as given and copies any other RequestOptions into a new GlideOptions first.
 */
package app.puzzle.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;
import com.gaielsoft.islamicarts.puzzle.GlideOptions;

/**
 * Extension of {@link RequestManager} that hands out {@link GlideRequest} builders.
 */
public class GlideRequests extends RequestManager {
  public GlideRequests(Glide glide,
      Lifecycle lifecycle, RequestManagerTreeNode treeNode,
      Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public void setRequestOptions(RequestOptions toSet) {
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    // Passes this manager as the owner, so the requests built here follow its lifecycle.
    return new GlideRequest<>(
        glide, this, resourceClass, context);
  }

  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  public GlideRequest<Drawable> loadResource(Integer drawable) {
    // Loads a resource id as a Drawable request; CityAdapter chains centerCrop and into after this
    // call.
    return (GlideRequest<Drawable>) super.load(drawable);
  }
}
