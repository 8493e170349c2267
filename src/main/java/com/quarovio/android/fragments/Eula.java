package com.quarovio.android.fragments;

/**
 * Shows the licence text, eula.html, as Help shows its page.
 */
public class Eula extends Help {

    public Eula() {
        setHelpFileName("eula.html");
    }
}
