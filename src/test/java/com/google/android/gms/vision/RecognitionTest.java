/*
 * Checks frame building and recognition under Robolectric: a bitmap frame's recorded size and grey
 * bytes, the block, line and child texts read from a sample picture, and how missing input is
 * refused.
 */
package com.google.android.gms.vision;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.SparseArray;

import com.google.android.gms.vision.text.c;
import com.google.android.gms.vision.text.d;
import com.google.android.gms.vision.text.e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {

    @Test
    public void frameFromBitmapGivesSizeAndGreyBytes() {
        // A 2 by 1 frame: red gives 76 as traced in b, and the weights sum to 1, so white gives
        // 255, written (byte) 255 because it does not fit a signed byte literal.
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(1, 0, Color.WHITE);
        b frame = new b.a_2().a(bitmap).a();
        // Width 2 and height 1 were copied into the metadata by the builder's a(Bitmap).
        assertEquals(2, frame.a().a());
        assertEquals(1, frame.a().b());
        // array() works because b() wraps a freshly filled array for bitmap frames.
        assertArrayEquals(new byte[]{76, (byte) 255}, frame.b().array());
    }

    @Test
    public void recognizerGroupsBlocksLinesAndWords() {
        e recognizer = new e.a_2(RuntimeEnvironment.getApplication()).a();
        // The relative path resolves against the working directory the tests run in.
        Bitmap bitmap = BitmapFactory.decodeFile("src/test/data/text.png");
        SparseArray<d> blocks = recognizer.a(new b.a_2().a(bitmap).a());
        assertEquals(1, blocks.size());
        // The single block sits under key 1, so keyAt and valueAt are used by position rather than
        // get(0).
        assertEquals(1, blocks.keyAt(0));
        d block = blocks.valueAt(0);
        assertEquals("Call 0812-3456-7890\nHello World", block.a());
        List<? extends c> lines = block.b();
        assertEquals(2, lines.size());
        assertEquals("Hello World", lines.get(1).a());
        // The second child of the first line, after "Call", keeps the hyphenated number as one
        // piece.
        assertEquals("0812-3456-7890", lines.get(0).b().get(1).a());
    }

    @Test
    public void missingFrameOrImageIsRefused() {
        e recognizer = new e.a_2(RuntimeEnvironment.getApplication()).a();
        // A null frame and a builder with no image fail with different exception types.
        assertEquals("No frame supplied.",
                assertThrows(IllegalArgumentException.class, () -> recognizer.a(null)).getMessage());
        assertThrows(IllegalStateException.class, () -> new b.a_2().a());
    }
}
