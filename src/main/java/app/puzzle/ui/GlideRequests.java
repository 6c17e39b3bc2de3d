package app.puzzle.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b.d.a.a_2;
import b.d.a.f_2;
import b.d.a.j.d_2;

import com.bumptech.glide.request.RequestOptions;
import com.gaielsoft.islamicarts.puzzle.GlideOptions;

/**
 * Extension of {@link f_2} that hands out {@link GlideRequest} builders.
 */
public class GlideRequests extends f_2 {
  public GlideRequests(a_2 glide,
      d_2 lifecycle, b.d.a.j.f_2 treeNode,
      Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public void s(RequestOptions toSet) {
    // GlideOptions are kept as they are. Any other RequestOptions is applied onto fresh
    // GlideOptions first.
    if (toSet instanceof GlideOptions) {
      super.s(toSet);
    } else {
      super.s(new GlideOptions().a(toSet));
    }
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> i(Class<ResourceType> resourceClass) {
    return new GlideRequest<>(
        d, this, resourceClass, e);
  }

  @Override
  public GlideRequest<Bitmap> j() {
    return (GlideRequest<Bitmap>) super.j();
  }

  @Override
  public GlideRequest<Drawable> k() {
    return (GlideRequest<Drawable>) super.k();
  }

  /**
   * Overload for a drawable resource id, typed as a Drawable request.
   */
  public GlideRequest<Drawable> loadResource(Integer drawable) {
    return (GlideRequest<Drawable>) super.p(drawable);
  }
}
