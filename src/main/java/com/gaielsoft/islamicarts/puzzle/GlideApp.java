package com.gaielsoft.islamicarts.puzzle;

import android.content.Context;

import com.bumptech.glide.Glide;

import app.puzzle.ui.GlideRequests;

/**
 * Entry point for typed requests: Glide builds every request manager as a {@link GlideRequests}
 * (see com.bumptech.glide.GeneratedAppGlideModuleImpl).
 */
public final class GlideApp {
    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
