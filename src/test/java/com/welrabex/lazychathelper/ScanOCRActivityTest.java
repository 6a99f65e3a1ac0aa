/*
 * Runs the shared scan flow on ScanOCRActivity and follows the number through the copy button to
 * the chat screen's paste.
 */
package com.welrabex.lazychathelper;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanOCRActivityTest {

    @Test
    public void scanKeepsPhoneNumberDigitsForTheChatScreen() {
        ScanOCRActivity activity = ImageToTextActivityTest.scan(ScanOCRActivity.class, "src/test/data/text.png", false);
        // The recognized text keeps only the digits of the phone number, leading 0 included.
        assertEquals("081234567890", ((EditText) activity.findViewById(R.id.textResult)).getText().toString());
        activity.findViewById(R.id.btn_salin).performClick();
        assertEquals("081234567890", ImageToTextActivityTest.clipboardText());

        // A fresh MainActivity pastes the clip and turns the leading 0 into 62, giving
        // "6281234567890".
        MainActivity chat = Robolectric.setupActivity(MainActivity.class);
        chat.findViewById(R.id.btn_paste).performClick();
        assertEquals("6281234567890", ((EditText) chat.findViewById(R.id.editText)).getText().toString());
    }
}
