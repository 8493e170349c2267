/*
 * Writes and reads calculator state in SharedPreferences, keyed by a value's symbol or a radio
 * button's label plus a fixed suffix. For each FVinputer, savePrefs stores the unit index (not for
 * coefficients), the value text and the input flag. loadPrefs pushes the stored entries back
 * through the inputer so the widgets and the FisVal change together; a missing key falls back to
 * the current setting. Radio buttons store their checked state.
 */
package com.quarovio.android.tools;

import android.content.SharedPreferences;
import android.widget.RadioButton;

import java.util.List;

public class SaveLoadPreferences {

    private static final String unitKeyExt=" - unit";
    private static final String valueKeyExt=" - value";
    private static final String enabledKeyExt=" - enabled";
    private static final String selectedKeyExt=" - selected";

    public static void savePrefs(List<FVinputer> fvInputers, SharedPreferences sharedPref) {
        SharedPreferences.Editor editor=sharedPref.edit();

        for (FVinputer fVinputer : fvInputers) {
            FisVal fv=fVinputer.getFv();
            if (fv.getType()!= FisVal.Type.COEFFICIENT) {
                // For example, symbol Q is stored under the key "Q - unit".
                String key=fv.getSymbol()+unitKeyExt;
            editor.putInt(key, fv.getUnit());
        }
            String key=fv.getSymbol()+valueKeyExt;
            editor.putString(key, fv.getStringValue());
            key=fv.getSymbol()+enabledKeyExt;
            editor.putBoolean(key, fv.isToInput());
        }
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();
    }

    public static void loadPrefs(List<FVinputer> fvInputers, SharedPreferences sharedPref) {
        for (FVinputer fVinputer : fvInputers) {
            FisVal fv=fVinputer.getFv();
            if (fv.getType()!= FisVal.Type.COEFFICIENT) {
                String key=fv.getSymbol()+unitKeyExt;
                int unit=sharedPref.getInt(key, fv.getUnit());
                // The unit is restored before the value, so the stored text is applied as a number
                // in the restored unit.
                fVinputer.setUnitSpinner(unit);
        }
            String key=fv.getSymbol()+valueKeyExt;
            String stringValue=sharedPref.getString(key, fv.getStringValue());
            // Stored text that does not parse is set as 0.0 by setValue(String).
            fVinputer.setValueText(stringValue);
            key=fv.getSymbol()+enabledKeyExt;
            boolean isToInput=sharedPref.getBoolean(key, fv.isToInput());
            fVinputer.isToInput(isToInput);
        }
    }
    
    public static void saveSelected(List<RadioButton> radioButtons, SharedPreferences sharedPref) {
        SharedPreferences.Editor editor=sharedPref.edit();

        for (RadioButton rb : radioButtons) {
            String key=rb.getText()+selectedKeyExt;
            editor.putBoolean(key, rb.isChecked());
        }
        editor.apply();
    }

    public static void loadSelected(List<RadioButton> radioButtons, SharedPreferences sharedPref) {
        for (RadioButton rb : radioButtons) {
            String key=rb.getText()+selectedKeyExt;
            // A missing key keeps the button's current checked state.
            boolean isChecked=sharedPref.getBoolean(key, rb.isChecked());
            rb.setChecked(isChecked);
        }
    }
}
