/*
 * Rectangle and circle area helpers; circleArea takes a diameter, so d = 2 gives π.
 */
package com.quarovio.android.calculations;

public class Area {

    public static double product(double x, double y) {
        return x * y;
    }

    public static double circleArea(double d) {

        return Math.pow(d, 2) * Math.PI / 4;
    }
}
