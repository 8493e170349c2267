package com.quarovio.android.calculations;

public abstract class Flow {

    public static double volumeFlow(double v, double d) {

        return v * Area.circleArea(d);
    }

    public static double volumeFlowFromMassFlow(double massFlow, double rho) {
        // Volume flow = mass flow / density.
        return massFlow/rho;
    }

    public static double orificeFlowRateDifferential(double p1, double p2, double rho, double D, double d, double c) {

        double deltaP = p1 - p2;
        return orificeFlowRate(deltaP, rho, D, d, c);
    }

    public static double orificeFlowRate(double deltaP, double rho, double D, double d, double c) {

        //  Orifice Cross-Sectional Area
        //  d - orifice diameter
        //  D - pipe inside diameter
        //  c - coefficient of discharge
        // (0 <= c <= 1), if c = 1-> no loss of energy

        double area, beta2, brack;

        area = Area.circleArea(d);
        // The bracket 1/sqrt(1−beta⁴) grows without bound as d approaches D; d equal to D gives
        // Infinity, and d greater than D gives NaN.
        beta2 = Math.pow(d / D, 2);
        brack = (1 / Math.sqrt(1 - Math.pow(beta2, 2)));
        // A negative deltaP makes the square root NaN.
        return c * (area * brack * Math.sqrt(2 * deltaP / rho));

    }
}
