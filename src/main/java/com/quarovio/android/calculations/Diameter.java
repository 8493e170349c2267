/*
 * Pipe and orifice diameter formulas as independent static methods with no shared state.
 */
package com.quarovio.android.calculations;

public class Diameter {

    public static double solveDiameter(double p1, double p2, double rho, double q, double d, double c) {

        double D4 = Math.pow(d, 4);
        double Pi2 = Math.pow(Math.PI, 2);
        double Q2 = Math.pow(q, 2);
        double C2 = Math.pow(c, 2);
        // term = d⁴π²c²·2(p1 − p2)/(16q²ρ); the result d·(1 − term)^−¼ needs 1 − term positive.
        double term = D4 * Pi2 * C2 / (Q2 * 16) * 2 * (p1 - p2) / rho;

        // Returns −1.0 as a marker when term exceeds 1.
        return term > 1.0 ? -1.0 : d * Math.pow(1 - term, -0.25);
    }

    public static double harmonicMean(double x, double y) {

        // For x = 2 and y = 6 this gives 24/8 = 3.
        return 2 * y * x / (y + x);
    }

    public static double diameterInverseTerm(double p1, double p2, double rho, double q, double d, double c) {

        double D4 = Math.pow(d, 4);
        double Pi2 = Math.pow(Math.PI, 2);
        double Q2 = Math.pow(q, 2);
        double C2 = Math.pow(c, 2);
        double inverse = 1 / D4;
        double term = Pi2 * C2 / (Q2 * 16) * 2 * (p1 - p2) / rho + inverse;

        // Written as −1/4.0 so the exponent is −0.25; integer −1/4 would be 0.
        return Math.pow(term, -1 / 4.0);
    }

    public static double diameterFromFlowAndVelocity(double q, double v) {

        // Inverts q = v·πd²/4, so q = π/4 and v = 1 give d = 1.
        return Math.pow(q * 4 / (v * Math.PI), 0.5);
    }

    public static double diameterFromFlowParameters(double L, double hf, double f, double nu, double q) {

        double term = Math.pow(nu / (f * q), 0.5);
        return Math.pow((hf / (L * 1.111e-6)) * term, 0.5) / 1000;
    }
}
