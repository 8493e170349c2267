/*
 * Collects a FisVal, its EditText, its Spinner and a View through chained setters that each return
 * the builder, then passes all four to the FVinputer constructor in that order.
 */
package com.quarovio.android.tools.builders;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.quarovio.android.tools.FVinputer;
import com.quarovio.android.tools.FisVal;

public class FVinputerBuilder {

    private FisVal fisVal;
    private EditText editText;
    private Spinner spinner;
    private View view;

    public FVinputerBuilder setFisVal(FisVal fisVal) {
        this.fisVal = fisVal;
        return this;
    }

    public FVinputerBuilder setEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    public FVinputerBuilder setSpinner(Spinner spinner) {
        this.spinner = spinner;
        return this;
    }

    public FVinputerBuilder setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * Nothing is checked here: any part never set reaches the constructor as null, and each call
     * makes a new FVinputer from the current fields.
     */
    public FVinputer build() {
        return new FVinputer(fisVal, editText, spinner, view);
    }
}
