package com.google.android.gms.vision;

import android.util.SparseArray;

/**
 * Stand-in for the detector base of Google's text recognition, which no registry here serves:
 * only the members that the recognizer e implements.
 */
public abstract class a_2<T> {
    public abstract SparseArray<T> a(b frame);

    public abstract boolean a();
}
