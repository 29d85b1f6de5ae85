/*
 * Adds no behaviour over AppCompatImageView; the two-argument constructor lets layouts inflate it
 * from XML.
 */
package com.tornetor.lstroundedimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Thumbnail view of a video row.
 */
public class lstRoundedImageView extends AppCompatImageView {

    public lstRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
