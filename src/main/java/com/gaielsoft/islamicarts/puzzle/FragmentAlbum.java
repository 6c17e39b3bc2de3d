package com.gaielsoft.islamicarts.puzzle;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one album cell, filled by ImageAdapter.getView.
 */
public class FragmentAlbum {
    public RelativeLayout relGrid;
    public ImageView ivPics;
    public ImageView overlayImage;
    public TextView lockGame;
}
