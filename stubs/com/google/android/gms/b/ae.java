package com.google.android.gms.b;

/**
 * Stand-in for the frame metadata of Google's text recognition: width a, height b, rotation c.
 */
public class ae {
    public int a;
    public int b;
    public int c;

    public static ae a(com.google.android.gms.vision.b frame) {
        ae metadata = new ae();
        metadata.a = frame.a().a();
        metadata.b = frame.a().b();
        metadata.c = frame.a().e();
        return metadata;
    }
}
