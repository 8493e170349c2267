/*
 * Builds six physical quantities (volume flow, mass flow, density, diameter, velocity and area)
 * from string resources, and binds each one to an edit text and a spinner through an FVinputer.
 * onViewCreated must store the view first, because both build steps read resources and widgets
 * through it, and the FisVals must exist before the inputers that wrap them. calculate reads SI
 * values from the inputers, derives either mass or volume flow, then either velocity or diameter,
 * and finally the area. Each derived value is written back into its field. setCalculation passes
 * the selection fragment's radio choices on to the matching inputer.
 */
package com.quarovio.android.diameter.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarovio.android.calculations.Area;
import com.quarovio.android.calculations.Diameter;
import com.quarovio.android.calculations.Flow;
import com.quarovio.android.calculations.MassFlow;
import com.quarovio.android.calculations.Velocity;
import com.quarovio.android.diameter.R;
import com.quarovio.android.fragments.CalculationFragment;
import com.quarovio.android.fragments.SelectionFragment;
import com.quarovio.android.tools.FVinputer;
import com.quarovio.android.tools.FisVal;
import com.quarovio.android.tools.builders.FVinputerBuilder;
import com.quarovio.android.tools.builders.FisValBuilder;

import java.util.Arrays;
import java.util.List;

public class DiameterCalculationFragment extends CalculationFragment {

    /**
     * One inputer per quantity, each tied to the FisVal of the same name in the next field.
     */
    private FVinputer fviFlowRate, fviMassFlow, fviDensity, fviDiameter, fviVelocity, fviArea;
    private FisVal flowRate, massFlow, density, diameter, velocity, area;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diameter_calculation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be stored before createFisVals, which calls view.getResources() for every quantity.
        this.view = view;
        createFisVals();
        createFVinputers();
        // The flag is raised only after both build steps have finished, so a failure in either one
        // leaves the fragment uninitialized.
        initialized = true;
    }

    @Override
    protected void createFisVals() {
        // Each quantity takes its symbol, name, unit, default value and enabled flag from string
        // resources. Double.parseDouble throws NumberFormatException when the value text is not a
        // number, and Boolean.parseBoolean gives false for any text other than "true" in any case.
        flowRate = new FisValBuilder().
                setType(FisVal.Type.NORMAL).
                setUnits(readUnits("volumeFlow")).
                setSymbol(view.getResources().getString(R.string.symbolQ)).
                setName(view.getResources().getString(R.string.nameQ)).
                setUnit(view.getResources().getString(R.string.unitQ)).
                setValue(Double.parseDouble(view.getResources().getString(R.string.valueQ))).
                setEnabled(Boolean.parseBoolean(view.getResources().getString(R.string.enabledQ))).
                setView(view).
                build();
        massFlow = new FisValBuilder().
                setType(FisVal.Type.NORMAL).
                setUnits(readUnits("massFlow")).
                setSymbol(view.getResources().getString(R.string.symbolW)).
                setName(view.getResources().getString(R.string.nameW)).
                setUnit(view.getResources().getString(R.string.unitW)).
                setValue(Double.parseDouble(view.getResources().getString(R.string.valueW))).
                setEnabled(Boolean.parseBoolean(view.getResources().getString(R.string.enabledW))).
                setView(view).
                build();
        density = new FisValBuilder().
                setType(FisVal.Type.NORMAL).
                setUnits(readUnits("density")).
                setSymbol(view.getResources().getString(R.string.symbolRo)).
                setName(view.getResources().getString(R.string.nameRo)).
                setUnit(view.getResources().getString(R.string.unitRo)).
                setValue(Double.parseDouble(view.getResources().getString(R.string.valueRo))).
                setEnabled(Boolean.parseBoolean(view.getResources().getString(R.string.enabledRo))).
                setView(view).
                build();
        // Of the six quantities, only the diameter also calls setUnitsMax, with 0.4.
        diameter = new FisValBuilder().
                setType(FisVal.Type.NORMAL).
                setUnits(readUnits("distance")).setUnitsMax(0.4).
                setSymbol(view.getResources().getString(R.string.symbolD)).
                setName(view.getResources().getString(R.string.nameD)).
                setUnit(view.getResources().getString(R.string.unitD)).
                setValue(Double.parseDouble(view.getResources().getString(R.string.valueD))).
                setEnabled(Boolean.parseBoolean(view.getResources().getString(R.string.enabledD))).
                setView(view).
                build();
        velocity = new FisValBuilder().
                setType(FisVal.Type.NORMAL).
                setUnits(readUnits("velocity")).
                setSymbol(view.getResources().getString(R.string.symbolV)).
                setName(view.getResources().getString(R.string.nameV)).
                setUnit(view.getResources().getString(R.string.unitV)).
                setValue(Double.parseDouble(view.getResources().getString(R.string.valueV))).
                setEnabled(Boolean.parseBoolean(view.getResources().getString(R.string.enabledV))).
                setView(view).
                build();
        area = new FisValBuilder().
                setType(FisVal.Type.NORMAL).
                setUnits(readUnits("area")).
                setSymbol(view.getResources().getString(R.string.symbolA)).
                setName(view.getResources().getString(R.string.nameA)).
                setUnit(view.getResources().getString(R.string.unitA)).
                setValue(Double.parseDouble(view.getResources().getString(R.string.valueA))).
                setEnabled(Boolean.parseBoolean(view.getResources().getString(R.string.enabledA))).
                setView(view).
                build();
        // This order (diameter first) differs from the inputer list order, so callers of
        // getFisVals see diameter, velocity, flow rate, mass flow, density, area.
        fisVals = Arrays.asList(diameter, velocity, flowRate, massFlow, density, area);
    }

    @Override
    protected void createFVinputers() {
        // Each inputer is tied to its quantity's text field (txt*) and unit spinner (chl*) found
        // in this fragment's view.
        fviFlowRate = new FVinputerBuilder().setFisVal(flowRate).setEditText(view.findViewById(R.id.txtQ)).setSpinner(view.findViewById(R.id.chlQ)).setView(view).build();
        fviMassFlow = new FVinputerBuilder().setFisVal(massFlow).setEditText(view.findViewById(R.id.txtW)).setSpinner(view.findViewById(R.id.chlW)).setView(view).build();
        fviDensity = new FVinputerBuilder().setFisVal(density).setEditText(view.findViewById(R.id.txtRo)).setSpinner(view.findViewById(R.id.chlRo)).setView(view).build();
        fviDiameter = new FVinputerBuilder().setFisVal(diameter).setEditText(view.findViewById(R.id.txtD)).setSpinner(view.findViewById(R.id.chlD)).setView(view).build();
        fviVelocity= new FVinputerBuilder().setFisVal(velocity).setEditText(view.findViewById(R.id.txtV)).setSpinner(view.findViewById(R.id.chlV)).setView(view).build();
        fviArea= new FVinputerBuilder().setFisVal(area).setEditText(view.findViewById(R.id.txtA)).setSpinner(view.findViewById(R.id.chlA)).setView(view).build();

        fvInputers = Arrays.asList(fviFlowRate, fviMassFlow, fviDensity, fviDiameter, fviVelocity, fviArea);
        for(FVinputer fvi : fvInputers)
            fvi.setInitialValues();// initial value has to be former set in FisVals
    }
    @Override
    public void calculate(){

        // values to calculate
        double q, w, d, v, ro;

        // read GUI values
        ro = fviDensity.getSIValue();
        // All five inputs are read up front, and the branches below then overwrite whichever of
        // them gets derived. Density is never derived, so it always acts as an input.
        q = fviFlowRate.getSIValue();
        w = fviMassFlow.getSIValue();
        v = fviVelocity.getSIValue();
        d = fviDiameter.getSIValue();

        // calculate
        if(flowRate.isToInput()) {
            // When flow rate is the input, the mass flow read from the screen is discarded and
            // replaced by one computed from q and ro. Otherwise q is replaced by a value computed
            // from w and ro.
            w = MassFlow.massFlowFromDensity(q, ro);
            fviMassFlow.setText(w);
        }
        else {
            q = Flow.volumeFlowFromMassFlow(w, ro);
            fviFlowRate.setText(q);
        }

        // This block has to come after the flow block, because both of its branches use q, which
        // may just have been derived. Only the flowRate and diameter FisVals decide which branch
        // runs.
        if(diameter.isToInput()) {
            v = Velocity.meanVelocity(q, d);
            fviVelocity.setText(v);
        }
        else {
            d = Diameter.diameterFromFlowAndVelocity(q, v);
            fviDiameter.setText(d);
        }

        // The area is always derived from d, which is either the entered diameter or the one just
        // computed. The area field is never read as an input.
        double a = Area.circleArea(d);
        fviArea.setText(a);
    }

    @Override
    public List<FisVal> getFisVals() {
        return fisVals;
    }

    @Override
    public void setCalculation(SelectionFragment.ToInput toInput, boolean flag){
        // A null toInput throws NullPointerException here, and any constant not listed leaves
        // every inputer unchanged. Density and area have no case.
        switch (toInput){
            case VOLUME_FLOW:
                fviFlowRate.isToInput(flag);
                break;
            case MASS_FLOW:
                fviMassFlow.isToInput(flag);
                break;
            case VELOCITY:
                fviVelocity.isToInput(flag);
                break;
            case DIAMETER:
                fviDiameter.isToInput(flag);
                break;
        }
    }
}
