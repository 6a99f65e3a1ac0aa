package com.google.android.gms.b;

/**
 * Stand-in for one detected line of Google's text recognition: its words a, its text c, its
 * block id f and its line id g within the block.
 */
public class am {
    public av[] a;
    public String c;
    public int f;
    public int g;
}
