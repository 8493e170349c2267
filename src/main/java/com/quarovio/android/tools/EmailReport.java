/*
 * Builds a report string from a template asset. The text CALCULATION_REPORT is replaced with a
 * numbered list of the given values, and CALCULATOR_NAME is replaced with the calculator's name.
 */
package com.quarovio.android.tools;

import android.content.Context;
import android.content.res.AssetManager;

import com.quarovio.android.tools.interfaces.ReportCreator;
import com.quarovio.android.utils.MyFileReader;

import java.util.List;

public class EmailReport implements ReportCreator {

    private Context context;
    private final String calculatorName;
    private final String fileName;

    public EmailReport(Context context, String calculatorName, String fileName) {
        this.context=context;
        this.calculatorName=calculatorName;
        this.fileName=fileName;
    }
    
    @Override
    public String createReport(List<FisVal> values) {
        AssetManager assetManager=context.getAssets();
        MyFileReader reader=new MyFileReader();
        StringBuilder stringBuilder=reader.readText(assetManager, fileName);

        StringBuilder typedData=new StringBuilder();
        // Numbering of the entries starts at 1.
        int i=1;
        for (FisVal value: values) {
            // For example, the first value, with symbol Q, value 2.5 and unit symbol m, yields the
            // line "1. name (Q):" followed by "Q = 2.5 m".
            typedData.append("\n\n" + i + ". " + value.getName() + " (" + value.getSymbol() + "):\n");
            typedData.append(value.getSymbol() + " = " + value.getStringValue());
            // Coefficients are written without a unit symbol.
            if (value.getType()==FisVal.Type.NORMAL)
                typedData.append(" " + value.getUnitSymbol());
            typedData.append("\n");
            i++;
        }
        // String.replace substitutes every occurrence of each placeholder in the template.
        return stringBuilder.toString().replace("CALCULATION_REPORT", typedData).replace("CALCULATOR_NAME", calculatorName);
    }

}
