package com.google.android.gms.b;

/**
 * Stand-in for one detected word of Google's text recognition: its text b.
 */
public class av {
    public String b;
}
