/*
 * Builds a plain alert dialog with a fixed thank-you message and an OK button whose listener is
 * null, so OK only dismisses it.
 */
package com.quarovio.android.fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Shown once the total number of calculations reaches 100.
 */
public class CounterDialog extends DialogFragment {

    /**
     * getActivity() supplies the builder's context, so this relies on the fragment being attached
     * when the dialog is created.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("You have made 100 calculations. Thank you for using the calculator!")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
