/*
 * Shared shape of every text level: a string plus a list of children.
 */
package com.google.android.gms.vision.text;

import java.util.List;

public interface c {
    String a();
    List<? extends c> b();
}
