/*
 * Adds nothing to SurfaceView; XML layout inflation calls the constructor that takes attributes.
 */
package com.tornetor.lstviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The player's video surface.
 */
public class lstResizeSurfaceView extends SurfaceView {

    public lstResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
