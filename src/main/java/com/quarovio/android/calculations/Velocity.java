/*
 * Velocity formulas, each a single closed-form expression with no shared state and no required
 * call order.
 */
package com.quarovio.android.calculations;

public class Velocity {

    public static double velocityFromMachNumber(double a, double y, double r, double T) {

        return Math.pow(T * y * r, 0.5) * a;
    }

    public static double velocityFromHeadDifference(double p1, double p2, double rho) {

        // The same form as Torricelli, with head replaced by pressure difference over density.
        return Math.pow(2 * (p1 - p2) / rho, 0.5);
    }

    public static double velocityFromHead(double h, double g) {

        // Torricelli: v = sqrt(2·g·h).
        return Math.pow(2*g*h, 0.5);
    }

    public static double meanVelocity(double q, double d) {

        // Flow divided by pipe cross-section: q = π/4 and d = 1 give 1.
        return  q / (d * d * Math.PI / 4);
    }

    /*Velocity calculation using the pressure loss of a compressible gas
     */
    public static double velocityFromPressureLoss(double p1, double p2, double rho, double d, double kp) {

        double d2 = Math.pow(d, 2);
        // k is kp − 1 and serves as the denominator of the exponent kp/k below.
        double k = kp - 1;
        return Math.pow((p1-p2) / ((Math.pow(k / 2 * d2 + 1, kp / k) - 1) * rho / (d2 * kp)), 0.5);
    }
}
