/*
 * Turns a list of FisVal values into one report string.
 */
package com.quarovio.android.tools.interfaces;

import com.quarovio.android.tools.FisVal;

import java.util.List;

public interface ReportCreator {

    String createReport(List<FisVal> values);
}
