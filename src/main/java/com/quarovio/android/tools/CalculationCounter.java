package com.quarovio.android.tools;

import android.content.Context;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Scanner;

/**
 * Counts all calculations made, in a private file that is kept across starts.
 */
public class CalculationCounter {

    private final Context context;
    private final String fileName;

    public CalculationCounter(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    /**
     * Adds one to the stored total, 0 when no file exists yet, and returns the new total.
     */
    public int increaseTotal() {
        int total = 0;
        try (Scanner scanner = new Scanner(context.openFileInput(fileName))) {
            if (scanner.hasNextInt())
                total = scanner.nextInt();
        } catch (FileNotFoundException e) {
            Log.d("CalculationCounter", "No counter file yet");
        }
        total++;
        try (OutputStreamWriter writer = new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
            writer.write(String.valueOf(total));
        } catch (IOException e) {
            Log.d("IOException", "Can't write " + fileName);
        }
        return total;
    }
}
