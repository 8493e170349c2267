package com.quarovio.android.fragments.interfaces;

/**
 * A selection that forwards the chosen inputs to its calculation.
 */
public interface SelectionSubject {

    void setCalculation(CalculationObserver calculation);
}
