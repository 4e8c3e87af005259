/*
 * Stand-in for com.pixplicity.sharp.Sharp (an SVG library that is not served here): loads an SVG string and
 * hands the real work to AndroidSVG (com.caverock:androidsvg, real). As Sharp does, an SVG that gives only a
 * viewBox is drawn at the viewBox's size.
 */
package com.pixplicity.sharp;

import android.graphics.Picture;
import android.graphics.RectF;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class Sharp {
    private final String svg;

    private Sharp(String svg) {
        this.svg = svg;
    }

    public static Sharp loadString(String svg) {
        return new Sharp(svg);
    }

    /** Parses the SVG and draws it into a picture; a malformed SVG throws an unchecked exception, as in Sharp. */
    public SharpDrawable getDrawable() {
        SVG document;
        try {
            document = SVG.getFromString(svg);
        } catch (SVGParseException e) {
            throw new RuntimeException("Failed to parse SVG", e);
        }
        Picture picture;
        RectF viewBox = document.getDocumentViewBox();
        if ((document.getDocumentWidth() <= 0 || document.getDocumentHeight() <= 0) && viewBox != null) {
            picture = document.renderToPicture((int) Math.ceil(viewBox.width()), (int) Math.ceil(viewBox.height()));
        } else {
            picture = document.renderToPicture();
        }
        return new SharpDrawable(picture);
    }
}
