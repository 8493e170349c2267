/*
 * Base for a fragment where the user picks, with radio buttons, which quantities are entered and
 * which are calculated. It holds the CalculationObserver that MyPagerAdapter links to it, and
 * subclasses map a ToInput item to a change on that observer. Checked states are written on pause
 * to the preferences file named by R.string.selected_key and read back on resume, keyed by each
 * button's text.
 */
package com.quarovio.android.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.quarovio.android.R;
import com.quarovio.android.fragments.interfaces.CalculationObserver;
import com.quarovio.android.fragments.interfaces.SelectionSubject;
import com.quarovio.android.tools.SaveLoadPreferences;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectionFragment extends Fragment implements SelectionSubject {

    /**
     * Quantities whose role, entered or calculated, the selection can switch.
     */
    public enum ToInput {
        VOLUME_FLOW, MASS_FLOW, POWER,
        TEMPDIFFERENCE, TEMP2,
            VELOCITY, KIN_VISCOSITY, DYN_VISCOSITY, DIAMETER
    }
    
    private CalculationObserver calculation;

    /**
     * Holds the buttons whose checked states are saved and restored; createRadioButtons fills it
     * on each resume.
     */
    public List<RadioButton> radioButtons=new ArrayList<>();
    
    @Override
    public void setCalculation(CalculationObserver calculation) {
        this.calculation = calculation;
    }

    public abstract void setCalculation(ToInput item, boolean toInput);

    public CalculationObserver getCalculation() {
        return calculation;
    }

    public abstract void createRadioButtons();

    @Override
    public void onPause() {
        super.onPause();
        
        SharedPreferences sharedPref = getActivity().getSharedPreferences(getString(R.string.selected_key), Context.MODE_PRIVATE);
        // Buttons are keyed by their label, so two buttons with the same text share one stored
        // state.
        SaveLoadPreferences.saveSelected(radioButtons, sharedPref);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Must come before loading, so the list refers to the buttons of the current view when
        // their states are restored.
        createRadioButtons();
        SharedPreferences sharedPref = getActivity().getSharedPreferences(getString(R.string.selected_key), Context.MODE_PRIVATE);
        SaveLoadPreferences.loadSelected(radioButtons, sharedPref);
    }

}
