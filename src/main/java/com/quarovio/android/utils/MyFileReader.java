/*
 * Reads a whole asset as UTF-8 into a StringBuilder and logs a failure instead of throwing it.
 */
package com.quarovio.android.utils;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class MyFileReader {

    /**
     * Returns the asset's UTF-8 text, line by line; empty when the asset can't be read.
     */
    public StringBuilder readText(AssetManager assetManager, String fileName) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName), StandardCharsets.UTF_8))) {
            String line;
            // readLine strips each line ending, so '\n' is added back after every line, and CRLF
            // text comes back with LF only.
            while ((line = reader.readLine()) != null)
                text.append(line).append('\n');
        } catch (IOException e) {
            // Lines read before a failure stay in the returned text, so a read that fails partway
            // gives partial text rather than empty text.
            Log.d("IOException", "Can't read " + fileName);
        }
        return text;
    }
}
