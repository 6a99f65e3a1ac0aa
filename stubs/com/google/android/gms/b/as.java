package com.google.android.gms.b;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the on-device OCR engine of Google Play services, which is not here: it hands the
 * bitmap on to Debian's tesseract command (package tesseract-ocr) and reads its TSV output.
 */
public class as {
    private final Context context;

    public as(Context context, at options) {
        this.context = context;
    }

    /**
     * Tells whether the tesseract command runs on this machine.
     */
    public boolean a() {
        try {
            return run("tesseract", "--version").waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }

    /**
     * One line per tesseract line, in reading order: f is its block_num and g its running index
     * within the block, since tesseract restarts line_num in each paragraph.
     */
    public am[] a(Bitmap bitmap, ae frame, ao region) {
        List<am> lines = new ArrayList<>();
        try {
            File image = File.createTempFile("ocr", ".png", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(image)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = run("tesseract", image.getPath(), "stdout", "tsv");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String lineKey = null;
            am line = null;
            List<av> words = new ArrayList<>();
            for (String row; (row = reader.readLine()) != null; ) {
                // level page block paragraph line word left top width height conf text
                String[] column = row.split("\t");
                if (!column[0].equals("5") || column.length < 12 || column[11].trim().isEmpty()) {
                    continue;
                }
                String key = column[2] + " " + column[3] + " " + column[4];
                if (!key.equals(lineKey)) {
                    close(line, words);
                    int block = Integer.parseInt(column[2]);
                    am next = new am();
                    next.f = block;
                    next.g = line != null && line.f == block ? line.g + 1 : 0;
                    lines.add(next);
                    line = next;
                    lineKey = key;
                }
                av word = new av();
                word.b = column[11];
                words.add(word);
            }
            close(line, words);
            process.waitFor();
            image.delete();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("tesseract failed", e);
        }
        return lines.toArray(new am[0]);
    }

    private static void close(am line, List<av> words) {
        if (line == null) {
            return;
        }
        line.a = words.toArray(new av[0]);
        StringBuilder text = new StringBuilder();
        for (av word : line.a) {
            text.append(text.length() == 0 ? "" : " ").append(word.b);
        }
        line.c = text.toString();
        words.clear();
    }

    private static Process run(String... command) throws IOException {
        return new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
    }
}
