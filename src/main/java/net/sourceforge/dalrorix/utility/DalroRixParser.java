package net.sourceforge.dalrorix.utility;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.sourceforge.dalrorix.data.DalroRix;
import net.sourceforge.dalrorix.data.DiveLogPage;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX event handler for the dive log book. It instantiates the dive log book
 * and gets the data from the XML file.
 */
public class DalroRixParser extends DefaultHandler {

    private DalroRix tmpBook;
    private String tmp;
    private String tmpElementName;
    private DiveLogPage tmpPage;

    /**
     * Called at the beginning of the parsed XML file. It initiates the
     * temporary variables.
     */
    @Override
    public void startDocument() {
        // Fresh book and text per document.
        tmp = "";
        tmpElementName = "";
        tmpBook = new DalroRix();
    }

    /**
     * Called at the start of every XML element.
     *
     * @param namespaceUri  Namespace URI of the element
     * @param localName     Local name of the element
     * @param qName         Qualified name of the element
     * @param attr          Attributes of the element
     */
    @Override
    public void startElement(String namespaceUri, String localName, String qName, Attributes attr) throws SAXException {
        // Only the most recently opened element is tracked, so when a parent closes this still
        // names its last child.
        tmpElementName = qName;

        if (qName.equals("dive_log_page")) {
            tmpPage = new DiveLogPage();
        }
    }

    /**
     * Called every time a non XML-element occurs.
     * @param ch
     *      An array of characters
     * @param start
     *      Start position in the array
     * @param length
     *      Number of characters to read from the array
     */
    @Override
    public void characters(char[] ch, int start, int length)
    throws SAXException {
        // The parser may split one element's text over several calls, at an entity such as
        // &amp; for one, so the chunks are joined.
        tmp += new String(ch, start, length);
    }

    /**
     * Called at the end of every XML element.
     *
     * @param namespaceUri  URI of the element
     * @param localName     Local name of the element
     * @param qName         Qualified name of the element
     */
    @Override
    public void endElement(String namespaceUri, String localName, String qName) throws SAXException {
        // Whitespace between tags arrives with the previous element name still set; trimming
        // turns it into "", which the empty checks below ignore.
        tmp = tmp.trim();

        // Empty text leaves the page field unchanged; a non-numeric value makes parseInt or
        // parseDouble throw, which aborts the whole parse.
        if (tmpElementName.equals("dive_number") && !tmp.equals("")) {
            tmpPage.setDiveNumber(Integer.parseInt(tmp)); 
        } else if (tmpElementName.equals("dive_place") && !tmp.equals("")) {
            tmpPage.setDivePlace(tmp); 
        } else if (tmpElementName.equals("dive_date")) {
            // Date and time have no empty check, so they are set even to "".
            tmpPage.setDiveDate(tmp);
        } else if (tmpElementName.equals("dive_time")) {
            tmpPage.setDiveTime(tmp);
        } else if (tmpElementName.equals("max_dive_depth") && !tmp.equals("")) {
            tmpPage.setMaxDiveDepth(Double.parseDouble(tmp));
        } else if (tmpElementName.equals("average_dive_depth") && !tmp.equals("")) {
            tmpPage.setAverageDiveDepth(Double.parseDouble(tmp));
        } else if (tmpElementName.equals("dive_duration") && !tmp.equals("")) {
            tmpPage.setDiveDuration(Integer.parseInt(tmp));
        } else if (tmpElementName.equals("weights") && !tmp.equals("")) {
            tmpPage.setWeights(Double.parseDouble(tmp));
        } else if (tmpElementName.equals("tank_size") && !tmp.equals("")) {
            tmpPage.setCylinderSize(Integer.parseInt(tmp));
        } else if (tmpElementName.equals("dive_tank_breathing_gas") && !tmp.equals("")) {
            tmpPage.setDiveTankBreathingGas(tmp);
        } else if (tmpElementName.equals("dive_safety_stop_duration") && !tmp.equals("")) {
            tmpPage.setDiveSafetyStopDuration(Integer.parseInt(tmp));
        } else if (tmpElementName.equals("dive_buddy") && !tmp.equals("")) {
            tmpPage.setDiveBuddy(tmp);
        } else if (tmpElementName.equals("air_consumption") && !tmp.equals("")) {
            tmpPage.setAirConsumption(Double.parseDouble(tmp));
        } else if (tmpElementName.equals("tank_pressure_before_dive") && !tmp.equals("")) {
            tmpPage.setTankPressureBeforeDive(Integer.parseInt(tmp));
        } else if (tmpElementName.equals("tank_pressure_after_dive") && !tmp.equals("")) {
            tmpPage.setTankPressureAfterDive(Integer.parseInt(tmp));
        } else if (tmpElementName.equals("cum_dive_time_before_dive") && !tmp.equals("")) {
            tmpPage.setCumTimeBeforeDive(tmp);
        } else if (tmpElementName.equals("cum_dive_time_after_dive") && !tmp.equals("")) {
            tmpPage.setCumTimeAfterDive(tmp);
        } else if (tmpElementName.equals("info") && !tmp.equals("")) {
            tmpPage.setAdditionalInfo(tmp);
        } else if (tmpElementName.equals("image_path") && !tmp.equals("")) {
            tmpPage.setTripImage(tmp);
        } else if (tmpElementName.equals("nothing") && !tmp.equals("")) {
            // new Boolean(String) yields true only for "true" in any case; any other text gives
            // false.
            tmpPage.setNothing(new Boolean(tmp));
        } else if (tmpElementName.equals("training") && !tmp.equals("")) {
            tmpPage.setTraining(new Boolean(tmp));
        } else if (tmpElementName.equals("bio") && !tmp.equals("")) {
            tmpPage.setBio(new Boolean(tmp));
        } else if (tmpElementName.equals("wreck") && !tmp.equals("")) {
            tmpPage.setWreck(new Boolean(tmp));
        } else if (tmpElementName.equals("photography") && !tmp.equals("")) {
            tmpPage.setPhotography(new Boolean(tmp));
        } else if (tmpElementName.equals("exploring_site") && !tmp.equals("")) {
            tmpPage.setExploring_site(new Boolean(tmp));
        } else if (tmpElementName.equals("certification") && !tmp.equals("")) {
            tmpPage.setCertification(new Boolean(tmp));
        } else if (tmpElementName.equals("equipment_testing") && !tmp.equals("")) {
            tmpPage.setEquipment_testing(new Boolean(tmp));
        } else if (tmpElementName.equals("weather_clear") && !tmp.equals("")) {
            tmpPage.setWeatherClear(new Boolean(tmp));
        } else if (tmpElementName.equals("weather_few_clouds") && !tmp.equals("")) {
            tmpPage.setWeatherFewClouds(new Boolean(tmp));
        } else if (tmpElementName.equals("weather_overcast") && !tmp.equals("")) {
            tmpPage.setWeatherOvercast(new Boolean(tmp));
        } else if (tmpElementName.equals("weather_showers_scattered") && !tmp.equals("")) {
            tmpPage.setWeatherShowersScattered(new Boolean(tmp));
        } else if (tmpElementName.equals("weather_showers") && !tmp.equals("")) {
            tmpPage.setWeatherShowers(new Boolean(tmp));
        } else if (tmpElementName.equals("weather_storm") && !tmp.equals("")) {
            tmpPage.setWeatherStorm(new Boolean(tmp));
        } else if (tmpElementName.equals("weather_snow") && !tmp.equals("")) {
            tmpPage.setWeatherSnow(new Boolean(tmp));
        } else if (tmpElementName.equals("water_visibility") && !tmp.equals("")) {
            tmpPage.setWaterVisibility(Double.parseDouble(tmp));
        } else if (tmpElementName.equals("water_surface_temperature") && !tmp.equals("")) {
            tmpPage.setWaterSurfaceTemperature(Double.parseDouble(tmp));
        } else if (tmpElementName.equals("water_bottom_temperature") && !tmp.equals("")) {
            tmpPage.setWaterBottomTemperature(Double.parseDouble(tmp));
        } else if (tmpElementName.equals("fresh") && !tmp.equals("")) {
            tmpPage.setFresh(new Boolean(tmp));
        } else if (tmpElementName.equals("shore") && !tmp.equals("")) {
            tmpPage.setShore(new Boolean(tmp));
        } else if (tmpElementName.equals("waves") && !tmp.equals("")) {
            tmpPage.setWaves(new Boolean(tmp));
        } else if (tmpElementName.equals("surf") && !tmp.equals("")) {
            tmpPage.setSurf(new Boolean(tmp));
        } else if (tmpElementName.equals("salt") && !tmp.equals("")) {
            tmpPage.setSalt(new Boolean(tmp));
        } else if (tmpElementName.equals("boat") && !tmp.equals("")) {
            tmpPage.setBoat(new Boolean(tmp));
        } else if (tmpElementName.equals("current") && !tmp.equals("")) {
            tmpPage.setCurrent(new Boolean(tmp));
        } else if (tmpElementName.equals("surge") && !tmp.equals("")) {
            tmpPage.setSurge(new Boolean(tmp));
        }

        // Cleared so that a parent's end tag, which still sees the last child's name, finds empty
        // text and does not set the field again.
        tmp="";

        // Uses qName, not tmpElementName, because at this point tmpElementName names the page's
        // last child.
        if(qName.equals("dive_log_page")) {
            tmpBook.addToDalroRix(tmpPage);
        }
    }

    /**
     * Called at the end of the parsed XML file. It is currently not used.
     */
    @Override
    public void endDocument() {
    }

    /**
     * Get the parsed DalroRix.
     *
     * @return The dive log book
     */
    public DalroRix getDalroRix() {
        return tmpBook;
    }

    /**
     * A separate handler does the parsing, so this instance's callbacks are not used. On any
     * failure the error is printed and this instance's previous tmpBook is returned, which is null
     * if none was set.
     */
    public DalroRix parseDalroRix(String url) {
        try {
            /* get a SAX parser */
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            /* do not resolve external entities */
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser parser = parserFactory.newSAXParser();

            /* get the XML reader of the parser */
            XMLReader reader = parser.getXMLReader();

            /* set the SAX event handler */
            DalroRixParser saxHandler = new DalroRixParser();
            reader.setContentHandler(saxHandler);

            // The argument is read as a system identifier (URI), not as an open stream.
            reader.parse(url);
            /* parsing was successful. get the DalroRix */
            tmpBook = saxHandler.getDalroRix();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tmpBook;
    }
}
