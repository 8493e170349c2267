/*
 * Checks that EmailReport fills its text template with the app title and one numbered entry per
 * value, where a normal value is printed with its unit and a coefficient is printed without one.
 */
package com.quarovio.android.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EmailReportTest {

    @Test
    public void templateIsFilledAndCoefficientsGetNoUnit() throws IOException {
        // Unit index 1 of the distance list is metres, so the value 2 reads as "2.0 m".
        FisVal diameter = new FisVal(FisVal.Type.NORMAL, FisValTest.units("distance"), "D", "Diameter", null, 1, 2, true, false);
        // This value has no unit list, so the report prints the bare number.
        FisVal friction = new FisVal(FisVal.Type.COEFFICIENT, null, "λ", "Friction factor", null, 0, 0.02, true, false);
        String report = new EmailReport(RuntimeEnvironment.getApplication(), "Pipe calculator", "emailReport.txt")
                .createReport(Arrays.asList(diameter, friction));
        assertEquals("Pipe calculator\n\nCalculation results:"
                + "\n\n1. Diameter (D):\nD = 2.0 m\n"
                + "\n\n2. Friction factor (λ):\nλ = 0.02\n"
                + "\n\nCalculated with Pipe calculator for Android.\n", report);
    }
}
