/*
 * Declares an empty package-private class with only a default constructor.
 */
package com.google.android.gms.vision.text;

final class f {
    f() {
    }
}
