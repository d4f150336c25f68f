package net.sourceforge.dalrorix.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import net.sourceforge.dalrorix.data.DalroRix;

/******************************************************************************
 * DiveDataPanel class holds all the dive data that have been read from
 * the dive log book. 
 *
 *****************************************************************************/
public class DiveDataPanel extends JPanel implements DalroRixGUIInterface {
	
	// Data object containing dive data 
	private DalroRix book;
	
	//  Panel and JComponents
	private JPanel fieldPanel;
	private DiveDataProfilePanel profilePanel;
	private JLabel diveNumberJL;
	private JLabel divePlaceJL;	
	private JLabel diveDateJL;
	private JLabel diveTimeJL;
	private JLabel weightsJL;
	private JLabel tankSizeJL;
	private JLabel diveTankBreathingGasJL;
	private JLabel diveSafetyStopDurationJL;
	private JLabel tankPressureBeforeDiveJL;
	private JLabel tankPressureAfterDiveJL;
	private JLabel diveBuddyJL;
	private JLabel airConsumptionJL;
	private JLabel cumDiveTimeBeforeDiveJL;
	private JLabel cumDiveTimeAfterDiveJL;
	private JTextField diveNumberJTF;
	private JTextField divePlaceJTF;
	private JTextField diveDateJTF;
	private JTextField diveTimeJTF;
	private JTextField weightsJTF;
	private JTextField tankSizeJTF;
	private JTextField diveTankBreathingGasJTF;
	private JTextField diveSafetyStopDurationJTF;
	private JTextField tankPressureBeforeDiveJTF;
	private JTextField tankPressureAfterDiveJTF;
	private JTextField diveBuddyJTF;
	private JTextField airConsumptionJTF;
	private JTextField cumDiveTimeBeforeDiveJTF;
	private JTextField cumDiveTimeAfterDiveJTF;
	
	/**
	 * index must be a valid position in book, because every field below reads
	 * book.getFromDalroRix(index).
	 */
	public DiveDataPanel(DalroRix book, int index) {
		
		// Construct a new JPanel
		super(new BorderLayout() );  
		
		// Initialise data object
		this.book = book;
		
		// Set empty border
		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		// Dive Info (title + dive record labels and fields)
		this.fieldPanel = new JPanel(new GridLayout(7,4));
		this.fieldPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),"Dive information"));
		
		// Dive number (dive number)
		diveNumberJL = new JLabel("Dive number");
		// Components fill the 7x4 grid row by row, two label/field pairs per row, so the add order
		// fixes the on-screen layout. GridLayout derives the column count from the 7 rows, so a
		// 15th pair would add a fifth column.
		fieldPanel.add(diveNumberJL);
		diveNumberJTF = new JTextField(Integer.toString(book.getFromDalroRix(index).getDiveNumber()));
		fieldPanel.add(diveNumberJTF);	
		
		// Dive place (divePlace)
		divePlaceJL = new JLabel("Dive site");
		fieldPanel.add(divePlaceJL);
		divePlaceJTF = new JTextField(book.getFromDalroRix(index).getDivePlace());
		fieldPanel.add(divePlaceJTF);
		
		// Dive date [dd.mm.yyyy] (diveDate)
		diveDateJL = new JLabel("Date [dd.MM.yyyy]");
		fieldPanel.add(diveDateJL);
		diveDateJTF = new JTextField(book.getFromDalroRix(index).getDiveDate());
		fieldPanel.add(diveDateJTF);
		
		// Dive buddy (diveBuddy)
		diveBuddyJL = new JLabel("Dive buddy");
		fieldPanel.add(diveBuddyJL);
		diveBuddyJTF = new JTextField(book.getFromDalroRix(index).getDiveBuddy());
		fieldPanel.add(diveBuddyJTF);
		
		// Dive time [hh:mm:ss] (diveTime)
		diveTimeJL = new JLabel("Time [hh:mm:ss]");
		fieldPanel.add(diveTimeJL);
		diveTimeJTF = new JTextField(book.getFromDalroRix(index).getDiveTime());
		fieldPanel.add(diveTimeJTF);
		
		// Cylinder gas [Air, EANx] (Dive tank gas mix)
		diveTankBreathingGasJL = new JLabel("Cylinder gas [Air, EANx]");
		fieldPanel.add(diveTankBreathingGasJL);
		diveTankBreathingGasJTF = new JTextField(book.getFromDalroRix(index).getDiveTankBreathingGas());
		fieldPanel.add(diveTankBreathingGasJTF);
		
		// Safety stop duration [min] (diveSafetyStopDuration)
		diveSafetyStopDurationJL = new JLabel("Safety stop duration [min]");
		fieldPanel.add(diveSafetyStopDurationJL);
		diveSafetyStopDurationJTF = new JTextField(Integer.toString(book.getFromDalroRix(index).getDiveSafetyStopDuration()));
		fieldPanel.add(diveSafetyStopDurationJTF);
				
		// Cylinder size [l] (Tank size)
		tankSizeJL = new JLabel("Cylinder size [l]");
		fieldPanel.add(tankSizeJL);
		tankSizeJTF = new JTextField(Integer.toString(book.getFromDalroRix(index).getCylinderSize()));
		fieldPanel.add(tankSizeJTF);
		
		// Weights [kg] (Weights)
		weightsJL = new JLabel("Weights [kg]");
		fieldPanel.add(weightsJL);
		weightsJTF = new JTextField(Double.toString(book.getFromDalroRix(index).getWeights()));
		fieldPanel.add(weightsJTF);
				
		// Cylinder start pressure [bar] (Tank pressure at bottom time start) 
		tankPressureBeforeDiveJL = new JLabel("Cylinder start pressure [bar]");
		fieldPanel.add(tankPressureBeforeDiveJL);
		tankPressureBeforeDiveJTF = new JTextField(Integer.toString(book.getFromDalroRix(index).getTankPressureBeforeDive()));
		fieldPanel.add(tankPressureBeforeDiveJTF);
		
		// Cumulative dive time before dive [h]
		cumDiveTimeBeforeDiveJL = new JLabel("Cumulative dive time before [h]");
		fieldPanel.add(cumDiveTimeBeforeDiveJL);		
		cumDiveTimeBeforeDiveJTF = new JTextField(book.getFromDalroRix(index).getCumTimeBeforeDive());
		// Read-only because moveDataToGUI fills it from book.calculateCumulativeDiveTime rather
		// than from user input.
		cumDiveTimeBeforeDiveJTF.setEditable(false);
		fieldPanel.add(cumDiveTimeBeforeDiveJTF);
		
		// Cylinder end pressure [bar] (Tank pressure after bottom time)
		tankPressureAfterDiveJL = new JLabel("Cylinder end pressure [bar]");
		fieldPanel.add(tankPressureAfterDiveJL);
		tankPressureAfterDiveJTF = new JTextField(Integer.toString(book.getFromDalroRix(index).getTankPressureAfterDive()));
		fieldPanel.add(tankPressureAfterDiveJTF);
		
		// Cumulative dive time after dive [h]
		cumDiveTimeAfterDiveJL = new JLabel("Cumulative dive time after [h]");
		fieldPanel.add(cumDiveTimeAfterDiveJL);
		cumDiveTimeAfterDiveJTF = new JTextField(book.getFromDalroRix(index).getCumTimeAfterDive());
		cumDiveTimeAfterDiveJTF.setEditable(false);
		fieldPanel.add(cumDiveTimeAfterDiveJTF);
		
		// Air consumption or SAC [l/min] (Air consumption in litres per minute, corrected to surface)
		airConsumptionJL = new JLabel("Air consumption (SAC) [l/min]");
		fieldPanel.add(airConsumptionJL);
		airConsumptionJTF = new JTextField(Double.toString(book.getFromDalroRix(index).getAirConsumption()));
		// Read-only; the constructor shows the stored value, while moveDataToGUI recomputes it
		// with book.calculateAirConsumption.
		airConsumptionJTF.setEditable(false);
		fieldPanel.add(airConsumptionJTF);
			
		// Dives profile in a graphical format with informative fields
		this.profilePanel = new DiveDataProfilePanel(book, index);
		// A leading slash resolves the resource from the class path root, not from this package.
		this.profilePanel.showPhoto("/images/dive-profile.jpg");
		
		// Add panel components to panel
		add(this.profilePanel, BorderLayout.CENTER);
		// The profile takes all remaining space in CENTER; the field grid keeps its preferred
		// height in SOUTH.
		add(this.fieldPanel, BorderLayout.SOUTH);
		
	}
	
	/**
	 * Moves dive data from book to GUI.
	 * @param index Index of the dive.
	 */
	@Override
	public void moveDataToGUI(int index) {
		
		this.diveNumberJTF.setText(Integer.toString(book.getFromDalroRix(index).getDiveNumber()));
		this.divePlaceJTF.setText(book.getFromDalroRix(index).getDivePlace());
		this.diveDateJTF.setText(book.getFromDalroRix(index).getDiveDate());
		this.diveTimeJTF.setText(book.getFromDalroRix(index).getDiveTime());
		this.weightsJTF.setText(Double.toString(book.getFromDalroRix(index).getWeights()));
		this.tankSizeJTF.setText(Integer.toString(book.getFromDalroRix(index).getCylinderSize()));
		this.diveTankBreathingGasJTF.setText(book.getFromDalroRix(index).getDiveTankBreathingGas());
		this.diveSafetyStopDurationJTF.setText(Integer.toString(book.getFromDalroRix(index).getDiveSafetyStopDuration()));
		this.tankPressureBeforeDiveJTF.setText(Integer.toString(book.getFromDalroRix(index).getTankPressureBeforeDive()));
		this.tankPressureAfterDiveJTF.setText(Integer.toString(book.getFromDalroRix(index).getTankPressureAfterDive()));
		this.diveBuddyJTF.setText(book.getFromDalroRix(index).getDiveBuddy());
		// Recomputed from the book instead of copying the stored airConsumption value.
		this.airConsumptionJTF.setText(Double.toString(book.calculateAirConsumption(index)));
		// The "before" value is the cumulative time up to the previous dive, so the first dive
		// passes -1.
		this.cumDiveTimeBeforeDiveJTF.setText(Double.toString(book.calculateCumulativeDiveTime(index-1)));
		this.cumDiveTimeAfterDiveJTF.setText(Double.toString(book.calculateCumulativeDiveTime(index)));
		// The profile fields (duration and depths) are kept by the child panel and refreshed with
		// the same index.
		this.profilePanel.moveDataToGUI(index);
	
	}
	
	/**
	 * Moves edited data from GUI to book.
	 * @param index Index of the dive.
	 * @throws NumberFormatException Thrown, when you try to convert a String to a number and the String 
	 * has an invalid format.
	 */
	@Override
	public void moveDataToBook(int index) throws NumberFormatException{
		
		// The date is checked and written before any number is parsed, so it is stored even if a
		// later parse fails.
		if(isValidDateStr(this.diveDateJTF.getText(),"dd.MM.yyyy")){
			this.book.getFromDalroRix(index).setDiveDate(this.diveDateJTF.getText());
		} else {
			// Calendar months are 0-based, hence the +1. Day and month are zero-padded to match
			// dd.MM.yyyy, for example day 5 and month 3 become "05" and "03".
			int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
			int year = Calendar.getInstance().get(Calendar.YEAR);
			String dayStr = "" + day;
			String monthStr = "" + month;
			if(day < 10) dayStr = "0" + day;
			if(month < 10) monthStr = "0" + month;
			this.book.getFromDalroRix(index).setDiveDate(dayStr + "." + monthStr + "." + year);
			JOptionPane.showMessageDialog(null, "Date format incorrect!\nCurrent date used by default (" + day + "." + month + "." + year + ").", "Warning", JOptionPane.WARNING_MESSAGE);
		}
		
		// Each parse below can throw NumberFormatException. Setters that ran before the failing
		// one stay applied, so the dive can be left partly updated.
		this.book.getFromDalroRix(index).setDiveTime(this.diveTimeJTF.getText());
		this.book.getFromDalroRix(index).setDiveNumber(Integer.parseInt(this.diveNumberJTF.getText()));
		this.book.getFromDalroRix(index).setDivePlace(this.divePlaceJTF.getText());
		this.book.getFromDalroRix(index).setWeights(Double.parseDouble(this.weightsJTF.getText()));
		this.book.getFromDalroRix(index).setCylinderSize(Integer.parseInt(this.tankSizeJTF.getText()));
		this.book.getFromDalroRix(index).setDiveTankBreathingGas(this.diveTankBreathingGasJTF.getText());
		this.book.getFromDalroRix(index).setDiveSafetyStopDuration(Integer.parseInt(this.diveSafetyStopDurationJTF.getText()));
		this.book.getFromDalroRix(index).setTankPressureBeforeDive(Integer.parseInt(this.tankPressureBeforeDiveJTF.getText()));
		this.book.getFromDalroRix(index).setTankPressureAfterDive(Integer.parseInt(this.tankPressureAfterDiveJTF.getText()));
		this.book.getFromDalroRix(index).setDiveBuddy(this.diveBuddyJTF.getText());
		// The read-only SAC and cumulative fields are written back as they are displayed; the
		// cumulative times are stored as text.
		this.book.getFromDalroRix(index).setAirConsumption(Double.parseDouble(this.airConsumptionJTF.getText()));
		this.book.getFromDalroRix(index).setCumTimeBeforeDive(this.cumDiveTimeBeforeDiveJTF.getText());
		this.book.getFromDalroRix(index).setCumTimeAfterDive(this.cumDiveTimeAfterDiveJTF.getText());
		// Runs last, so a parse error above leaves the duration and depths unchanged.
		this.profilePanel.moveDataToBook(index);
		
	}
	
	/**
	 * Check if a String is a valid date for a given format.
	 * @param dateStr Date as String.
	 * @param format <p>Expects strings following this rules:</p>
	 * <ul>
	 * <li>y = Year</li>
	 * <li>M = Month</li>
	 * <li>d = Day in month</li>
	 * <li>h = Hour in am/pm (1~12)</li>
	 * <li>H = Hour in day (0~23)</li>
	 * <li>m = Minute in hour</li>
	 * <li>s = Second in minute</li>
	 * </ul>
	 * @return Boolean value.
	 */
	private boolean isValidDateStr(String dateStr, String format) {
	    // Non-lenient parsing rejects out-of-range values such as day 32 or month 13. Text after a
	    // valid date is not checked.
	    try {
	    	SimpleDateFormat sdf = new SimpleDateFormat(format);	    
	    	sdf.setLenient(false);
	    	sdf.parse(dateStr);
	    } catch (ParseException e) {
	        return false;
	    } catch (IllegalArgumentException e) {
	        // The SimpleDateFormat constructor throws this for an invalid pattern string.
	        return false;
	    }
	    return true;
	}
	
}
