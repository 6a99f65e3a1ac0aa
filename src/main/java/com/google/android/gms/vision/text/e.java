/*
 * Turns a frame into a bitmap, passes it with its ae record and ao region to the as object, and
 * regroups the returned am array into a SparseArray of d objects. When the frame stores no bitmap,
 * its bytes are read as a YuvImage in the format kept in its metadata. A nonzero rotation in the
 * ae record is applied to the bitmap itself, and the recorded width and height are swapped for
 * quarter turns. A non-empty region is remapped to match, after which the record reports rotation
 * 0. A null frame throws.
 */
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.SparseArray;

import com.google.android.gms.b.ae;
import com.google.android.gms.b.am;
import com.google.android.gms.b.ao;
import com.google.android.gms.b.as;
import com.google.android.gms.b.at;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class e extends com.google.android.gms.vision.a_2<d> {
    private final as a;

    /**
     * Every call fails, so instances only come from the builder through the one-argument
     * constructor.
     */
    private e() {
        throw new IllegalStateException("Default constructor called");
    }

    private e(as detector) {
        this.a = detector;
    }

    public final SparseArray<d> a(com.google.android.gms.vision.b frame) {
        ao region = new ao(new Rect());
        if (frame != null) {
            ae frameInfo = ae.a(frame);
            Bitmap bitmap;
            if (frame.c() != null) {
                bitmap = frame.c();
            } else {
                com.google.android.gms.vision.b.b_2 metadata = frame.a();
                ByteBuffer data = frame.b();
                int format = metadata.f();
                int width = frameInfo.a;
                int height = frameInfo.b;
                byte[] bytes;
                // The backing array is used directly only when it starts at offset zero; otherwise
                // capacity bytes are copied out from the buffer's current position.
                if (data.hasArray() && data.arrayOffset() == 0) {
                    bytes = data.array();
                } else {
                    bytes = new byte[data.capacity()];
                    data.get(bytes);
                }

                // raw frame data is turned into a bitmap through a JPEG round trip
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                (new YuvImage(bytes, format, width, height, null)).compressToJpeg(new Rect(0, 0, width, height), 100, stream);
                byte[] jpeg = stream.toByteArray();
                bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            }

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // A value of 0 skips rotation; 1 to 3 map to 90, 180 and 270 degrees, and any other
            // value throws.
            if (frameInfo.c != 0) {
                Matrix matrix = new Matrix();
                int degrees = 0;
                switch(frameInfo.c) {
                    case 0:
                        degrees = 0;
                        break;
                    case 1:
                        degrees = 90;
                        break;
                    case 2:
                        degrees = 180;
                        break;
                    case 3:
                        degrees = 270;
                        break;
                    default:
                        throw new IllegalArgumentException("Unsupported rotation degree.");
                }

                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
            }

            // bitmapWidth and bitmapHeight were read before the rotation, so a 640x480 bitmap
            // turned 90 degrees is recorded as width 480 and height 640.
            if (frameInfo.c == 1 || frameInfo.c == 3) {
                frameInfo.a = bitmapHeight;
                frameInfo.b = bitmapWidth;
            }

            // The rectangle is moved into the rotated bitmap's coordinates using the frame's
            // stored size. For rotation 1 and a 100x200 frame, rect (10, 20, 30, 40) becomes (160,
            // 10, 180, 30).
            if (!region.a.isEmpty()) {
                Rect rect = region.a;
                int frameWidth = frame.a().a();
                int frameHeight = frame.a().b();
                switch(frameInfo.c) {
                    case 1:
                        rect = new Rect(frameHeight - rect.bottom, rect.left, frameHeight - rect.top, rect.right);
                        break;
                    case 2:
                        rect = new Rect(frameWidth - rect.right, frameHeight - rect.bottom, frameWidth - rect.left, frameHeight - rect.top);
                        break;
                    case 3:
                        rect = new Rect(rect.top, frameWidth - rect.right, rect.bottom, frameWidth - rect.left);
                }

                region.a.set(rect);
            }

            // The bitmap now carries the rotation, so the record passed along reports 0 next to
            // the already-swapped size.
            frameInfo.c = 0;
            return a(this.a.a(bitmap, frameInfo, region));
        } else {
            throw new IllegalArgumentException("No frame supplied.");
        }
    }

    /**
     * Returns the as object's boolean as it is; the activity checks it before each scan.
     */
    public final boolean a() {
        return this.a.a();
    }

    // groups the detected lines into blocks keyed by their f value
    private static SparseArray<d> a(am[] lines) {
        SparseArray<SparseArray<am>> blocks = new SparseArray<>();

        for(am line : lines) {
            SparseArray<am> blockLines = blocks.get(line.f);
            if (blockLines == null) {
                blockLines = new SparseArray<>();
                blocks.append(line.f, blockLines);
            }

            // Inside a block, lines are keyed by g. SparseArray.append keeps the keys sorted, and
            // a repeated g replaces the earlier line.
            blockLines.append(line.g, line);
        }

        SparseArray<d> result = new SparseArray<>(blocks.size());

        // Blocks come out in ascending f order, and each d copies its lines in ascending g order.
        for(int i = 0; i < blocks.size(); ++i) {
            result.append(blocks.keyAt(i), new d(blocks.valueAt(i)));
        }

        return result;
    }

    /**
     * Each a() call builds a new as object from the context and the at instance created in the
     * constructor.
     */
    public static class a_2 {
        private Context a;
        private at b;

        public a_2(Context context) {
            this.a = context;
            this.b = new at();
        }

        public e a() {
            as detector = new as(this.a, this.b);
            return new e(detector);
        }
    }
}
