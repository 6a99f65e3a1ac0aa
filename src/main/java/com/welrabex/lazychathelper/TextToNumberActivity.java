/*
 * Strips whatever text is in the field down to its digits when the copy button is pressed, then
 * writes those digits back into the field and onto the system clipboard. Input with no digit at
 * all stops at a toast and changes nothing.
 */
package com.welrabex.lazychathelper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Turns a pasted message into the phone number it holds and copies it for the chat screen.
 */
public class TextToNumberActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_to_number);

        // Declared final so the anonymous listener can read it; the text is fetched at click time,
        // not during onCreate.
        final EditText editText = (EditText) findViewById(R.id.editText);
        Button copyButton = (Button) findViewById(R.id.btn_salin);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every non-digit run is removed, the rule of MainActivity's paste button.
                String number = editText.getText().toString().replaceAll("\\D+", "");
                // Text with no digit, such as "halo", stops here before setText and
                // setPrimaryClip, so both the field and any earlier clip stay as they were.
                if (number.length() == 0) {
                    Toast.makeText(TextToNumberActivity.this, "masukin nomernya yang bener lah....",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // All digits are joined, even from separate numbers: "a 12 b 34" becomes "1234".
                editText.setText(number);
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip holds one plain-text item, which the tests read back as item 0.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("label", number));
                Toast.makeText(getApplicationContext(), "Teks tersalin.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
