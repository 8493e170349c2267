/*
 * Drives HeatCalculation directly by setting its package-visible inputer and value fields, each
 * built with a single unit of coefficient 1 so the numbers are SI. Density, cp and t1 start as
 * inputs. Each test marks two more values as inputs, calls calculate and reads the outputs back
 * from the FisVal objects. The starting numbers describe water at cp 4186, and each expected
 * result follows from the chosen pair.
 */
package com.quarovio.android.calculations;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.quarovio.android.tools.FVinputer;
import com.quarovio.android.tools.FisVal;
import com.quarovio.android.tools.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * HeatCalculation with HeatPower: each chosen input fills the others; temperatures in °C.
 */
@RunWith(RobolectricTestRunner.class)
public class HeatCalculationTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final HeatCalculation heat = new HeatCalculation();

    /**
     * The unit list comes from a small inline XML text read by Unit.readUnits under element q. The
     * last FisVal flag is set only when the unit text ends in C, which here means t1 and t2.
     */
    private FVinputer inputer(String symbol, String units, double value, boolean isToInput) {
        String xml = "<units><q><unit symbol=\"" + units + "\" coeff=\"1\" system=\"both\"/></q></units>";
        List<Unit> list = Unit.readUnits(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), "q");
        FisVal fv = new FisVal(FisVal.Type.NORMAL, list, symbol, symbol, new View(context), 0, value, isToInput, units.endsWith("C"));
        FVinputer fvi = new FVinputer(fv, new EditText(context), new Spinner(context), new View(context));
        // Puts the FisVal's starting value into the new inputer's widgets before any test
        // calculates.
        fvi.setInitialValues();
        return fvi;
    }

    private static double shown(FVinputer fvi) {
        // Reads the computed number from the FisVal rather than parsing the EditText.
        return fvi.getFv().getValue();
    }

    @Before
    public void values() {
        heat.fviFlowRate = inputer("V", "m3/s", 0.001, false);
        heat.fviMassFlow = inputer("qm", "kg/s", 2, false);
        heat.fviDensity = inputer("ρ", "kg/m3", 1000, true);
        heat.fviPower = inputer("P", "W", 41860, false);
        heat.fviSpecHeat = inputer("cp", "J/kgK", 4186, true);
        heat.fviTempDifference = inputer("ΔT", "K", 10, false);
        heat.fviTemperature1 = inputer("t1", "°C", 80, true);
        heat.fviTemperature2 = inputer("t2", "°C", 50, false);
        // These fields hold the same FisVal objects as the inputers, so a value written through
        // either one is seen by both.
        heat.flowRate = heat.fviFlowRate.getFv();
        heat.massFlow = heat.fviMassFlow.getFv();
        heat.density = heat.fviDensity.getFv();
        heat.power = heat.fviPower.getFv();
        heat.tempDifference = heat.fviTempDifference.getFv();
        heat.temperature2 = heat.fviTemperature2.getFv();
    }

    @Test
    public void flowRateAndTemperatureDifferenceGiveMassFlowPowerAndOutletTemperature() {
        // qm = 1000·0.001 = 1 kg/s, P = 1·4186·10 = 41860 W and t2 = 80 − 10 = 70 °C.
        heat.fviFlowRate.isToInput(true);
        heat.fviTempDifference.isToInput(true);
        heat.calculate();
        assertEquals(1, shown(heat.fviMassFlow), 0);
        assertEquals(41860, shown(heat.fviPower), 0);
        assertEquals(70, shown(heat.fviTemperature2), 0);
    }

    @Test
    public void massFlowAndOutletTemperatureGiveFlowRateTemperatureDifferenceAndPower() {
        // ΔT = 80 − 50 = 30 K, V = 2/1000 = 0.002 m3/s and P = 2·4186·30 = 251160 W.
        heat.fviMassFlow.isToInput(true);
        heat.fviTemperature2.isToInput(true);
        heat.calculate();
        assertEquals(30, shown(heat.fviTempDifference), 0);
        assertEquals(0.002, shown(heat.fviFlowRate), 0);
        assertEquals(251160, shown(heat.fviPower), 0);
    }

    @Test
    public void powerGivesMassFlowAndFlowRate() {
        // qm = 41860/(4186·10) = 1 kg/s, then V = 1/1000 = 0.001 m3/s.
        heat.fviPower.isToInput(true);
        heat.fviTempDifference.isToInput(true);
        heat.calculate();
        assertEquals(1, shown(heat.fviMassFlow), 0);
        assertEquals(0.001, shown(heat.fviFlowRate), 0);
    }
}
