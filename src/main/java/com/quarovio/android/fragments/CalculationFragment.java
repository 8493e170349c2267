/*
 * Base for a fragment that holds a calculator's input rows (FVinputer) and its physical values
 * (FisVal) and runs the calculation. performCalculation forwards to the subclass's calculate only
 * while initialized is true; otherwise it warns the user and logs. On each pause, the inputers'
 * units, values and input flags are written to the preferences file named by R.string.values_key.
 * On each resume they are read back into the same list, so fvInputers must already hold the
 * inputers when onResume runs.
 */
package com.quarovio.android.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.quarovio.android.R;
import com.quarovio.android.fragments.interfaces.CalculationObserver;
import com.quarovio.android.tools.FVinputer;
import com.quarovio.android.tools.FisVal;
import com.quarovio.android.tools.SaveLoadPreferences;
import com.quarovio.android.tools.Unit;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * A base class for all Fragments connected with the calculation part.
 */
public abstract class CalculationFragment extends Fragment implements CalculationObserver {

    protected View view;
    /**
     * Starts false; performCalculation and isReady both read it to decide whether the calculator
     * may be used.
     */
    protected boolean initialized=false;
    public List<FVinputer> fvInputers;
    public List<FisVal> fisVals;

    protected abstract void  createFVinputers();

    protected abstract void createFisVals();

    protected abstract void calculate();

    /**
     * If the fragment has not been initialized yet, we present an error message (toast) instead of calculating.
     */
    public final void performCalculation() {
        if (initialized) {
            calculate();
        } else {
            // getContext returns null once the fragment is detached, so the toast is skipped there
            // but the warning is still logged.
            if (getContext() != null) {
                Toast.makeText(getContext(), "Please wait, the calculator is not ready yet.", Toast.LENGTH_SHORT).show();
            }
            Log.w("CalculationFragment", "Calculation called before initialization.");
        }
    }

    protected List<Unit> readUnits(String system) {
        // If opening the asset fails, ins stays null and is passed on to FisVal.readUnits as it
        // is.
        InputStream ins = null;
        try {
            ins = getActivity().getAssets().open("units.xml");
        } catch (IOException e1) {
            Log.d("IOException", "Can't open xml file with units");
        }

        // system selects which units are read; the call ends in UnitsXMLParser through
        // Unit.readUnits.
        return FisVal.readUnits(ins, system);
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedPref = getActivity().getSharedPreferences(getString(R.string.values_key), Context.MODE_PRIVATE);
        // Keys are built from value symbols inside one shared file, so fragments whose values
        // share a symbol also share the stored entries.
        SaveLoadPreferences.savePrefs(getFVinputers(), sharedPref);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPref = getActivity().getSharedPreferences(getString(R.string.values_key), Context.MODE_PRIVATE);
        // A missing key leaves that inputer at its current unit, value or flag, because loadPrefs
        // uses those as defaults.
        SaveLoadPreferences.loadPrefs(getFVinputers(), sharedPref);
    }

    public List<FVinputer> getFVinputers() {
        return fvInputers;
    }

    public boolean isReady() {
        return initialized;
    }

    public abstract List<FisVal> getFisVals();
    
}
