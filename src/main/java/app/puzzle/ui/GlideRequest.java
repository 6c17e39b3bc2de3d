package app.puzzle.ui;

import android.content.Context;
import android.graphics.Bitmap;

import b.d.a.a_2;
import b.d.a.d_2;
import b.d.a.e_2;
import b.d.a.f_2;
import b.d.a.i.i;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Extension of {@link e_2} that keeps its own type across chained calls.
 */
public class GlideRequest<TranscodeType> extends e_2<TranscodeType> implements Cloneable {
  /**
   * Arguments are passed unchanged to the parent builder.
   */
  public GlideRequest(a_2 glide, f_2 requestManager,
      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Each override below only casts super's result to GlideRequest, so chained calls keep this
   * type. A newly overridden option needs the same pattern.
   */
  @Override
  public GlideRequest<TranscodeType> f(Class<?> clazz) {
    return (GlideRequest<TranscodeType>) super.f(clazz);
  }

  @Override
  public GlideRequest<TranscodeType> g(DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.g(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> h(DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.h(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> r0(Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.r0(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> s0(Object model) {
    return (GlideRequest<TranscodeType>) super.s0(model);
  }

  @Override
  public GlideRequest<TranscodeType> t0(String string) {
    return (GlideRequest<TranscodeType>) super.t0(string);
  }

  @Override
  public GlideRequest<TranscodeType> e0(b.d.a.l.d_2<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.e0(listener);
  }

  @Override
  public GlideRequest<TranscodeType> a(BaseRequestOptions<?> toApply) {
    return (GlideRequest<TranscodeType>) super.a(toApply);
  }

  @Override
  public GlideRequest<TranscodeType> L() {
    return (GlideRequest<TranscodeType>) super.L();
  }

  @Override
  public GlideRequest<TranscodeType> M() {
    return (GlideRequest<TranscodeType>) super.M();
  }

  @Override
  public GlideRequest<TranscodeType> N() {
    return (GlideRequest<TranscodeType>) super.N();
  }

  @Override
  public GlideRequest<TranscodeType> Q(int width, int height) {
    return (GlideRequest<TranscodeType>) super.Q(width, height);
  }

  @Override
  public GlideRequest<TranscodeType> R(d_2 priority) {
    return (GlideRequest<TranscodeType>) super.R(priority);
  }

  /**
   * Y ties the value's type to the option's, so a mismatched value fails at compile time.
   */
  @Override
  public <Y> GlideRequest<TranscodeType> V(Option<Y> option, Y value) {
    return (GlideRequest<TranscodeType>) super.V(option, value);
  }

  @Override
  public GlideRequest<TranscodeType> W(b.d.a.i.f_2 key) {
    return (GlideRequest<TranscodeType>) super.W(key);
  }

  @Override
  public GlideRequest<TranscodeType> X(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.X(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> Y(boolean flag) {
    return (GlideRequest<TranscodeType>) super.Y(flag);
  }

  @Override
  public GlideRequest<TranscodeType> d0(boolean flag) {
    return (GlideRequest<TranscodeType>) super.d0(flag);
  }

  @Override
  public GlideRequest<TranscodeType> Z(i<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.Z(transformation);
  }

  /**
   * The suppressions silence lint for the unused result and nullability. The result is cast like
   * the chained overrides.
   */
  @SuppressWarnings({"CheckResult", "NullableProblems"})
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  /**
   * Returns super.d() under this type. CityAdapter chains it between loadResource and the target
   * call.
   */
  public GlideRequest<TranscodeType> applyCloneOptions() {
    return (GlideRequest<TranscodeType>) super.d();
  }
}
