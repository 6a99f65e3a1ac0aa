/*
 * Lets the user pick an image, crop it, and read its text into an editable field that can be
 * copied to the clipboard. The scan button asks for storage permissions and opens a system
 * chooser, and the picker's result starts the cropper. The crop result is decoded to a bitmap,
 * wrapped in a frame and run through the recognizer made in onCreate. The text of each block is
 * collected into resultText, then the scan button is swapped for the copy button. Reset swaps them
 * back and hides the result.
 */
package com.welrabex.lazychathelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.vision.text.c;
import com.google.android.gms.vision.text.d;
import com.google.android.gms.vision.text.e;
import com.google.android.gms.vision.b;
import com.theartofdev.edmodo.cropper.CropImage;

import permission.helper.activity.base.PermissionActivity;
import permission.helper.activity.base.PermissionCallback;

public class ImageToTextActivity extends PermissionActivity {

    /**
     * Last recognized text, which the copy button places on the clipboard.
     */
    String resultText;
    Uri imageUri;
    ImageView imageView;
    Button scanButton , copyButton , resetButton;

    private EditText resultEditText;
    private e textRecognizer;
    /**
     * Request code for the picker. Crop results come back under the cropper's own request code
     * instead.
     */
    int pickRequestCode = 10;
    Bitmap bitmap;
    /**
     * Code passed to the last pickImage call, boxed so it can go through the saved instance state.
     */
    Integer requestCode;

    /**
     * The picker opens only when permission is granted. A plain denial shows a toast, and a
     * permanent denial opens the app's permission settings.
     */
    private void requestPermissionsThenPick(final int code){
        askPermissions(new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
        }, new PermissionCallback() {
            @Override
            public void onGranted() {
                pickImage(code);
            }

            @Override
            public void onDenied() {
                Toast.makeText(getApplicationContext(),
                        "Tidak Dapat Mengakses Kamera",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDeniedPermanently() {
                openPermissionSettings(ImageToTextActivity.this);
            }
        });
    }


    private void pickImage(final int code){
        requestCode = code;
        // A content-get intent limited to image types, wrapped in a chooser so the user picks the
        // source app.
        Intent getPicture = new Intent();
        getPicture.setType("image/*");
        getPicture.setAction(Intent.ACTION_GET_CONTENT);
        Intent chooser = Intent.createChooser(getPicture, "Select Picture");

        startActivityForResult(chooser, code);
    }

    /**
     * Decodes from the Uri's path, so it only reads URIs that map to a file path. inScaled false
     * keeps the stored pixel size with no density scaling. BitmapFactory returns null when the
     * file can't be decoded.
     */
    public Bitmap loadBitmap(Uri mImageUri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;


        return BitmapFactory.decodeFile(mImageUri.getPath(), options);
    }



    @Override
    protected void onActivityResult(int costumRequestCode, int resultCode, Intent data) {
        super.onActivityResult(costumRequestCode, resultCode, data);
        // The two checks are independent: a picker result starts the cropper on the picked URI,
        // and the cropper's own result is handled below.
        if (costumRequestCode == pickRequestCode && resultCode == RESULT_OK) {
            imageUri = data.getData();
            CropImage.activity(imageUri).start(ImageToTextActivity.this);
        }

        if (costumRequestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // requestCode is an Integer unboxed for this compare. pickImage sets it before any
            // picker result comes back, and a recreated screen restores it in onCreate.
            if (requestCode == pickRequestCode && resultCode == RESULT_OK) {

                    // A null bitmap leaves the image view empty and sends the check below to its
                    // else branch.
                    bitmap = loadBitmap(result.getUri());
                    imageView.setImageBitmap(bitmap);
                try {



                    if (textRecognizer.a() && bitmap != null) {


                        // The builder fills in width and height from the bitmap, and the
                        // recognizer returns blocks keyed by their f value.
                        b frame = new b.a_2().a(bitmap).a();
                        SparseArray<d> textBlocks = textRecognizer.a(frame);
                        String blocks = "";
                        String lines = "";
                        String words = "";
                        for (int index = 0; index < textBlocks.size(); index++) {
                            //extract scanned text blocks here
                            d tBlock = textBlocks.valueAt(index);
                            // Each block adds its text plus two newlines, so blocks are separated
                            // by a blank line and the result ends with one.
                            blocks = blocks + tBlock.a() + "\n" + "\n";
                            for (c line : tBlock.b()) {
                                //extract scanned text lines here
                                lines = lines + line.a() + "\n";
                                for (c element : line.b()) {
                                    //extract scanned text words here
                                    words = words + element.a() + ", ";
                                }
                            }
                        }
                        // No blocks means nothing was found; otherwise the joined text replaces
                        // the field and the field is made visible.
                        if (textBlocks.size() == 0) {
                            Toast.makeText(ImageToTextActivity.this,
                                    "Scan Failed: Found nothing to scan", Toast.LENGTH_SHORT).show();
                        } else {
                            resultText =  blocks;
                            if (resultText.length() == 0) {
                                Toast.makeText(ImageToTextActivity.this,
                                        "Can't scan text.", Toast.LENGTH_SHORT).show();
                            } else {
                                resultEditText.setVisibility(View.VISIBLE);
                                resultEditText.setText(resultText);
                            }
                        }
                    } else {
                        resultEditText.setText("Could not set up the detector!");
                    }
                } catch (Exception e) {
                    // A failure during recognition is logged and shown, and the screen stays ready
                    // to scan again.
                    Log.e("FAILED", e.toString());
                    Toast.makeText(ImageToTextActivity.this,
                            "Can't scan text.", Toast.LENGTH_SHORT).show();
                    // The early return skips the button swap below.
                    return;
                }
                // Reached after any branch above that didn't throw, including when nothing was
                // found.
                scanButton.setVisibility(View.GONE);
                copyButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept so a crop result that returns to a recreated screen still matches its pick.
        outState.putSerializable("requestCode", requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_to_text);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);




        imageView = (ImageView) findViewById(R.id.imageView);
        scanButton = (Button)findViewById(R.id.btn_scan);
        resetButton = (Button)findViewById(R.id.btn_reset);
        copyButton = (Button)findViewById(R.id.btn_salin);

        resultEditText = (EditText) findViewById(R.id.textResult);
        if (savedInstanceState != null) {
            requestCode = (Integer) savedInstanceState.getSerializable("requestCode");
        }
        // One recognizer per activity instance, reused for every scan.
        textRecognizer = new e.a_2(getApplicationContext()).a();

        // replaces the VM policy with an empty one
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }

        scanButton.setVisibility(View.VISIBLE);

        scanButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Uses the same code that onActivityResult compares against.
                requestPermissionsThenPick(pickRequestCode);


            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final android.content.ClipboardManager clipboardManager =(android.content.ClipboardManager)
                        getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever resultText holds at the moment of the click, as plain text with
                // a fixed label.
                android.content.ClipData clip = android.content.ClipData.newPlainText("label",resultText);
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(),
                        "Teks tersalin.", Toast.LENGTH_SHORT).show();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only visibility changes here; resultText and the shown image stay as they are
                // until the next scan.
                scanButton.setVisibility(View.VISIBLE);
                copyButton.setVisibility(View.GONE);
                resultEditText.setVisibility(View.GONE);
            }
        });



    }

}
