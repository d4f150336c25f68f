/*
 * Holds the values recorded for one dive as plain fields behind getter and setter pairs, renders
 * them as a text block and as an XML fragment, and orders pages by their date. DalroRix keeps
 * these pages in a Vector, joins their toString and toXML output into one book, reads depth,
 * pressures, duration and cylinder size to work out air consumption, and sorts them through
 * compareTo. The stored air consumption and the cumulative time strings are not computed here;
 * whoever fills the page sets them. Numeric and boolean fields start at zero and false.
 */
package net.sourceforge.dalrorix.data;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 *  This class represents a dive log page.
 */


@SuppressWarnings("serial") //$NON-NLS-1$
public class DiveLogPage implements Comparable, Serializable{

	/**
	 * Kept as given; compareTo ignores it, so sorting a book never reorders by this number.
	 */
	private int diveNumber;
	private String divePlace;
	/**
	 * Expected in dd.MM.yyyy form, as the constructor writes it, because compareTo reads day,
	 * month and year by character position.
	 */
	private String diveDate;
	/**
	 * Not used for ordering, so two pages on the same date compare as equal whatever their times.
	 */
	private String diveTime;
	private double maxDiveDepth;
	/**
	 * DalroRix turns this into ambient pressure as depth/10 + 1, so an average of 20 m gives 3.
	 */
	private double averageDiveDepth;
	private double waterVisibility;
	private double weights;
	private String diveBuddy;
	private String diveTankBreathingGas;
	private int diveSafetyStopDuration;
	/**
	 * Whole litres; DalroRix multiplies it by each tank pressure, so air used is (start - end) *
	 * size, e.g. (200 - 50) * 12 = 1800 litres.
	 */
	private int cylinderSize;
	private int diveDuration;
	private int tankPressureBeforeDive;
	private int tankPressureAfterDive;
	/**
	 * Only a stored copy; nothing here recomputes it when depth, pressures or duration change.
	 */
	private double airConsumption;
	/**
	 * Text rather than a number; DalroRix yields cumulative hours as a double rounded to three
	 * decimals, and toString appends " h" to whatever string is stored.
	 */
	private String cumDiveTimeBeforeDive;
	private String cumDiveTimeAfterDive;
	private String additionalInfo;
	/**
	 * Read and written through getTripImage and setTripImage, and saved as the image_path element.
	 */
	private String imagePath;


	/**
	 * Independent purpose flags; nothing makes them exclusive, so several, or none, may be true at
	 * once.
	 */
	private boolean nothing;
	private boolean training;
	private boolean bio;
	private boolean wreck;
	private boolean photography;
	private boolean exploring_site;		
	private boolean certification;			
	private boolean equipment_testing;

	/**
	 * Independent weather flags with no check that only one is set.
	 */
	private boolean weatherClear;
	private boolean weatherFewClouds;
	private boolean weatherOvercast;
	private boolean weatherShowersScattered;
	private boolean weatherShowers;
	private boolean weatherStorm;
	private boolean weatherSnow;

	private double waterSurfaceTemperature;
	private double waterBottomTemperature;

	/**
	 * Water and entry flags; toXML writes them inside weather_data next to the weather flags.
	 */
	private boolean fresh;
	private boolean shore;
	private boolean waves;
	private boolean surf;
	private boolean salt;
	private boolean boat;
	private boolean current;
	private boolean surge;


	/**
	 *   This constructor initializes each element to the default one,
	 *   with the current date and time as dive date and time.
	 */
	public DiveLogPage(){
		// Every text field starts empty so a fresh page can go straight through toXML, whose
		// escaping calls replace on each string.
		divePlace = ""; //$NON-NLS-1$
		diveDate = ""; //$NON-NLS-1$
		diveTime = ""; //$NON-NLS-1$
		diveBuddy = ""; //$NON-NLS-1$
		diveTankBreathingGas = ""; //$NON-NLS-1$
		cumDiveTimeBeforeDive = "";  //$NON-NLS-1$
		cumDiveTimeAfterDive = "";   //$NON-NLS-1$
		additionalInfo = "";  //$NON-NLS-1$
		imagePath = "";  //$NON-NLS-1$
		
		// Replaces the empty date with today in the pattern compareTo parses, e.g. 05.03.2021; the
		// date and time come from two separate Calendar.getInstance calls.
		diveDate = new SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().getTime()); //$NON-NLS-1$
		diveTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());			 //$NON-NLS-1$
	}

	public int getDiveNumber() {
		return diveNumber;
	}
	public void setDiveNumber(int diveNumber) {
		this.diveNumber = diveNumber;
	}

	public String getDivePlace() {
		return divePlace;
	}
	public void setDivePlace(String divePlace) {
		this.divePlace = divePlace;
	}

	public String getDiveDate() {
		return diveDate;
	}
	/**
	 * Any string is accepted, but sorting needs a two-digit day, two-digit month and four-digit
	 * year at fixed positions; a shorter or non-numeric date makes compareTo throw.
	 */
	public void setDiveDate(String date) {
		this.diveDate = date;
	}

	public double getMaxDiveDepth() {
		return maxDiveDepth;
	}
	public void setMaxDiveDepth(double maxDiveDepth) {
		this.maxDiveDepth = maxDiveDepth;
	}

	public double getAverageDiveDepth() {
		return averageDiveDepth;
	}
	public void setAverageDiveDepth(double averageDiveDepth) {
		this.averageDiveDepth = averageDiveDepth;
	}

	public double getWaterVisibility(){
		return waterVisibility;
	}
	public void setWaterVisibility(double waterVisibility){
		this.waterVisibility = waterVisibility;
	}   


	public String getCumTimeBeforeDive() {
		return cumDiveTimeBeforeDive;
	}
	public void setCumTimeBeforeDive(String cumTimeBeforeDive) {
		this.cumDiveTimeBeforeDive = cumTimeBeforeDive;
	}

	public int getDiveDuration() {
		return diveDuration;
	}
	/**
	 * The value is in minutes. DalroRix sums it into cumulative hours and divides the air used
	 * by it; zero gives an air consumption of 0.0 there.
	 */
	public void setDiveDuration(int diveDuration) {
		this.diveDuration = diveDuration;
	}

	public String getCumTimeAfterDive() {
		return cumDiveTimeAfterDive;
	}
	public void setCumTimeAfterDive(String cumTimeAfterDive) {
		this.cumDiveTimeAfterDive = cumTimeAfterDive;
	}


	public String getAdditionalInfo() {
		return additionalInfo;
	}
	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}


	public String getTripImage(){
		return imagePath;
	}
	/**
	 * A null stored here, or through any other text setter, makes toXML throw a
	 * NullPointerException in escapeXML.
	 */
	public void setTripImage(String imagePath){ 
		this.imagePath = imagePath;
	}



	public boolean getFresh(){
		return fresh;
	} 
	public void setFresh(boolean fresh){
		this.fresh = fresh;
	}


	public boolean getBio(){
		return bio;
	} 
	public void setBio(boolean bio){
		this.bio = bio;
	}


	public boolean getBoat(){
		return boat;
	} 
	public void setBoat(boolean boat){
		this.boat = boat;
	}


	public boolean getCertification(){
		return certification;
	} 
	public void setCertification(boolean certification){
		this.certification = certification;
	}


	public boolean getCurrent(){
		return current;
	} 
	public void setCurrent(boolean current){
		this.current = current;
	}


	public boolean getEquipment_testing(){
		return equipment_testing;
	} 
	public void setEquipment_testing(boolean equipment_testing){
		this.equipment_testing = equipment_testing;
	}


	public boolean getExploring_site(){
		return exploring_site;
	} 
	public void setExploring_site(boolean exploring_site){
		this.exploring_site = exploring_site;
	}


	public boolean getNothing(){
		return nothing;
	} 
	public void setNothing(boolean nothing){
		this.nothing = nothing;
	}


	public boolean getPhotography(){
		return photography;
	} 
	public void setPhotography(boolean photography){
		this.photography = photography;
	}


	public boolean getSalt(){
		return salt;
	} 
	public void setSalt(boolean salt){
		this.salt = salt;
	}


	public boolean getShore(){
		return shore;
	} 
	public void setShore(boolean shore){
		this.shore = shore;
	}


	public boolean getSurf(){
		return surf;
	} 
	public void setSurf(boolean surf){
		this.surf = surf;
	}


	public boolean getSurge(){
		return surge;
	} 
	public void setSurge(boolean surge){
		this.surge = surge;
	}


	public boolean getTraining(){
		return training;
	} 
	public void setTraining(boolean training){
		this.training = training;
	}


	public boolean getWaves(){
		return waves;
	} 
	public void setWaves(boolean waves){
		this.waves = waves;
	}


	public boolean getWreck(){
		return wreck;
	} 
	public void setWreck(boolean wreck){
		this.wreck = wreck;
	}


	public int getTankPressureAfterDive() {
		return tankPressureAfterDive;
	}
	/**
	 * Bar as a whole number; DalroRix subtracts this from the start pressure, so an end pressure
	 * above the start gives negative air use.
	 */
	public void setTankPressureAfterDive(int tankPressureAfterDive) {
		this.tankPressureAfterDive = tankPressureAfterDive;
	}


	public int getTankPressureBeforeDive() {
		return tankPressureBeforeDive;
	}
	public void setTankPressureBeforeDive(int tankPressureBeforeDive) {
		this.tankPressureBeforeDive = tankPressureBeforeDive;
	}

	public int getCylinderSize(){
		return cylinderSize;
	}
	public void setCylinderSize(int cylinderSize){
		this.cylinderSize = cylinderSize;
	}

	public double getWaterBottomTemperature(){
		return waterBottomTemperature;
	}
	public void setWaterBottomTemperature(double waterBottomTemperature){
		this.waterBottomTemperature = waterBottomTemperature;
	}

	public double getWaterSurfaceTemperature(){
		return waterSurfaceTemperature;
	}
	public void setWaterSurfaceTemperature(double waterSurfaceTemperature){
		this.waterSurfaceTemperature = waterSurfaceTemperature;
	}

	public boolean getWeatherClear(){
		return weatherClear;
	}
	public void setWeatherClear(boolean weatherClear){
		this.weatherClear = weatherClear;
	}

	public boolean getWeatherFewClouds(){
		return weatherFewClouds;
	}
	public void setWeatherFewClouds(boolean weatherFewClouds){
		this.weatherFewClouds = weatherFewClouds;
	}

	public boolean getWeatherOvercast(){
		return weatherOvercast;
	}
	public void setWeatherOvercast(boolean weatherOvercast){
		this.weatherOvercast = weatherOvercast;
	}

	public boolean getWeatherShowers(){
		return weatherShowers;
	}
	public void setWeatherShowers(boolean weatherShowers){
		this.weatherShowers = weatherShowers;
	}

	public boolean getWeatherShowersScattered(){
		return weatherShowersScattered;
	}
	public void setWeatherShowersScattered(boolean weatherShowersScattered){
		this.weatherShowersScattered = weatherShowersScattered;
	}

	public boolean getWeatherSnow(){
		return weatherSnow;
	}
	public void setWeatherSnow(boolean weatherSnow){
		this.weatherSnow = weatherSnow;
	}

	public boolean getWeatherStorm(){
		return weatherStorm;
	}
	public void setWeatherStorm(boolean weatherStorm){
		this.weatherStorm = weatherStorm;
	}

	public double getWeights(){
		return weights;
	}
	public void setWeights(double weights){
		this.weights = weights;
	}

	public String getDiveTime(){
		return diveTime;
	}
	public void setDiveTime(String diveTime){
		this.diveTime = diveTime;
	}

	public String getDiveTankBreathingGas(){
		return diveTankBreathingGas;
	}
	public void setDiveTankBreathingGas(String diveTankBreathingGas){
		this.diveTankBreathingGas = diveTankBreathingGas;
	}

	public int getDiveSafetyStopDuration(){
		return diveSafetyStopDuration;
	}
	public void setDiveSafetyStopDuration(int diveSafetyStopDuration){
		this.diveSafetyStopDuration = diveSafetyStopDuration;
	}

	public double getAirConsumption(){
		return airConsumption;
	}
	/**
	 * Shown by toString and written by toXML as set here; a page whose value was never set reports
	 * 0.0.
	 */
	public void setAirConsumption(double airConsumption){
		this.airConsumption = airConsumption;
	}

	public String getDiveBuddy(){
		return diveBuddy;
	}
	public void setDiveBuddy(String diveBuddy){
		this.diveBuddy = diveBuddy;
	}



	/**
	 * The last line has no trailing newline; DalroRix.toString adds one between pages.
	 */
	public String toString(){
		String diveLogPageData = ""; //$NON-NLS-1$

		// The dashed line opens each page, so pages joined by DalroRix.toString are visibly
		// separated.
		diveLogPageData += "------------------------------------" + '\n'; //$NON-NLS-1$
		diveLogPageData += "Dive number: " + diveNumber + '\n';		 //$NON-NLS-1$
		diveLogPageData += "Date: " + diveDate + '\n'; //$NON-NLS-1$
		diveLogPageData += "Time: " + diveTime + '\n'; //$NON-NLS-1$
		diveLogPageData += "Dive site: " + divePlace + '\n'; //$NON-NLS-1$
		diveLogPageData += "Dive buddy: " + diveBuddy + '\n'; //$NON-NLS-1$
		// Units such as min, m, kg, l and bar appear only in this text form; the XML carries the
		// bare numbers.
		diveLogPageData += "Dive time: " + diveDuration + " min" + '\n'; //$NON-NLS-1$
		diveLogPageData += "Average dive depth: " + averageDiveDepth + " m" + '\n'; //$NON-NLS-1$
		diveLogPageData += "Max dive depth: " + maxDiveDepth + " m" + '\n';		 //$NON-NLS-1$
		diveLogPageData += "Safety stop duration: " + diveSafetyStopDuration + " min" + '\n';		 //$NON-NLS-1$
		diveLogPageData += "Weights: " + weights  + " kg" + '\n'; //$NON-NLS-1$
		diveLogPageData += "Cylinder gas: " + diveTankBreathingGas + '\n'; //$NON-NLS-1$ 
		diveLogPageData += "Cylinder size: " + cylinderSize  + " l" + '\n'; //$NON-NLS-1$ 
		diveLogPageData += "Cylinder start pressure: " + tankPressureBeforeDive + " bar" + '\n'; //$NON-NLS-1$
		diveLogPageData += "Cylinder end pressure: " + tankPressureAfterDive + " bar" + '\n'; //$NON-NLS-1$
		// Prints the stored value, not one derived from the pressures and cylinder size above.
		diveLogPageData += "Air consumption (SAC): " + airConsumption + " l/min" + '\n';		 //$NON-NLS-1$
		diveLogPageData += "Cumulative dive time before: " + cumDiveTimeBeforeDive + " h" + '\n'; //$NON-NLS-1$
		diveLogPageData += "Cumulative dive time after: " + cumDiveTimeAfterDive + " h";		 //$NON-NLS-1$

		return diveLogPageData;
	}

	/**
	 * The fragment starts with one tab so it nests inside the dive_log_book element written by
	 * DalroRix.toXML. Numbers and booleans appear in Java's default text form, such as 12.0 or
	 * true.
	 */
	public String toXML(){
		String diveLogPageXMLData = ""; //$NON-NLS-1$

		// Each page has three groups: dive_data for the measured dive, additional_data for notes,
		// image and purpose, and weather_data for weather, water and entry conditions.
		diveLogPageXMLData += "\t<dive_log_page>\n"; //$NON-NLS-1$
		diveLogPageXMLData += "\t\t<dive_data>\n"; //$NON-NLS-1$

		diveLogPageXMLData += "\t\t\t<dive_number>" + diveNumber + "</dive_number>\n"; //$NON-NLS-1$
		// Only String fields go through escapeXML; the numbers and booleans below print as digits,
		// a decimal point, a minus sign, exponent letters, true or false, none of which need
		// escaping.
		diveLogPageXMLData += "\t\t\t<dive_date>" + escapeXML(diveDate) + "</dive_date>\n"; //$NON-NLS-1$
		diveLogPageXMLData += "\t\t\t<dive_time>" + escapeXML(diveTime) + "</dive_time>\n"; //$NON-NLS-1$
		diveLogPageXMLData += "\t\t\t<dive_place>" + escapeXML(divePlace) + "</dive_place>\n"; //$NON-NLS-1$
		diveLogPageXMLData += "\t\t\t<dive_buddy>" + escapeXML(diveBuddy) + "</dive_buddy>\n"; //$NON-NLS-1$
		diveLogPageXMLData += "\t\t\t<max_dive_depth>" + maxDiveDepth + "</max_dive_depth>\n"; //$NON-NLS-1$
		diveLogPageXMLData += "\t\t\t<average_dive_depth>" + averageDiveDepth + "</average_dive_depth>\n"; //$NON-NLS-1$
		diveLogPageXMLData += "\t\t\t<dive_duration>" + diveDuration + "</dive_duration>\n"; //$NON-NLS-1$
		diveLogPageXMLData += "\t\t\t<weights>" + weights + "</weights>\n";		 //$NON-NLS-1$
		// The element is named tank_size though the field is cylinderSize, so anything reading the
		// saved XML must look for tank_size.
		diveLogPageXMLData += "\t\t\t<tank_size>" + cylinderSize + "</tank_size>\n";		 //$NON-NLS-1$
		diveLogPageXMLData += "\t\t\t<dive_safety_stop_duration>" + diveSafetyStopDuration + "</dive_safety_stop_duration>\n";		 //$NON-NLS-1$
		diveLogPageXMLData += "\t\t\t<dive_tank_breathing_gas>" + escapeXML(diveTankBreathingGas) + "</dive_tank_breathing_gas>\n"; //$NON-NLS-1$
		diveLogPageXMLData += "\t\t\t<tank_pressure_before_dive>" + tankPressureBeforeDive + "</tank_pressure_before_dive>\n"; //$NON-NLS-1$
		diveLogPageXMLData += "\t\t\t<tank_pressure_after_dive>" + tankPressureAfterDive + "</tank_pressure_after_dive>\n"; //$NON-NLS-1$
		diveLogPageXMLData += "\t\t\t<air_consumption>" + airConsumption + "</air_consumption>\n";		 //$NON-NLS-1$
		// The cumulative times are stored as text, so they are escaped like the other strings.
		diveLogPageXMLData += "\t\t\t<cum_dive_time_before_dive>" + escapeXML(cumDiveTimeBeforeDive) + "</cum_dive_time_before_dive>\n"; //$NON-NLS-1$ 
		diveLogPageXMLData += "\t\t\t<cum_dive_time_after_dive>" + escapeXML(cumDiveTimeAfterDive) + "</cum_dive_time_after_dive>\n";		 //$NON-NLS-1$

		diveLogPageXMLData += "\t\t</dive_data>\n"; //$NON-NLS-1$
		diveLogPageXMLData += "\t\t<additional_data>\n"; //$NON-NLS-1$

		// Free-text notes are the field most likely to hold &, < or >, which is why they pass
		// through escapeXML.
		diveLogPageXMLData += "\t\t\t<info>" + escapeXML(additionalInfo) + "</info>\n"; //$NON-NLS-1$ 
		diveLogPageXMLData += "\t\t\t<image_path>" + escapeXML(imagePath) + "</image_path>\n";		 //$NON-NLS-1$

		// Purpose flags print as true or false, one element each, in the order the fields are
		// declared.
		diveLogPageXMLData += "\t\t\t<nothing>" + nothing + "</nothing>\n"; //$NON-NLS-1$ 
		diveLogPageXMLData += "\t\t\t<training>" + training + "</training>\n";
		diveLogPageXMLData += "\t\t\t<bio>" + bio + "</bio>\n";		
		diveLogPageXMLData += "\t\t\t<wreck>" + wreck + "</wreck>\n";
		diveLogPageXMLData += "\t\t\t<photography>" + photography + "</photography>\n";
		diveLogPageXMLData += "\t\t\t<exploring_site>" + exploring_site + "</exploring_site>\n";
		diveLogPageXMLData += "\t\t\t<certification>" + certification + "</certification>\n";
		diveLogPageXMLData += "\t\t\t<equipment_testing>" + equipment_testing + "</equipment_testing>\n";

		diveLogPageXMLData += "\t\t</additional_data>\n"; //$NON-NLS-1$
		diveLogPageXMLData += "\t\t<weather_data>\n"; //$NON-NLS-1$

		diveLogPageXMLData += "\t\t\t<weather_clear>" + weatherClear + "</weather_clear>\n"; //$NON-NLS-1$
		diveLogPageXMLData += "\t\t\t<weather_few_clouds>" + weatherFewClouds + "</weather_few_clouds>\n"; //$NON-NLS-1$		
		diveLogPageXMLData += "\t\t\t<weather_overcast>" + weatherOvercast + "</weather_overcast>\n"; //$NON-NLS-1$	
		diveLogPageXMLData += "\t\t\t<weather_showers_scattered>" + weatherShowersScattered + "</weather_showers_scattered>\n"; //$NON-NLS-1$	
		diveLogPageXMLData += "\t\t\t<weather_showers>" + weatherShowers + "</weather_showers>\n"; //$NON-NLS-1$	
		diveLogPageXMLData += "\t\t\t<weather_storm>" + weatherStorm + "</weather_storm>\n"; //$NON-NLS-1$	
		diveLogPageXMLData += "\t\t\t<weather_snow>" + weatherSnow + "</weather_snow>\n"; //$NON-NLS-1$	

		// Visibility and both temperatures are written inside weather_data rather than dive_data.
		diveLogPageXMLData += "\t\t\t<water_visibility>" + waterVisibility + "</water_visibility>\n"; //$NON-NLS-1$
		diveLogPageXMLData += "\t\t\t<water_surface_temperature>" + waterSurfaceTemperature + "</water_surface_temperature>\n"; //$NON-NLS-1$	
		diveLogPageXMLData += "\t\t\t<water_bottom_temperature>" + waterBottomTemperature + "</water_bottom_temperature>\n"; //$NON-NLS-1$	

		// The water and entry flags close weather_data, after the temperatures.
		diveLogPageXMLData += "\t\t\t<fresh>" + fresh + "</fresh>\n"; //$NON-NLS-1$	
		diveLogPageXMLData += "\t\t\t<shore>" + shore + "</shore>\n"; //$NON-NLS-1$	
		diveLogPageXMLData += "\t\t\t<waves>" + waves + "</waves>\n"; //$NON-NLS-1$	
		diveLogPageXMLData += "\t\t\t<surf>" + surf + "</surf>\n"; //$NON-NLS-1$	
		diveLogPageXMLData += "\t\t\t<salt>" + salt + "</salt>\n"; //$NON-NLS-1$	
		diveLogPageXMLData += "\t\t\t<boat>" + boat + "</boat>\n"; //$NON-NLS-1$	
		diveLogPageXMLData += "\t\t\t<current>" + current + "</current>\n"; //$NON-NLS-1$	
		diveLogPageXMLData += "\t\t\t<surge>" + surge + "</surge>\n"; //$NON-NLS-1$	

		diveLogPageXMLData += "\t\t</weather_data>\n"; //$NON-NLS-1$
		// Ends with a newline so the next page, or the closing dive_log_book tag added by
		// DalroRix, starts on its own line.
		diveLogPageXMLData += "\t</dive_log_page>\n"; //$NON-NLS-1$

		return diveLogPageXMLData;
	}
	
	/**
	 * Text fields may hold &, < and >, which XML text cannot hold as they are; escaped, the saved
	 * book stays readable.
	 */
	private static String escapeXML(String text){
		// The ampersand is replaced first so the ones introduced by &lt; and &gt; are not escaped
		// again: "a<b" becomes "a&lt;b", not "a&amp;lt;b". Quotes are left as they are, which
		// element text allows.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); //$NON-NLS-1$
	}
	
	/**
	 * Collections.sort in DalroRix.orderBook calls this, so it sets the book order: ascending by
	 * date, earliest first. The parameter is a raw Object cast to DiveLogPage, so comparing
	 * against any other type throws ClassCastException.
	 */
	public int compareTo(Object o1)
	{
		DiveLogPage tempObject = (DiveLogPage)o1;
		// All three differences are computed before any is checked, so a malformed date throws
		// even when the year alone would decide the order. For "05.03.2021" against "28.02.2021"
		// the year difference is 0 and the month difference is 3 - 2 = 1, so this page sorts after
		// the other.
		int yearComparison = Integer.parseInt(diveDate.substring(6, 10)) - Integer.parseInt(tempObject.diveDate.substring(6, 10));
		int monthComparison = Integer.parseInt(diveDate.substring(3, 5)) - Integer.parseInt(tempObject.diveDate.substring(3, 5));
		// When year and month match, the day difference decides; equal dates give 0, and
		// Collections.sort keeps such pages in their existing relative order.
		int dayComparison = Integer.parseInt(diveDate.substring(0, 2)) - Integer.parseInt(tempObject.diveDate.substring(0, 2));

		if(yearComparison != 0)
			return yearComparison;
		else if(monthComparison != 0)
			return monthComparison;
		else 
			return dayComparison;

	}

}
