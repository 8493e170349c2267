package com.quarovio.android.calculations;

public abstract class MassFlow {

    /*
    Mass flow through an orifice
    pIn = pressure before
    pOut = pressure after
    dIn = input diameter
    dOut = output diameter
    hf = pressure loss
    f = density (rho)
    λ = friction factor
    ξ = loss coefficient
    */
    public static float massFlowFromOrifice(float pIn, float pOut, float dIn, float dOut, float f, float hf, float l, float λ, float ξ) {
        // A here is the square of the circle area of dIn, not the area itself.
        double A = Math.pow((Area.circleArea(dIn)), 2);
        System.out.println("A= " + A);
        // Computed in double and cast once to float. pIn/pOut must be positive for the log, and a
        // negative radicand gives NaN.
        return (float) Math.pow((A * (Math.pow(pIn, 2) - Math.pow(pOut, 2)) / (l * hf * f) / (λ * dOut / dIn + ξ + Math.log(pIn / pOut) * 2)), 0.5);
    }


    /*
    Head loss from flow
    nu = kinematic viscosity
    q - flow
    D - pipe Diameter
    L - length
    */
    public static float headLossFromFlow(float nu, float q, float D, float rho, float L) {
        return (float) ((nu * 1.111e-6 * Math.pow(q * 1000, 2)) * Math.pow((D * L / rho),0.5));

    }

    public static double massFlowFromDensity(double q, double rho) {

        return rho*q;
    }

    public static double massFlowFromPower(double power, double specificHeat, double temperatureDifference) {

        // qm = P/(cp·deltaT), the inverse of HeatPower.powerFromMassFlow.
        return power / (specificHeat*temperatureDifference);
    }

    public static float ratio(float x, float y) {
        // Float division, so y = 0 gives Infinity or NaN instead of throwing.
        return x/y;
    }
}
