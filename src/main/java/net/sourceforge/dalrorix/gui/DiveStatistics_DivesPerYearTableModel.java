package net.sourceforge.dalrorix.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import net.sourceforge.dalrorix.data.DalroRix;
import net.sourceforge.dalrorix.data.DiveLogPage;

public class DiveStatistics_DivesPerYearTableModel extends AbstractTableModel
{
	 private String[]	tableColumnNames;
	 private Object[][]	tableValues;
	 private double[][]	chartYValues;
	 private String[]	chartXValues;
	 
	 private String[]	filteredChartXValues;
	 private double[][]	filteredChartYValues;
	 
	 private ArrayList<DiveLogPage> diveLogPages = new ArrayList<DiveLogPage>();
		
	 public DiveStatistics_DivesPerYearTableModel(DalroRix dalroRix) 
	 {
		 // The table and chart arrays are built here, so they are never null once the model
		 // exists.
		 calculateStatistics(dalroRix);
     }
	 
	 public int getColumnCount() 
	 {
		 return tableColumnNames.length;
	 }

	 public int	getRowCount() 
	 {
		 return tableValues.length;
	 }

	 public String getColumnName(int columnIndex) 
	 {
		 return tableColumnNames[columnIndex];
	 }

	 public Object getValueAt(int rowIndex, int columnIndex)
	 {
		 return tableValues[rowIndex][columnIndex];
	 }
	 
	 public void calculateStatistics(DalroRix dalroRix)
	 {
		 // Kept to tell the table of changed rows; on the first build nothing listens yet.
		 Object[][] previousTableValues = tableValues;
		 try
		 {
			 tableColumnNames = new String[3];
			 tableColumnNames[0] = "Years";
			 tableColumnNames[1] = "Dives";
			 tableColumnNames[2] = "Dive time [min]";
			 
			 int	dalroRixSize = dalroRix.getDalroRixSize();
			 
			 // An empty book, size -1, gets a one-row placeholder so the table and chart still have
			 // arrays to show; one page, size 0, gives its year.
			 if(dalroRixSize >= 0)
			 {
				 //add dive log pages to the list
				 diveLogPages.clear();
				 // The loop runs up to dalroRixSize inclusive, so that value is used as the
				 // highest page index, not a count.
				 for(int p=0; p<=dalroRixSize; p++)
				 {							
					 diveLogPages.add(dalroRix.getFromDalroRix(p));
				 }
			     
			      //sort dive log pages ascending
			      Collections.sort(diveLogPages );
				 
				 //count number of rows for tableValues and chartYValues
			     String	diveYear = "";
			     String	previousDiveYear = "";
			     // A row is counted each time the year differs from the one before it; years 2007,
			     // 2007, 2008 give 2 rows.
			     int	numberOfTableRows = 0;
			     for(int p=0; p<=dalroRixSize; p++)
			     {
				   // Characters 6 to 9 of the date are taken as the year. A shorter date throws
				   // StringIndexOutOfBoundsException, which is handled below.
				   diveYear = diveLogPages.get(p).getDiveDate().substring(6, 10);
				   if(!diveYear.equals(previousDiveYear)) numberOfTableRows ++;
				   previousDiveYear = diveYear;
			     }
			     tableValues = new Object[numberOfTableRows][3];
			     chartYValues = new double[1][numberOfTableRows];
			     chartXValues = new String[numberOfTableRows];
			     
			     int	tableRow = 0;
			     int	diveCounter = 0;
			     
				 diveYear = "";
				 String	subsequentDiveYear = "";
				 double		diveTime = 0;
				 
			     for(int p=0; p<=dalroRixSize; p++)
			     {									 
					diveYear = diveLogPages.get(p).getDiveDate().substring(6, 10);
					// On the last page there is no next page, so subsequentDiveYear keeps its old
					// value and the p==dalroRixSize check closes the last group.
					if(p<dalroRixSize)
					subsequentDiveYear = diveLogPages.get(p+1).getDiveDate().substring(6, 10);
					
					diveCounter ++;
					diveTime = diveTime+diveLogPages.get(p).getDiveDuration();
					
					// A row is written when the next page starts another year. Both totals are
					// then reset for that year.
					if(diveYear.equals(subsequentDiveYear) == false || p==dalroRixSize)
					{
						tableValues[tableRow][0] = diveYear;
						tableValues[tableRow][1] = diveCounter;
						tableValues[tableRow][2] = diveTime;
						
						chartYValues[0][tableRow] = diveCounter;
						chartXValues[tableRow] = diveYear;
						
						diveCounter = 0;
						diveTime = 0;
						tableRow ++;
					}					
				 }				 			
			}
			else		
			{
				 tableValues = new Object[1][3];
				 chartYValues = new double[1][1];
				 chartXValues = new String[1];
				 
				 // Only the first cell is set, as text like every year title and the same as the
				 // chart's title, so a click on the row keeps its bar; the other two cells stay null.
				 tableValues[0][0] = "0";
				 chartYValues[0][0] = 0;
				 chartXValues[0] = "0";
			}		    
			 
		 }
		 catch(StringIndexOutOfBoundsException e1)
		 {			 
			JOptionPane.showMessageDialog(null, "Cannot show statistics becouse some\ndive log pages doesn\'t contains valid dates!", "Warning", JOptionPane.WARNING_MESSAGE);
			
			tableValues = new Object[1][3];
			
			chartYValues = new double[1][1];
			chartXValues = new String[1];
			 
			tableValues[0][0] = "0";
			chartYValues[0][0] = 0;
			chartXValues[0] = "0";
		 }
		 // An unchanged table fires nothing, so the update that a click starts keeps its selection.
		 if(!Arrays.deepEquals(previousTableValues, tableValues)) fireTableDataChanged();
	 }
	 
	 /**
	  * A null list leaves the chart arrays unchanged.
	  */
	 public void	filterChartData(ArrayList<String> xAxelValidationList)
	 {
		if(xAxelValidationList!=null)
		{
			
		  //filter chart data
		  
		  int newChartArraySize = xAxelValidationList.size();
		  int x=0;
		  filteredChartXValues = new String [newChartArraySize];
		  filteredChartYValues = new double [1][newChartArraySize];
		  
		  //find valid x values
		  for(int i=0; i<chartXValues.length; i++)
		  {
			 // break stops at the first match, so a value listed twice adds only one point. The
			 // order follows chartXValues, not the list.
			 for(int j=0; j<xAxelValidationList.size(); j++)
			 {
				if(chartXValues[i].equals(xAxelValidationList.get(j)))
				{
					//keep valid x and y values
					filteredChartXValues[x] = chartXValues[i];
					// If a list value matches no x value, the arrays keep their list-sized length
					// and the unused tail stays null and 0.0.
					filteredChartYValues[0][x] = chartYValues[0][i];
					x++;
					break;			
				}
			 }
		  }
		  
		  chartXValues = new String [x];
		  chartYValues = new double [1][x];
		  
		  chartXValues = filteredChartXValues.clone();
		  // clone() on a 2D array copies only the outer array, so the inner row is still shared
		  // with filteredChartYValues.
		  chartYValues = filteredChartYValues.clone();

		}
	 }
	 
	 public double[][] getChartData()
	 {
		 return chartYValues;
	 }
	 
	 public String[] getChartTitles()
	 {
		 return chartXValues;
	 }
}
