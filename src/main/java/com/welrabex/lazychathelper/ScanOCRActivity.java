package com.welrabex.lazychathelper;

import android.content.Intent;
import android.widget.EditText;

import com.theartofdev.edmodo.cropper.CropImage;

/**
 * Image to text whose result keeps only the digits of the phone number, ready for the chat
 * screen's paste button.
 */
public class ScanOCRActivity extends ImageToTextActivity {

    @Override
    protected void onActivityResult(int costumRequestCode, int resultCode, Intent data) {
        super.onActivityResult(costumRequestCode, resultCode, data);
        // After the crop result is recognized, every non-digit run is removed, the rule of
        // MainActivity's paste button.
        if (costumRequestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK && resultText != null) {
            resultText = resultText.replaceAll("\\D+", "");
            ((EditText) findViewById(R.id.textResult)).setText(resultText);
        }
    }
}
