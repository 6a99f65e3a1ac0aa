package com.google.android.gms.d.a;

/**
 * Package-private final class with no members besides the default constructor.
 */
final class f {
    f() {
    }
}
