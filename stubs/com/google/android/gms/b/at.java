package com.google.android.gms.b;

/**
 * Stand-in for the recognizer options of Google's text recognition; none are called.
 */
public class at {
}
