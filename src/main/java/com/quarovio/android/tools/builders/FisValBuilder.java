/*
 * Gathers a FisVal's fields through chained setters, then build filters the unit list by
 * coefficient and turns the default unit's symbol into a position in the filtered list before
 * calling the FisVal constructor. Fields never set keep Java defaults, such as value 0.0 and
 * enabled false, and the last constructor argument is always false here.
 */
package com.quarovio.android.tools.builders;

import android.view.View;

import com.quarovio.android.tools.FisVal;
import com.quarovio.android.tools.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a FisVal; the default unit is given by its symbol and becomes its index in the units
 * kept.
 */
public class FisValBuilder {

    private FisVal.Type type;
    private List<Unit> units;
    /**
     * With this default no unit is dropped for its size unless setUnitsMax lowers the bound.
     */
    private double unitsMax = Double.MAX_VALUE;
    private String symbol;
    private String name;
    private String unit;
    private double value;
    private boolean enabled;
    private View view;

    public FisValBuilder setType(FisVal.Type type) {
        this.type = type;
        return this;
    }

    public FisValBuilder setUnits(List<Unit> units) {
        this.units = units;
        return this;
    }

    /**
     * Keeps only the units whose coefficient to SI is at most unitsMax.
     */
    public FisValBuilder setUnitsMax(double unitsMax) {
        this.unitsMax = unitsMax;
        return this;
    }

    public FisValBuilder setSymbol(String symbol) {
        this.symbol = symbol;
        return this;
    }

    public FisValBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public FisValBuilder setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public FisValBuilder setValue(double value) {
        this.value = value;
        return this;
    }

    public FisValBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public FisValBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public FisVal build() {
        List<Unit> kept = new ArrayList<>();
        // With units never set, this loop throws a NullPointerException. Kept units stay in the
        // given order, so the index found below counts positions in this filtered list.
        for (Unit u : units)
            if (u.coeff <= unitsMax)
                kept.add(u);
        // Units are equal by symbol alone.
        Unit defUnit = new Unit();
        defUnit.setSymbol(unit);
        // indexOf gives -1 when no kept unit has the default symbol, for example when setUnitsMax
        // removed that unit, and the -1 is passed to FisVal as it is.
        return new FisVal(type, kept, symbol, name, view, kept.indexOf(defUnit), value, enabled, false);
    }
}
