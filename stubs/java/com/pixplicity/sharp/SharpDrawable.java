/*
 * Stand-in for com.pixplicity.sharp.SharpDrawable (an SVG library that is not served here): the PictureDrawable
 * that Sharp.getDrawable() returns, holding the picture AndroidSVG drew.
 */
package com.pixplicity.sharp;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

public class SharpDrawable extends PictureDrawable {
    public SharpDrawable(Picture picture) {
        super(picture);
    }
}
