/*
 * Holds one physical quantity: its number in the chosen unit, the units it may be shown in and the
 * index of the chosen unit. getSIValue converts to SI by multiplying by the unit's coefficient,
 * or, for temperatures, by an offset picked from the last letter of the unit symbol.
 * setValueFromSI converts back and rounds to five significant figures. Text reaches the value
 * either through the lenient correctValue, used when reading input for SI, or through the simpler
 * setValue(String).
 */
package com.quarovio.android.tools;

import android.view.View;
import android.widget.Toast;

import java.io.InputStream;
import java.util.List;

public class FisVal {
    
    public enum Type {
        NORMAL, COEFFICIENT
    }

    private double value;
    private final String symbol;
    private final String name;
    /**
     * Index into units; FVinputer uses the same number as the spinner position.
     */
    private int unit;
    private final List<Unit> units;
    private final View view;
    private final Type type; //coefficient or normal
    private boolean isToInput=false;
    public String[] list;
    /**
     * When true, conversion uses the K, C and F offsets instead of coeff.
     */
    public boolean isTemperature;


    
    public FisVal(Type type, List<Unit> units, String symbol, String name, View view, int defUnit, double value, boolean isToInput, boolean isTemperature) {
        this.type=type;
        this.view=view;
        this.units=units;
        this.symbol=symbol;
        this.name=name;
        this.unit=defUnit;
        this.value=value;
        this.isToInput=isToInput;
        this.isTemperature=isTemperature;
    }

    public Type getType() {
        return type;
    }
    
    public void setUnit(int unit) {
        this.unit=unit;
    }

    public int getUnit() {
        return unit;
    }
    
    public Double unitChanged(int unit) {
        // Converts old unit to SI to new unit. For example, 25 with a unit ending in C gives 298.0
        // in SI, which is shown as 298.0 after switching to a unit ending in K.
        value=getSIValue();
        this.unit=unit;
        setValueFromSI(value);
        return roundToSignificantFigures(value);
    }

    public boolean isToInput() {
        return isToInput;
    }

    public void isToInput(boolean isToInput) {
        this.isToInput = isToInput;
    }

    public final String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    private double correctValue(String valueString) {
        // For example, ",5" turns into ".5" after the comma swap and into "0.5" at the
        // leading-point step.
        String valueStr = valueString.trim();
        double value;
        if (valueStr.equals(""))
            value=0d;
        else {
            valueStr=valueStr.replace(",", ".").replace("e", "E");
            // A single leading zero that is not followed by a point is dropped, so "05" becomes
            // "5"; one zero is removed per call.
            if (valueStr.startsWith("0") && valueStr.length()>1 && valueStr.charAt(1)!='.')
                valueStr=valueStr.substring(1, valueStr.length());
            if (valueStr.startsWith("."))
                valueStr="0"+valueStr;
            if (valueStr.endsWith(".")) {
                valueStr=valueStr.substring(0, valueStr.length()-1);
            }
            // For example, "2.E3" has its point just before the exponent, so every point is
            // removed, giving "2E3", which is 2000.
            if (valueStr.indexOf('.')==valueStr.indexOf('E')-1) {
                valueStr=valueStr.replace(".", "");
            }
            // A leading plus or E is stripped; a minus stays, so "-5" is read as -5.
            if (valueStr.startsWith("E") || valueStr.startsWith("+")) {
                valueStr=valueStr.substring(1);
            }
            // A dangling exponent or sign is cut off, so "3E" is read as 3.
            if (valueStr.endsWith("E") || valueStr.endsWith("+") || valueStr.endsWith("-")) {
                valueStr=valueStr.substring(0, valueStr.length()-1);
            }
            try {
                value=Double.parseDouble(valueStr);
                // The parsed number is stored here as well as returned.
                setValue(value);
            } catch (NumberFormatException nfe) {
                // On failure a toast names the symbol, and 0 is returned without being stored
                // here.
                Toast.makeText(view.getContext(), "Wrong number input for " + getSymbol() + "!", Toast.LENGTH_SHORT).show();
                value=0d;
            }
        }
        return value;
    }

    public String getStringValue() {
        return String.valueOf(value);
    }
    
    /**
     * Unlike correctValue, only a comma is read as the decimal point: null, blank or unparsable
     * text gives 0.0.
     */
    public void setValue(String newValueStr) {
        if (newValueStr==null || newValueStr.trim().isEmpty())
            setValue(0.0);
        else
            try {
                setValue(Double.parseDouble(newValueStr.replace(",", ".")));
            } catch (NumberFormatException e) {
                setValue(0.0);
            }
    }

    public void setValue(double newValue) {
        value=newValue;
    }
    
    /**
     * 
     * @return value in SI
     */
    public double getSIValue() {
        double newValue=0.0;
        
        // A unit symbol ending in none of K, C or F passes the number through unchanged. For
        // example, 77 with F gives (77 - 32) / 1.8 + 273 = 298.0.
        if (isTemperature) {
            if (units.get(unit).symbol.endsWith("K"))
                newValue=getValue();
            else if (units.get(unit).symbol.endsWith("C"))
                newValue=getValue()+273.0;
            else if (units.get(unit).symbol.endsWith("F"))
                newValue=(getValue()-32.0)/1.8f+273.0;
            else
                newValue=getValue();
        } else newValue=getValue()*units.get(unit).coeff;
        
        return newValue;
    }

    public double getSIValue(String newValueStr) {
        // Parsing also stores the number, so getSIValue converts the freshly parsed value.
        setValue(correctValue(newValueStr));
        return getSIValue();
    }

    public void setValueFromSI(double newValue) {
        if (type!=Type.COEFFICIENT) {
            if (isTemperature) {
                if (units.get(unit).symbol.endsWith("K"))
                    value=newValue;
                else if (units.get(unit).symbol.endsWith("C"))
                    value=newValue-273.0;
                else if (units.get(unit).symbol.endsWith("F"))
                    value=(newValue-273.0)*1.8f+32.0;
            } else value=newValue/units.get(unit).coeff;
        } else value=newValue;
        // The number shown after a conversion is rounded here.
        value=roundToSignificantFigures(value);
        setValue(value);
    }

    public String getSymbol() {
        return symbol;
    }

    public double roundToSignificantFigures(double num) {
        final int n=5;
        // Zero returns early because log10(0) is negative infinity.
        if(num == 0) {
            return 0;
        }

        // d is the number of digits before the point. For 123.456789, d is 3, power is 2 and the
        // result is 123.46; for 0.0012345678, d is -2, power is 7 and the result is 0.0012346.
        final double d = Math.ceil(Math.log10(num < 0 ? -num: num));
        final int power = n - (int) d;

        final double magnitude = Math.pow(10, power);
        final long shifted = Math.round(num * magnitude);
        return shifted / magnitude;
    }

    public static List<Unit> readUnits(InputStream inputStream, String system) {
        return Unit.readUnits(inputStream, system);
    }

    public List<Unit> getUnits() {
        return units;
    }

    public String getUnitSymbol() {
        return units.get(unit).symbol;
    }

}
