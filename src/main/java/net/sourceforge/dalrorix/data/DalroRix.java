package net.sourceforge.dalrorix.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.Vector;

/**
 *  This class represents the container. It holds all
 * the page of the dive log.
 */

@SuppressWarnings("serial") //$NON-NLS-1$
public class DalroRix implements Serializable {

	/**   * A container which stores all the dive log pages.  */	
	private Vector<DiveLogPage> dalroRix;

	/**   * Creates an empty dive log book.  */
	public DalroRix(){
		dalroRix = new Vector<DiveLogPage>();
	}


	public void addToDalroRix(DiveLogPage diveLogPage){
		dalroRix.addElement(diveLogPage);
	}
	
	/**
	 * Replaces the page at an existing index and does not grow the book, so number must be below
	 * the page count.
	 */
	public void addToDalroRix(DiveLogPage diveLogPage, int number){
		dalroRix.setElementAt(diveLogPage, number);
	}	

	/**   * Gets an index and the dive log page at that index is returned.  */
	public DiveLogPage getFromDalroRix (int number){
		return dalroRix.elementAt(number);
	}
	
	public void removeFromDalroRix(int number){
		dalroRix.remove(number);
	}

	/**
	 * Returns the index of the last page, not the count: three pages give 2 and an empty book
	 * gives -1.
	 */
	public int getDalroRixSize(){
		return dalroRix.size() -1;
	}

	public String toString(){
		String dalroRixData = "Dive Log Book"+'\n' ; //$NON-NLS-1$
		for(int i=0; i <= dalroRix.size() -1; i++){
			// A page's own text has no trailing newline, so one is added after each page.
			dalroRixData += dalroRix.elementAt(i).toString() + '\n';
		}
		return dalroRixData;
	}

	public String toXML(){
		String dalroRixXMLData = "";		 //$NON-NLS-1$

		dalroRixXMLData += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"; //$NON-NLS-1$
		// The relative href resolves against wherever the XML text is saved.
		dalroRixXMLData += "<?xml-stylesheet type=\"text/xml\" href=\"HTMLTransformation.xsl\"?>\n"; //$NON-NLS-1$


		dalroRixXMLData += "<dive_log_book>\n"; //$NON-NLS-1$
		for(int i=0; i <= dalroRix.size() -1; i++){
			DiveLogPage dlp = dalroRix.elementAt(i);
			dalroRixXMLData += dlp.toXML();
		}
		dalroRixXMLData += "</dive_log_book>";		 //$NON-NLS-1$

		return dalroRixXMLData;	
	}
	
	/**   * This method calculates the cumulative time of all the dives in the container. */
	public double calculateCumulativeDiveTime(){
		double cumTime = 0.0;

		for(int i=0; i <= dalroRix.size() -1; i++){
			cumTime += dalroRix.elementAt(i).getDiveDuration();
		}
		
		// Durations are summed in minutes, converted to hours and rounded to three decimals. For
		// example, 100 min gives 1.6667 h, which is stored as 1.667. An empty book gives 0.0.
		cumTime = Math.round(((cumTime/60)*1000))/1000.0;
		
		return cumTime;
	} 
	
	/**   * This method calculates the cumulative time of the dives in the container till a certain dive. */
	public double calculateCumulativeDiveTime(int diveIndex){
		double cumTime = 0.0;
		
		for(int i=0; i <= diveIndex; i++){
			cumTime += dalroRix.elementAt(i).getDiveDuration();
		}
		
		cumTime = Math.round(((cumTime/60)*1000))/1000.0;
		
		return cumTime;
	}

	/**   * This method calculates the Surface Air Consumption for the specified dive. */
	public double calculateAirConsumption(int diveIndex){
		double airConsumption = 0.0;

		double averageDepth = dalroRix.elementAt(diveIndex).getAverageDiveDepth();
		int startPressure = dalroRix.elementAt(diveIndex).getTankPressureBeforeDive();
		int endPressure = dalroRix.elementAt(diveIndex).getTankPressureAfterDive();
		int diveDuration = dalroRix.elementAt(diveIndex).getDiveDuration();
		int tankSize = dalroRix.elementAt(diveIndex).getCylinderSize();


		// Air used is the pressure drop times the cylinder litres. For example, 200 to 50 bar in a
		// 12 l cylinder gives 1800.
		double airUsed = (startPressure * tankSize) -(endPressure * tankSize);
		// Ambient pressure adds 1 bar for every 10 m of average depth, so 20 m gives 3.
		double ambientPressure = (averageDepth/10)+ 1;

		// A zero or negative duration leaves the result at 0.0 rather than dividing by it.
		if(diveDuration > 0){
			// Air used per minute is scaled to the surface and rounded to one decimal: 1800 / 45
			// min / 3 = 13.33, stored as 13.3.
			airConsumption = Math.round((((airUsed/diveDuration)/ambientPressure))*10)/10.0;
		}

		return airConsumption;
	}

	public void orderBook(){
		// The order comes from DiveLogPage.compareTo, which uses the date only. The sort is
		// stable, so pages on the same day keep their current order.
		Collections.sort(dalroRix);  
	}
	
	/**
	 * Makes a deep copy by serializing and reading back, so every object reached must be
	 * Serializable. Returns null when either step throws.
	 */
	public static Object copy(Object object) {
	    Object objectCopy = null;
	    
	    try {
	        
	        ByteArrayOutputStream bo = new ByteArrayOutputStream();
	        
	        ObjectOutputStream oos = new ObjectOutputStream(bo);
	        
	        oos.writeObject(object);
	        oos.flush();
	        oos.close();
	        
	        
	        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bo.toByteArray()));
	        objectCopy = ois.readObject();
	        
	    } catch (IOException e) {
	        e.printStackTrace();
	    } catch (ClassNotFoundException e) {
	        e.printStackTrace();
	    }
	    
	    return objectCopy;
	}
	
	
	
}
