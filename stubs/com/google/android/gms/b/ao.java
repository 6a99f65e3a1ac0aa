package com.google.android.gms.b;

import android.graphics.Rect;

/**
 * Stand-in for the region of a frame that Google's text recognition reads.
 */
public class ao {
    public Rect a;

    public ao(Rect rect) {
        this.a = rect;
    }
}
