/*
 * Collects Unit objects from "unit" elements that appear inside an element whose tag matches
 * unitType, ignoring case. startElement raises a flag on entering that element and endElement
 * lowers it, so units elsewhere are skipped.
 */
package com.quarovio.android.xml;

import com.quarovio.android.tools.Unit;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class UnitXMLHandler extends DefaultHandler {
    /**
     * True between the opening and closing unitType tags; an inner closing tag of the same name
     * clears it early.
     */
    private boolean in = false;
    // unitType is the XML tag whose nested unit elements are collected
    private final String unitType;
    private final List<Unit> units = new ArrayList<>();

    public UnitXMLHandler(String unitType) {
        this.unitType = unitType;
    }

    /**
     * Returns the live list that parsing fills, not a copy.
     */
    public List<Unit> getUnits() {
        return this.units;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (qName.equalsIgnoreCase(unitType)) {
            in = true;
        } else if (in && qName.equalsIgnoreCase("unit")) {
            Unit unit = new Unit();
            // Attributes are read by position, so the XML must list symbol, coefficient, then
            // system.
            unit.setSymbol(attributes.getValue(0));
            // A non-numeric coefficient throws NumberFormatException out of the parse.
            unit.setCoefficient(Double.parseDouble(attributes.getValue(1)));
            unit.setSystem(attributes.getValue(2));
            this.units.add(unit);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (qName.equalsIgnoreCase(unitType)) {
            in = false;
        }
    }
}
