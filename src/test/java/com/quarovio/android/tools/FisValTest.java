/*
 * Exercises FisVal with units read from the real units.xml asset or from a small inline
 * temperature list, running under Robolectric so Views and toasts work. Each test builds a fresh
 * value, then checks number parsing, rounding, unit switches and SI conversion through the shown
 * value and the SI value.
 */
package com.quarovio.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Number reading, rounding and unit conversion of FisVal, and the units read from units.xml.
 */
@RunWith(RobolectricTestRunner.class)
public class FisValTest {

    /**
     * Every coefficient here is 1, so the different results in the temperature test cannot come
     * from the coefficients alone.
     */
    static final String TEMPERATURES = "<units><temperature><unit symbol=\"K\" coeff=\"1\" system=\"both\"/>"
            + "<unit symbol=\"°C\" coeff=\"1\" system=\"metric\"/><unit symbol=\"°F\" coeff=\"1\" system=\"imperial\"/>"
            + "</temperature></units>";

    /**
     * The path is relative to the module directory the tests run from. Try-with-resources closes
     * the stream after parsing, and EmailReportTest also uses this helper.
     */
    static List<Unit> units(String quantity) throws IOException {
        try (InputStream units = new FileInputStream("src/main/assets/units.xml")) {
            return Unit.readUnits(units, quantity);
        }
    }

    static List<Unit> temperatures() {
        return Unit.readUnits(new ByteArrayInputStream(TEMPERATURES.getBytes(StandardCharsets.UTF_8)), "temperature");
    }

    /**
     * The value starts at unit index 1, metres, with value 2, so its SI value is 2.
     */
    private static FisVal diameterInMetres() throws IOException {
        View view = new View(RuntimeEnvironment.getApplication());
        return new FisVal(FisVal.Type.NORMAL, units("distance"), "D", "Diameter", view, 1, 2, true, false);
    }

    @Test
    public void unitsAreParsedPerQuantity() throws IOException {
        List<Unit> distance = units("distance");
        assertEquals("[km, m, cm, mm, ft, in]", symbols(distance));
        // Index 4 is feet, at 0.3048 m each and imperial, while index 1, metres, is metric.
        assertEquals(0.3048, distance.get(4).coeff, 0);
        assertEquals(Unit.UnitSystem.EN, distance.get(4).system);
        assertEquals(Unit.UnitSystem.SI, distance.get(1).system);
        assertEquals("[m/s, km/h, ft/s, mph]", symbols(units("velocity")));
        assertEquals(Unit.UnitSystem.BOTH, temperatures().get(0).system);
        // A quantity that yields no units gives an empty list rather than failing.
        assertEquals(0, units("pressure").size());
    }

    private static String symbols(List<Unit> units) {
        StringBuilder symbols = new StringBuilder();
        for (Unit unit : units)
            symbols.append(symbols.length() == 0 ? "[" : ", ").append(unit.symbol);
        return symbols.append("]").toString();
    }

    @Test
    public void typedNumbersAreNormalised() throws IOException {
        FisVal d = diameterInMetres();
        // The inputs below show that a comma as decimal mark, surrounding spaces, exponents and a
        // leading or trailing point are all accepted, that empty text reads as zero, and that none
        // of them raises a toast.
        assertEquals(1.5, d.getSIValue("1,5"), 0);
        assertEquals(2000, d.getSIValue(" 2e3 "), 0);
        assertEquals(1000, d.getSIValue("1.e3"), 0);
        assertEquals(0.5, d.getSIValue(",5"), 0);
        assertEquals(5, d.getSIValue("05"), 0);
        assertEquals(7, d.getSIValue("7."), 0);
        assertEquals(-5, d.getSIValue("-5"), 0);
        assertEquals(0, d.getSIValue(""), 0);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongNumberToastsAndGivesZero() throws IOException {
        FisVal d = diameterInMetres();
        // One stray character rejects the whole text, giving 0 and a toast that names the symbol.
        assertEquals(0, d.getSIValue("1,5x"), 0);
        assertEquals("Wrong number input for D!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void valuesAreRoundedAndConvertedBetweenUnits() throws IOException {
        FisVal d = diameterInMetres();
        // Values are rounded to five significant figures, so 123456.7 becomes 123460 and
        // -0.000123456 becomes -1.2346E-4.
        assertEquals(123460, d.roundToSignificantFigures(123456.7), 0);
        assertEquals(-1.2346E-4, d.roundToSignificantFigures(-0.000123456), 0);
        assertEquals(0, d.roundToSignificantFigures(0), 0);

        // Switching from metres to index 3, millimetres, returns the shown value 2 × 1000 = 2000,
        // while the SI value stays 2.
        assertEquals(2000, d.unitChanged(3), 0);
        assertEquals("mm", d.getUnitSymbol());
        assertEquals(2, d.getSIValue(), 0);
        // Index 5 is inches, so 0.0254 m shows as 1.
        d.unitChanged(5);
        d.setValueFromSI(0.0254);
        assertEquals(1, d.getValue(), 0);
    }

    @Test
    public void temperaturesConvertByTheirScale() {
        FisVal t = new FisVal(FisVal.Type.NORMAL, temperatures(), "t", "Temperature", null, 1, 50, true, true);
        // 50 in unit index 1, °C, is stored as 323 K, and switching to °F shows 50 × 9/5 + 32 =
        // 122.
        assertEquals(323, t.getSIValue(), 0);
        assertEquals(122, t.unitChanged(2), 0);
        // Converting back from °F only holds within a small tolerance, while switching to K shows
        // exactly 323 again.
        assertEquals(323, t.getSIValue(), 1e-5);
        assertEquals(323, t.unitChanged(0), 0);
        t.unitChanged(1);
        t.setValueFromSI(373);
        assertEquals(100, t.getValue(), 0);
    }
}
