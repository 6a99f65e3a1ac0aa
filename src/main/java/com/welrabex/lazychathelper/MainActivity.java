/*
 * Builds chat-opening links from a typed or pasted identifier. A toggle switches between a
 * WhatsApp mode, which takes a number, and a Telegram mode, which takes a text ID. Switching
 * changes the input type, the hint, which send button is visible and the action bar colour. The
 * paste button keeps only the digits of the clipboard text, and a text watcher rewrites a leading
 * 0 as 62. Each send button checks a minimum length before passing a web link to openUrl, and
 * another button opens ScanOCRActivity.
 */
package com.welrabex.lazychathelper;

import android.content.ActivityNotFoundException;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

public class MainActivity extends AppCompatActivity {


    /**
     * Sends the URL to any app that can view it. When no app matches, the
     * ActivityNotFoundException is caught and a long toast is shown instead of crashing.
     */
    public void openUrl(String url) {
        try {
            Uri webpage = Uri.parse(url);
            Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(myIntent);
        } catch (ActivityNotFoundException nfe) {
            Toast.makeText(this, "No application can handle this request."
                    + " Please install a web browser or check your URL.",  Toast.LENGTH_LONG).show();
            nfe.printStackTrace();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final EditText editText = (EditText) findViewById(R.id.editText);
        final Button waButton = (Button) findViewById(R.id.btn_wa);
        final Button telegramButton = (Button) findViewById(R.id.btn_t);
        ToggleButton toggleButton = (ToggleButton)findViewById(R.id.toggleButton);

        // Sets the starting label and both state labels, so the toggle always names the active
        // mode.
        toggleButton.setText("WhatsApp");
        toggleButton.setTextOff("WhatsApp");
        toggleButton.setTextOn("Telegram");


        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means Telegram: free text input and only the Telegram button. Unchecked
                // restores the numeric WhatsApp setup.
                if(isChecked){
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    editText.setHint("Insert ID : myidxx");
                    telegramButton.setVisibility(View.VISIBLE);
                    waButton.setVisibility(View.GONE);
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0088cc")));


                }

                else{
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setHint("Input Number : 6285XXX");
                    telegramButton.setVisibility(View.GONE);
                    waButton.setVisibility(View.VISIBLE);
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#128c7e")));

                }
            }
        });


        waButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Needs more than 11 characters, so "628123456789" (12 characters) passes and
                    // "62812345678" (11) is rejected with a toast.
                    if(editText.getText().toString().length()>11)
                    {
                        openUrl("https://api.whatsapp.com/send?phone="+editText.getText().toString());
                    }

                    else{
                        Toast.makeText(MainActivity.this, "masukin nomernya yang bener lah....",
                                Toast.LENGTH_SHORT).show();

                    }

                }
            }

        );

        telegramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any ID of at least two characters is accepted and appended to the link path.
                if(editText.getText().toString().length()>1)
                {
                    openUrl("https://t.me/"+editText.getText().toString());
                }

                else{
                    Toast.makeText(MainActivity.this, "masukin id yang bener lah....",
                            Toast.LENGTH_SHORT).show();

                }

            }
        }

        );

        // Opens ScanOCRActivity, the same screen as the menu's second tile.
        Button ocrButton = (Button) findViewById(R.id.btn_ocr);
        ocrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,ScanOCRActivity.class);
                startActivity(intent);
            }
        });


        Button pasteButton = (Button) findViewById(R.id.btn_paste);
        pasteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Only a plain-text primary clip is used, and only its first item; other clips are
                // ignored without a message.
                if (mClipboard.hasPrimaryClip()) {
                    if (mClipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        android.content.ClipData.Item item = mClipboard.getPrimaryClip().getItemAt(0);
                        String copyText = item.getText().toString();
                        // Removes every run of non-digits, so "+62 812-3456" becomes "628123456".
                        String resultText = copyText.replaceAll("\\D+","");
                        editText.setText(resultText);

                    }
                }

            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {




            }

            @Override
            public void afterTextChanged(Editable e) {
                // An empty field is left alone, which also covers clearing the text.
                if(e.length()>0)
                {
                    if(e.toString().substring(0,1).matches("0"))
                    {
                        String originalText=e.toString();
                        // Turns "0812" into "62812". setText fires this watcher again, but the new
                        // text starts with 6, so it stops after one pass. The cursor is then moved
                        // to the end.
                        String newText="62"+originalText.substring(1);
                        editText.setText(newText);
                        editText.setSelection(editText.getText().length()) ;
                    }
                }

            }
        });
    }
}
