/*
 * Kinematic viscosity as dynamic viscosity divided by density, nu = eta/rho.
 */
package com.quarovio.android.calculations;

public class KinVisc {

    public static double kinematicViscosity(double eta, double rho) {

        return eta / rho;
    }

}
