package com.quarovio.android.fragments.interfaces;

import com.quarovio.android.fragments.SelectionFragment;

/**
 * A calculation that a SelectionFragment tells which values are inputs.
 */
public interface CalculationObserver {

    void setCalculation(SelectionFragment.ToInput toInput, boolean flag);
}
