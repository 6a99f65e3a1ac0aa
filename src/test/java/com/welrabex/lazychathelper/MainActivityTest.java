/*
 * Checks MainActivity's chat screen: number and id entry, the links it opens, the mode toggle with
 * its colours, paste, the scan button and the case where no app takes the link. Each test starts
 * from a new activity, so mode and text never carry over.
 */
package com.welrabex.lazychathelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private EditText editText;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(MainActivity.class);
        editText = (EditText) activity.findViewById(R.id.editText);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Pops the next started intent from the shadow's queue, so each call checks a different
     * launch.
     */
    private String openedUrl() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /**
     * The background is read from the private field mBackground by reflection and cast to
     * ColorDrawable, so it must be a plain colour.
     */
    private int actionBarColor() {
        View container = activity.findViewById(android.support.v7.appcompat.R.id.action_bar_container);
        return ((ColorDrawable) ReflectionHelpers.getField(container, "mBackground")).getColor();
    }

    @Test
    public void whatsAppOpensNumberWithLeadingZeroAsSixtyTwo() {
        // The field rewrites text as it is set: "08123456789" reads back as "628123456789".
        editText.setText("08123456789");
        assertEquals("628123456789", editText.getText().toString());
        click(R.id.btn_wa);
        assertEquals("https://api.whatsapp.com/send?phone=628123456789", openedUrl());

        // "62812345678" is refused with a toast and starts nothing.
        editText.setText("62812345678");
        click(R.id.btn_wa);
        assertEquals("masukin nomernya yang bener lah....", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void telegramModeOpensIdAndSwitchesBack() {
        // The toggle switches to id mode: plain text input, the id button shown, the number button
        // hidden and the bar colour changed.
        click(R.id.toggleButton);
        assertEquals(InputType.TYPE_CLASS_TEXT, editText.getInputType());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_t).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_wa).getVisibility());
        assertEquals(Color.parseColor("#0088cc"), actionBarColor());

        // The one-character id "x" is refused; "myid" opens its link.
        editText.setText("x");
        click(R.id.btn_t);
        assertEquals("masukin id yang bener lah....", ShadowToast.getTextOfLatestToast());
        editText.setText("myid");
        click(R.id.btn_t);
        assertEquals("https://t.me/myid", openedUrl());

        // A second toggle restores the number button and the first bar colour.
        click(R.id.toggleButton);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_wa).getVisibility());
        assertEquals(Color.parseColor("#128c7e"), actionBarColor());
    }

    @Test
    public void pasteKeepsDigitsOfClip() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // "+62 812-3456-7890" loses its plus, spaces and hyphens, giving "6281234567890".
        clipboard.setPrimaryClip(ClipData.newPlainText("label", "+62 812-3456-7890"));
        click(R.id.btn_paste);
        assertEquals("6281234567890", editText.getText().toString());
    }

    @Test
    public void ocrButtonOpensScan() {
        click(R.id.btn_ocr);
        assertEquals(ScanOCRActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noAppForLinkToasts() {
        // With checkActivities(true) Robolectric resolves started intents, and none is registered
        // for the link, so the screen ends with this toast instead of a launch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        editText.setText("628123456789");
        click(R.id.btn_wa);
        assertEquals("No application can handle this request. Please install a web browser or check your URL.",
                ShadowToast.getTextOfLatestToast());
    }
}
