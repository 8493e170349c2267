/*
 * Gives a calculation one step, calculate, with no arguments and no result, so it works on state
 * the implementer already holds.
 */
package com.quarovio.android.calculations.interfaces;

public interface Calculation {

    void calculate();
}
