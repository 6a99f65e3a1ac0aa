/*
 * Wraps one av object as the leaf of the text hierarchy: a() returns its b string, and b() always
 * returns a new empty list.
 */
package com.google.android.gms.vision.text;

import com.google.android.gms.b.av;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements c {
    private av a;

    a_2(av source) {
        this.a = source;
    }

    public String a() {
        return this.a.b;
    }

    public List<? extends c> b() {
        return new ArrayList();
    }
}
