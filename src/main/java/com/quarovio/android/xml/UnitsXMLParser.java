package com.quarovio.android.xml;

import android.util.Log;

import com.quarovio.android.tools.Unit;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class UnitsXMLParser {

    /**
     * Returns the units listed under the unitType element, those read so far if the file is
     * broken.
     */
    public static List<Unit> parse(InputStream inputStream, String unitType) {
        UnitXMLHandler handler = new UnitXMLHandler(unitType);
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(inputStream, handler);
        } catch (ParserConfigurationException | SAXException | IOException e) {
            Log.d("UnitsXMLParser", "Can't parse units: " + e.getMessage());
        }
        return handler.getUnits();
    }
}
