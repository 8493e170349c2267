package com.quarovio.android.calculations;

public class HeatPower {

    public static double powerFromMassFlow(double massFlow, double specificHeat, double temperatureDifference) {

        // P = qm·cp·deltaT, so 1 kg/s of water (4186) heated by 1 K gives 4186 W.
        return massFlow * specificHeat * temperatureDifference;
    }
}
