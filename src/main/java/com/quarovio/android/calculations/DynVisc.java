/*
 * Dynamic viscosity as density times kinematic viscosity: 1000 × 1e−6 gives 1e−3.
 */
package com.quarovio.android.calculations;

public class DynVisc {

    public static double dynamicViscosity(double rho, double nu) {

        return rho * nu;
    }
}
