/*
 * Holds one image frame as either a bitmap or a raw byte buffer, together with a metadata record.
 * The nested builder creates the frame at once. Its a(Bitmap) stores the bitmap and copies the
 * bitmap's width and height into the record's first two fields. Its a() returns that same instance
 * once some image data exists. The builder keeps its reference, so a later a(Bitmap) call also
 * changes a frame it has already returned.
 */
package com.google.android.gms.vision;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.ByteBuffer;

public class b {
    /**
     * Created together with the frame, so a() never returns null.
     */
    private b_2 a;
    private ByteBuffer b_3;
    private Bitmap c;

    private b(){
        this.a = new b_2();
        this.b_3 = null;
        this.c = null;
    }

    public b.b_2 a(){
        return this.a;
    }

    /**
     * When a bitmap is set, each call builds a fresh array and ignores the stored buffer. A pure
     * red pixel gives 255 * 0.299 = 76.245, which the cast turns into 76. Pure white sums to 255,
     * which is stored as the signed byte -1.
     */
    public ByteBuffer b(){
        ByteBuffer buffer;
        if (this.c != null){
            int width = this.c.getWidth();
            int height = this.c.getHeight();
            int[] pixels = new int[width * height];
            this.c.getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] luminance = new byte[width * height];
            // weighted sum of the colour channels gives one grey byte per pixel
            for(int i = 0; i < pixels.length; ++i) {
                luminance[i] = (byte)(Color.red(pixels[i]) * 0.299F + Color.green(pixels[i]) * 0.587F + Color.blue(pixels[i]) * 0.114F);
            }

            buffer = ByteBuffer.wrap(luminance);
        } else {
            buffer = this.b_3;
        }

        return buffer;
    }

    public Bitmap c(){
        return this.c;
    }


    public static class a_2 {
        private b a;

        public a_2() {
            this.a = new b();
        }

        public b.a_2 a(Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            this.a.c = bitmap;
            this.a.a().a = width;
            this.a.a().b = height;
            return this;
        }

        public b a() {
            if (this.a.b_3 == null && this.a.c == null){

                throw new IllegalStateException("Missing image data.  Call either setBitmap or setImageData to specify the image");
            }

            else{
                return this.a;
            }


        }
    }

    public static class b_2 {
        private int a;
        private int b;
        private int c;
        private long d;
        private int e;
        private int f;

        /**
         * Only f starts at -1; the other fields stay zero until something sets them.
         */
        public b_2() {
            this.f = -1;
        }

        public int a() {
            return this.a;
        }

        public int b() {
            return this.b;
        }

        public int c() {
            return this.c;
        }

        public long d() {
            return this.d;
        }

        public int e() {
            return this.e;
        }

        public int f() {
            return this.f;
        }
    }
}
