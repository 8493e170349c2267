/*
 * Shows radio buttons for volume flow, mass flow, velocity and diameter. Every change in checked
 * state, both checking and unchecking, is passed to the calculation fragment as a ToInput value
 * together with the new state. createRadioButtons looks the buttons up in the view stored by
 * onCreateView, so it must run after it.
 */
package com.quarovio.android.diameter.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.quarovio.android.diameter.R;
import com.quarovio.android.fragments.SelectionFragment;

import java.util.Arrays;

public class DiameterSelectionFragment extends SelectionFragment {

    private View view;


    /**
     * Static factory that returns a new instance with no arguments.
     */
    public static DiameterSelectionFragment init() {
        return new DiameterSelectionFragment();
    }

    /**
     * Android needs a public no-argument constructor to recreate a fragment after a configuration
     * change.
     */
    public DiameterSelectionFragment(){ }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_diameter_selection, container, false);

        return view;
    }

    @Override
    public void createRadioButtons() {
        RadioButton rbQ = view.findViewById(R.id.rbQ);
        RadioButton rbW = view.findViewById(R.id.rbW);
        RadioButton rbV = view.findViewById(R.id.rbV);
        RadioButton rbD = view.findViewById(R.id.rbD);
        // The listener fires with isChecked false when a button is unchecked, so that change is
        // passed on as well as the checking of another button.
        rbQ.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCalculation(ToInput.VOLUME_FLOW, isChecked);
            }
        });
        rbW.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCalculation(ToInput.MASS_FLOW, isChecked);
            }
        });
        rbV.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCalculation(ToInput.VELOCITY, isChecked);
            }
        });
        rbD.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCalculation(ToInput.DIAMETER, isChecked);
                Log.d(" ********* ", " its set "+isChecked);
            }
        });
        // List order is Q, W, V, D.
        radioButtons = Arrays.asList(rbQ, rbW, rbV, rbD);
    }

    @Override
    public void setCalculation(ToInput toInput, boolean flag){
        // Relies on the calculation fragment having been set beforehand, as the calculator does
        // with selection.setCalculation before attaching it on tablets.
        getCalculation().setCalculation(toInput, flag);
    }
}
