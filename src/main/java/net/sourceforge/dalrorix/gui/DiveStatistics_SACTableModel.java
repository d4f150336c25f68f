/*
 * Builds, from the dive log book, a three-column table of dive number, dive site and SAC, plus a
 * one-row chart series of SAC values labelled by dive number. calculateStatistics rebuilds the
 * table and the full chart arrays, and it fires a table change only when the contents differ.
 * filterChartData then narrows the chart arrays to the labels in a given list, and getChartData
 * and getChartTitles hand those arrays out. Because filtering replaces the chart arrays,
 * calculateStatistics has to run before each new filter so that it starts again from all dives.
 */
package net.sourceforge.dalrorix.gui;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import net.sourceforge.dalrorix.data.DalroRix;

public class DiveStatistics_SACTableModel extends AbstractTableModel
{
	 private String[]	tableColumnNames;
	 private Object[][]	tableValues;
	 /**
	  * A single row of values, one per dive, in book order.
	  */
	 private double[][]	chartYValues;
	 /**
	  * Dive numbers as text, in the same order as the values, so that they can be matched against
	  * the selected rows.
	  */
	 private String[]	chartXValues;
	 
	 private String[]	filteredChartXValues;
	 private double[][] filteredChartYValues;
	    
	 public DiveStatistics_SACTableModel(DalroRix dalroRix) 
	 {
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
			tableColumnNames[0] = "Dive number";
			tableColumnNames[1] = "Dive site";
			tableColumnNames[2] = "SAC (l/min)";
			 
			// One is added because getDalroRixSize is treated as the highest index; a value of
			// 4 gives 5 rows.
			int numberOfRows = dalroRix.getDalroRixSize()+1;
			
			// A size of -1 gives zero rows, so the table and the chart arrays are empty.
			tableValues = new Object[numberOfRows][3];
			chartYValues = new double[1][numberOfRows];
			chartXValues = new String[numberOfRows];
			
			// Rows follow the book's index order; the table's row sorter only reorders the view.
			for(int f=0; f<numberOfRows; f++)
			{
				tableValues[f][0] = dalroRix.getFromDalroRix(f).getDiveNumber();
				tableValues[f][1] = dalroRix.getFromDalroRix(f).getDivePlace();
				tableValues[f][2] = dalroRix.getFromDalroRix(f).getAirConsumption();
				
				// The bar height is the same SAC value that is shown in column 2.
				chartYValues[0][f] = dalroRix.getFromDalroRix(f).getAirConsumption();
				chartXValues[f] = Integer.toString(dalroRix.getFromDalroRix(f).getDiveNumber());
			}	
		 }
		 catch (StringIndexOutOfBoundsException e1)
		 {
			// Only StringIndexOutOfBoundsException is caught here; any other exception from the
			// book goes to the caller.
			JOptionPane.showMessageDialog(null, "Cannot create SAC statistics!", "Warning", JOptionPane.WARNING_MESSAGE);
					
			tableValues = new Object[1][3];
			chartYValues = new double[1][1];
			chartXValues = new String[1];
			 
			// The placeholder row holds a boxed 0 under dive number, with the other cells null,
			// and the chart gets one bar of height 0 with a blank title.
			tableValues[0][0] = 0;
			chartYValues[0][0] = 0;
			chartXValues[0] = " ";
		 }			 
		 // An unchanged table fires nothing, so the update that a click starts keeps its selection.
		 if(!Arrays.deepEquals(previousTableValues, tableValues)) fireTableDataChanged();
	 }
	 
	 /**
	  * A null list leaves the chart arrays as they are, which is how the first chart shows every
	  * dive.
	  */
	 public void	filterChartData(ArrayList<String> xAxelValidationList)
	 {
		 if(xAxelValidationList!=null)
		 {
		  //filter chart data															  
		  int newChartArraySize = xAxelValidationList.size();
		  int x=0;
		  // The filtered arrays have one slot for each entry in the list, and matches fill them
		  // from index 0.
		  filteredChartXValues = new String [newChartArraySize];
		  filteredChartYValues = new double [1][newChartArraySize];
		  
		  //find valid x values
		  for(int i=0; i<chartXValues.length; i++)
		  {
			 for(int j=0; j<xAxelValidationList.size(); j++)
			 {
				// Kept entries follow the chart's book order, not the list's order; with titles
				// "3", "5", "7" and the list ["7", "3"], the result is "3" then "7".
				if(chartXValues[i].equals(xAxelValidationList.get(j)))
				{
					//add valid x value and y value to filteredChartXValues
					filteredChartXValues[x] = chartXValues[i];
					filteredChartYValues[0][x] = chartYValues[0][i];
					x++;
					// Stopping at the first match adds each chart entry once, even when its number
					// appears twice in the list.
					break;			
				}
			 }
		  }
		  
		  chartXValues = new String [x];
		  chartYValues = new double [1][x];
		  
		  // The filtered arrays become the chart data, so another filter would work only on what
		  // is left until calculateStatistics rebuilds the arrays.
		  chartXValues = filteredChartXValues.clone();
		  chartYValues = filteredChartYValues.clone();
		}
	 }
	 
	 /**
	  * Returns the model's own array, one row of values matching getChartTitles by index.
	  */
	 public double[][] getChartData()
	 {
		 return chartYValues;
	 }
	 
	 public String[] getChartTitles()
	 {
		 return chartXValues;
	 }
}
