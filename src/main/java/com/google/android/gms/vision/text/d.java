/*
 * Top level of the text hierarchy, built from a SparseArray of am objects that are copied in the
 * array's ascending key order. a() joins their c strings with newlines. b() wraps each one in a
 * text b object and caches that list after the first call.
 */
package com.google.android.gms.vision.text;

import android.util.SparseArray;

import com.google.android.gms.b.am;

import java.util.ArrayList;
import java.util.List;

public class d implements c {
    private am[] a;
    private List<b> b;

    d(SparseArray<am> lines) {
        this.a = new am[lines.size()];

        for(int i = 0; i < this.a.length; ++i) {
            this.a[i] = lines.valueAt(i);
        }
    }

    public String a() {
        String text;
        if (this.a.length == 0) {
            text = "";
        } else {
            // Lines "ab" and "cd" give "ab\ncd" with no trailing newline; no lines at all give an
            // empty string.
            StringBuilder builder = new StringBuilder(this.a[0].c);

            for(int i = 1; i < this.a.length; ++i) {
                builder.append("\n").append(this.a[i].c);
            }

            text = builder.toString();
        }

        return text;
    }

    public List<? extends c> b() {
        List<b> list;
        if (this.a.length == 0) {
            list = new ArrayList(0);
        } else {
            if (this.b == null) {
                this.b = new ArrayList(this.a.length);
                for(am line : this.a) {
                    this.b.add(new b(line));
                }
            }

            list = this.b;
        }

        return list;
    }
}
