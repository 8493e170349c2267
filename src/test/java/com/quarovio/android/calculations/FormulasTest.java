/*
 * Checks the static formula methods of the calculations package against hand-worked values, with
 * an exact or very tight tolerance on each.
 */
package com.quarovio.android.calculations;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormulasTest {

    @Test
    public void areasAndFlows() {
        // circleArea takes a diameter: d = 2 gives π·2²/4 = π.
        assertEquals(Math.PI, Area.circleArea(2), 1e-12);
        assertEquals(6, Area.product(2, 3), 0);
        // π/2 equals π·1²/4 times 2, so one argument acts as a diameter of 1 and the other as a
        // velocity of 2.
        assertEquals(Math.PI / 2, Flow.volumeFlow(2, 1), 1e-12);
        // 500 kg/s divided by a density of 1000 gives 0.5 m3/s.
        assertEquals(0.5, Flow.volumeFlowFromMassFlow(500, 1000), 0);
        assertEquals(2, MassFlow.massFlowFromDensity(0.002, 1000), 0);
        // 4186 W / (4186 · 1 K) = 1 kg/s, the inverse of powerFromMassFlow.
        assertEquals(1, MassFlow.massFlowFromPower(4186, 4186, 1), 0);
        assertEquals(4186, HeatPower.powerFromMassFlow(1, 4186, 1), 0);
        // ratio returns a float, here 1/4 = 0.25f.
        assertEquals(0.25f, MassFlow.ratio(1, 4), 0);
    }

    @Test
    public void orificeFlowAndItsDiameter() {
        // d = 0.05 m in a 0.1 m pipe: beta^4 = 1/16, q = 0.6·A(d)·2/sqrt(15/16) at 2 kPa of water.
        double q = Flow.orificeFlowRate(2000, 1000, 0.1, 0.05, 0.6);
        assertEquals(0.6 * Area.circleArea(0.05) * 2 / Math.sqrt(15.0 / 16), q, 1e-12);
        // Pressures of 3000 and 1000 differ by 2000, so the differential form must match the plain
        // result exactly.
        assertEquals(q, Flow.orificeFlowRateDifferential(3000, 1000, 1000, 0.1, 0.05, 0.6), 0);
        // Inverting the orifice formula from q must give back d = 0.05.
        assertEquals(0.05, Diameter.diameterInverseTerm(3000, 1000, 1000, q, 0.1, 0.6), 1e-12);
        // The same inputs give -1 from solveDiameter, while equal pressures on the next line give
        // the pipe diameter 0.1, and both results are pinned.
        assertEquals(-1, Diameter.solveDiameter(3000, 1000, 1000, q, 0.1, 0.6), 0);
        assertEquals(0.1, Diameter.solveDiameter(1000, 1000, 1000, q, 0.1, 0.6), 1e-12);
    }

    @Test
    public void reynoldsNumbersAndViscosities() {
        // Re = v·d/ν = 2·0.1/1e-6 = 2e5.
        assertEquals(2e5, ReNumber.reynoldsNumberFromVelocity(2, 0.1, 1e-6), 1e-6);
        // A flow of 2·A(0.1) through d = 0.1 is again a velocity of 2, so Re is unchanged.
        assertEquals(2e5, ReNumber.reynoldsNumberFromFlow(2 * Area.circleArea(0.1), 0.1, 1e-6), 1e-6);
        // μ = ρ·ν = 1000·1e-6 = 1e-3, and the next line inverts it.
        assertEquals(1e-3, DynVisc.dynamicViscosity(1000, 1e-6), 1e-18);
        assertEquals(1e-6, KinVisc.kinematicViscosity(1e-3, 1000), 1e-18);
    }

    @Test
    public void velocitiesAndDiameters() {
        // A flow of π/4 through a 1 m bore is 1 m/s, and the diameter form solves that pair back
        // to 1.
        assertEquals(1, Velocity.meanVelocity(Math.PI / 4, 1), 1e-12);
        assertEquals(1, Diameter.diameterFromFlowAndVelocity(Math.PI / 4, 1), 1e-12);
        // sqrt(2·(3000 − 1000)/1000) = 2.
        assertEquals(2, Velocity.velocityFromHeadDifference(3000, 1000, 1000), 1e-12);
        assertEquals(Math.sqrt(2 * 9.81 * 5), Velocity.velocityFromHead(5, 9.81), 1e-12);
        // Mach 2 times the speed of sound sqrt(γ·R·T).
        assertEquals(2 * Math.sqrt(1.4 * 287 * 300), Velocity.velocityFromMachNumber(2, 1.4, 287, 300), 1e-9);
        // 2·1·3/(1 + 3) = 1.5.
        assertEquals(1.5, Diameter.harmonicMean(1, 3), 0);
    }

    @Test
    public void headLossFormulas() {
        assertEquals(1.111e-11, MassFlow.headLossFromFlow(1e-6f, 0.01f, 0.1f, 1000f, 100f), 1e-16);
        assertEquals(Math.sqrt(0.1 / 1.111e-6) / 1000, Diameter.diameterFromFlowParameters(100, 100, 0.01, 1e-6, 1e-2), 1e-12);
    }
}
