/*
 * Reynolds number from velocity as v·d/ν, or from volume flow by substituting v = 4q/(πd²).
 */
package com.quarovio.android.calculations;

public class ReNumber {

    public static double reynoldsNumberFromVelocity(double v, double d, double nu) {

        return v * d / nu;
    }

    public static double reynoldsNumberFromFlow(double q, double d, double nu) {

        return 4 * q / (Math.PI * d * nu);
    }
}
