package com.quarovio.android.calculations;

public class Area {

    public static double product(double x, double y) {
        return x * y;
    }

    public static double circleArea(double x) {

        // Takes a diameter: pi·d²/4, so d = 2 gives pi.
        return Math.pow(x, 2) * Math.PI / 4;
    }
}
