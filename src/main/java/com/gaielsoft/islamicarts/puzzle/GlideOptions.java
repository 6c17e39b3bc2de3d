package com.gaielsoft.islamicarts.puzzle;

import com.bumptech.glide.request.RequestOptions;

/**
 * The project's own request options, kept as they are by GlideRequests.setRequestOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
