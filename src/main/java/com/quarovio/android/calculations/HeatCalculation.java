/*
 * Solves a heat-transfer balance between volume flow, mass flow and power on FVinputer fields,
 * using FisVal flags that mark which quantity the user entered. calculate reads every field in SI
 * units and first settles the temperature pair, because deltaT feeds each power formula that
 * follows. With temperatures 353 and 343 and temperature2 flagged, deltaT becomes 10. It then
 * fills the two quantities not flagged: with power flagged, 41800 W, cp 4180 and deltaT 10 give 1
 * kg/s, and density 1000 turns that into 0.001 m³/s.
 */
package com.quarovio.android.calculations;

import com.quarovio.android.calculations.interfaces.Calculation;
import com.quarovio.android.tools.FVinputer;
import com.quarovio.android.tools.FisVal;

public class HeatCalculation implements Calculation {

    public FVinputer fviFlowRate;
    public FVinputer fviMassFlow;
    public FVinputer fviDensity;
    public FVinputer fviPower;
    public FVinputer fviSpecHeat;
    public FVinputer fviTempDifference;
    public FVinputer fviTemperature1;
    public FVinputer fviTemperature2;

    public FisVal tempDifference;
    public FisVal flowRate;
    public FisVal massFlow;
    public FisVal power;
    public FisVal temperature2;
    public FisVal density;

    @Override
    public void calculate() {

        double q = fviFlowRate.getSIValue();
        double massFl = fviMassFlow.getSIValue();
        double rho = fviDensity.getSIValue();
        double p = fviPower.getSIValue();
        double cp = fviSpecHeat.getSIValue();
        double deltaT = fviTempDifference.getSIValue();
        double temp1 = fviTemperature1.getSIValue();
        double temp2 = fviTemperature2.getSIValue();
        double qm;

        if (tempDifference.isToInput()) {
            // Here the entered deltaT stays as read and is used below unchanged.
            fviTemperature2.setText(temp1 - deltaT);
        } else if(temperature2.isToInput()) {
            deltaT = Math.abs(temp1 - temp2);
            fviTempDifference.setText(deltaT);
        }


        if (flowRate.isToInput()) {
            // Mass flow is rho·q, so 0.002 × 1000 gives 2.
            massFl = MassFlow.massFlowFromDensity(q, rho);
            p = HeatPower.powerFromMassFlow(massFl, cp, deltaT);
            fviMassFlow.setText(massFl);
            fviPower.setText(p);

        } else if (massFlow.isToInput()) {
            q = Flow.volumeFlowFromMassFlow(massFl, rho);
            p = HeatPower.powerFromMassFlow(massFl, cp, deltaT);
            fviFlowRate.setText(q);
            fviPower.setText(p);
        } else if (power.isToInput()) {
            qm = MassFlow.massFlowFromPower(p, cp, deltaT);
            q = Flow.volumeFlowFromMassFlow(qm, rho);
            fviMassFlow.setText(qm);
            fviFlowRate.setText(q);
        }

    }
}
