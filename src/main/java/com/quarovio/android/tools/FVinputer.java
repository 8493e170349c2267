/*
 * Binds one FisVal to its text field and unit spinner. The spinner lists the value's unit symbols
 * in order, so a spinner position is also an index into the FisVal's unit list. Choosing a unit
 * reads the current text, converts the number through SI and writes it back in the new unit. For
 * coefficients no spinner is attached.
 */
package com.quarovio.android.tools;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

public class FVinputer {

    private FisVal fv;
    private EditText txt;
    private Spinner spinner;
    private final View view;
    
    public FVinputer(FisVal fv, EditText txt, Spinner spinner, View view) {
        this.view=view;
        // setFv must come before setSpinner, which reads the units from the value.
        setFv(fv);
        setTxt(txt);
        // For a coefficient the spinner field stays null.
        if (fv.getType()!=FisVal.Type.COEFFICIENT)
            setSpinner(spinner);
    }
    
    public FisVal getFv() {
        return fv;
    }

    public void setFv(FisVal fv) {
        this.fv = fv;
    }

    public void setTxt(EditText txt) {
        this.txt = txt;
    }

    public void setSpinner(Spinner sp) {
        spinner=sp;
        
        // view is used only for its context.
        ArrayAdapter<String> units=new ArrayAdapter<>(view.getContext(), android.R.layout.simple_spinner_item);
        units.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (Unit unit: fv.getUnits())
            units.add(unit.symbol);
        spinner.setAdapter(units);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {
                // Text edited but not yet stored is saved first, in the old unit. For example,
                // 1000 in a unit with coeff 0.001 becomes 1 in SI, which then shows as 1.0 after
                // switching to a unit with coeff 1.
                fv.setValue(txt.getText().toString()); //Actualize value
                txt.setText(fv.unitChanged(position).toString()); //Change unit and number
            }
        });
    }

    public void setValueText(String value) {
        txt.setText(value);
        // The text and the value are updated together, so the field and the FisVal agree.
        fv.setValue(value);
    }

    public void setUnitSpinner(int unit) {
        spinner.setSelection(unit);
        fv.setUnit(unit);
    }

    public void isToInput(boolean value) {
        txt.setEnabled(value);
        fv.isToInput(value);
    }

    public double getSIValue() {
        // The text is parsed through FisVal.correctValue, which also stores the parsed number in
        // the value.
        return fv.getSIValue(txt.getText().toString());
    }

    public void setText(double value) {
        fv.setValueFromSI(value);
        // setValueFromSI rounds the value to five significant figures before it is displayed.
        txt.setText(fv.getStringValue());
    }

    public void setInitialValues() {
        // The text comes first: a spinner may report the selection at once, and its listener
        // reads the text.
        txt.setText(fv.getStringValue());
        if (fv.getType()!=FisVal.Type.COEFFICIENT)
            spinner.setSelection(fv.getUnit());
        txt.setEnabled(fv.isToInput());
    }

    @Override
    public String toString() {
        return "FV inputer " + fv.getSymbol();
    }
}
