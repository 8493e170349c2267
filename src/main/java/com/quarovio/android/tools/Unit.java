/*
 * Describes one unit: its symbol, its factor to SI and the unit system it belongs to. Equality and
 * hash codes depend on the symbol alone, so units with the same symbol but different coefficients
 * are equal in sets and maps. Unit lists come from UnitsXMLParser, filtered by a system name.
 */
package com.quarovio.android.tools;

import com.quarovio.android.xml.UnitsXMLParser;

import java.io.InputStream;
import java.util.List;

public class Unit {

    public static enum UnitSystem {
        SI, EN, BOTH
    }
    
    public String symbol; //Name of the unit
    /**
     * For example, a coeff of 1000 means one of this unit equals 1000 in SI.
     */
    public double coeff; //Coefficient converting given unit to SI units
    public UnitSystem system;

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((symbol == null) ? 0 : symbol.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Unit))
            return false;
        Unit other = (Unit) obj;
        if (symbol == null) {
            if (other.symbol != null)
                return false;
        } else if (!symbol.equals(other.symbol))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "Unit [symbol=" + symbol + ", coeff=" + coeff + ", system="
                + system + "]";
    }

    public void setSymbol(String symbol) {
        this.symbol=symbol;
    }

    public void setCoefficient(double coeff) {
        this.coeff=coeff;
    }

    /**
     * Names match ignoring case; any other name leaves system unchanged, which is null for a new
     * Unit.
     */
    public void setSystem(String systemName) {
        if (systemName.equalsIgnoreCase("metric"))
            system=UnitSystem.SI;
        else if (systemName.equalsIgnoreCase("imperial"))
            system=UnitSystem.EN;
        else if (systemName.equalsIgnoreCase("both"))
            system=UnitSystem.BOTH;
    }

    public static List<Unit> readUnits(InputStream inputStream, String system) {
        // The parser receives the stream as given, including null.
        return UnitsXMLParser.parse(inputStream, system);
    }
}
