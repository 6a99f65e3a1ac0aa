/*
 * Checks the copy button on a message with a number and on one with no digit at all.
 */
package com.welrabex.lazychathelper;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextToNumberActivityTest {

    @Test
    public void copiesDigitsOfMessageAndRefusesTextWithoutDigits() {
        TextToNumberActivity activity = Robolectric.setupActivity(TextToNumberActivity.class);
        EditText editText = (EditText) activity.findViewById(R.id.editText);
        // The leading 0 stays here, unlike in the chat screen's field: "0812-3456-7890" inside the
        // sentence becomes "081234567890".
        editText.setText("Hubungi saya di 0812-3456-7890 ya");
        activity.findViewById(R.id.btn_salin).performClick();
        assertEquals("081234567890", editText.getText().toString());
        assertEquals("081234567890", ImageToTextActivityTest.clipboardText());
        assertEquals("Teks tersalin.", ShadowToast.getTextOfLatestToast());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A known clip is set first, so the refusal can be seen to leave the clipboard untouched.
        clipboard.setPrimaryClip(ClipData.newPlainText("label", "before"));
        editText.setText("halo");
        activity.findViewById(R.id.btn_salin).performClick();
        // "halo" has no digit, so only the toast appears.
        assertEquals("masukin nomernya yang bener lah....", ShadowToast.getTextOfLatestToast());
        assertEquals("before", ImageToTextActivityTest.clipboardText());
    }
}
