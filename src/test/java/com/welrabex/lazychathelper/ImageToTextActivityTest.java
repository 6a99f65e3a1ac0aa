/*
 * Runs ImageToTextActivity and its subclasses through the whole scan path: storage permission,
 * picture picker, crop screen, result field, copy and reset buttons, plus both ways of denying
 * storage. Robolectric starts no real screen for a result, so scan pops each started intent and
 * feeds its answer back by hand, in the order the activity expects it.
 */
package com.welrabex.lazychathelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageToTextActivityTest {
    /**
     * The denial test sets a rationale flag only for STORAGE[0] and passes one denied result per
     * entry, so the order and count here matter.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Scan with storage granted, pick the picture, let the crop screen answer. */
    static <T extends ImageToTextActivity> T scan(Class<T> screen, String picture, boolean recreateWhileCropping) {
        // Granting before setup lets the scan click go straight to the picker instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        T activity = controller.get();
        activity.findViewById(R.id.btn_scan).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10, picker.requestCode);
        // The picker's answer is a file Uri of the test picture; the activity must then start the
        // crop screen, checked by its request code below.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(picture))));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        // The crop screen is built from the very intent the activity sent, and only create() is
        // run, so the result code and intent it sets there are what gets forwarded.
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        // recreate() destroys and rebuilds the screen while the crop screen is open, so the result
        // lands on a new instance that must still handle it.
        if (recreateWhileCropping) {
            activity = controller.recreate().get();
        }
        // Delivering against crop.intent matches the pending request, so onActivityResult receives
        // the crop request code.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(),
                shadowOf(cropScreen).getResultIntent());
        return activity;
    }

    /**
     * Reads the text of item 0 of the app clipboard; every test that calls it has put a clip there
     * first.
     */
    static String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void scanShowsBlocksThenCopyAndReset() {
        ImageToTextActivity activity = scan(ImageToTextActivity.class, "src/test/data/text.png", false);
        assertNotNull(((ImageView) activity.findViewById(R.id.imageView)).getDrawable());
        EditText result = (EditText) activity.findViewById(R.id.textResult);
        assertEquals(View.VISIBLE, result.getVisibility());
        // The recognized block text is followed by "\n\n".
        assertEquals("Call 0812-3456-7890\nHello World\n\n", result.getText().toString());
        // After a successful scan the scan button is hidden; reset below brings it back and hides
        // the copy button and result field.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_scan).getVisibility());

        activity.findViewById(R.id.btn_salin).performClick();
        assertEquals("Teks tersalin.", ShadowToast.getTextOfLatestToast());
        // The copy button takes the whole field, trailing newlines included.
        assertEquals("Call 0812-3456-7890\nHello World\n\n", clipboardText());

        activity.findViewById(R.id.btn_reset).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_scan).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_salin).getVisibility());
        assertEquals(View.GONE, result.getVisibility());
    }

    @Test
    public void cropResultReachesTheScreenRecreatedWhileCropping() {
        ImageToTextActivity activity = scan(ImageToTextActivity.class, "src/test/data/text.png", true);
        assertEquals("Call 0812-3456-7890\nHello World\n\n",
                ((EditText) activity.findViewById(R.id.textResult)).getText().toString());
    }

    @Test
    public void pictureWithoutTextToasts() {
        // A picture with no text yields no block, which the screen reports with this toast.
        scan(ImageToTextActivity.class, "src/test/data/blank.png", false);
        assertEquals("Scan Failed: Found nothing to scan", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedStorageToastsAndPermanentDenialOpensSettings() {
        // No permission is granted here, so the scan click issues a permission request instead of
        // opening the picker.
        ImageToTextActivity activity = Robolectric.setupActivity(ImageToTextActivity.class);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        activity.findViewById(R.id.btn_scan).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Denied while a rationale is still offered: the screen only shows a toast.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals("Tidak Dapat Mengakses Kamera", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_scan).performClick();
        // Denied with no rationale, as after a permanent refusal: the screen opens the app details
        // settings page, whose data ends with the package name; the first request's code is reused
        // for both answers.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(settings.getDataString().endsWith(activity.getPackageName()));
    }
}
