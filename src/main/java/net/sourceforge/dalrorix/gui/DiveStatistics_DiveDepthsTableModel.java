package net.sourceforge.dalrorix.gui;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import net.sourceforge.dalrorix.data.DalroRix;
import net.sourceforge.dalrorix.statistics.DiveDepthStatistics;

/**
 * Ten fixed 5 m bands: table rows of band title and dive count, plus one bar-chart series over the
 * same bands.
 */
public class DiveStatistics_DiveDepthsTableModel extends AbstractTableModel
{
    private String[] tableColumnNames;
    private String[] tableDepthRangeTitle;
    private Object[][] tableValues; // matrix to hold table values
    private double[][] chartYValues; // for bargraph
    private String[] chartXValues;
    private String[] filteredChartXValues;
    private double[][] filteredChartYValues;

    public DiveStatistics_DiveDepthsTableModel(DalroRix book)
    {
        calculateStatistics(book);
    }

    public int getColumnCount()
    {
        return tableColumnNames.length;
    }


    public int getRowCount()
    {
        return tableValues.length;
    }


    public String getColumnName(int col)
    {
        return tableColumnNames[col];
    }


    public Object getValueAt(int row, int col)
    {
        return tableValues[row][col];
    }


    public void calculateStatistics(DalroRix dalroRix)
    {
        try
        {
            // titles for table and bargraph columns
            tableColumnNames = new String[2];
            tableColumnNames[0] = "Dive depths";
            tableColumnNames[1] = "Dives";

            // statisticList is read at indices 0 to 9, so it needs at least this many entries, one
            // per band title.
            int sizeOfDepthRange = 10;
            // matrix to hold table values
            tableValues = new Object[sizeOfDepthRange][2]; // matrix for 2D JTable values, first [] rows, second [] columns
            // Chart data has a single series row; its columns are the bands.
            chartYValues = new double [1][sizeOfDepthRange]; // matrix for 2D StatisticsBarChat, first [] rows, second [] columns
            chartXValues = new String [sizeOfDepthRange]; // one array for x-axel (row titles)

            tableDepthRangeTitle = new String[sizeOfDepthRange];
            tableDepthRangeTitle[0] = "0-5 m";
            tableDepthRangeTitle[1] = "5-10 m";
            tableDepthRangeTitle[2] = "10-15 m";
            tableDepthRangeTitle[3] = "15-20 m";
            tableDepthRangeTitle[4] = "20-25 m";
            tableDepthRangeTitle[5] = "25-30 m";
            tableDepthRangeTitle[6] = "30-35 m";
            tableDepthRangeTitle[7] = "35-40 m";
            tableDepthRangeTitle[8] = "40-45 m";
            tableDepthRangeTitle[9] = "45-50 m";

            // calculate statistics from actual data
            DiveDepthStatistics dds = new DiveDepthStatistics();
            dds.setDalroRix(dalroRix);
            dds.calculateStatistics();
            Integer[] statisticList = dds.getStatistics();

            // add one dimensions to table and chart list to hold column titles and list of data
            for (int i=0; i<sizeOfDepthRange; i++)
            {
                tableValues[i][0] = tableDepthRangeTitle[i];
                // The Integer count goes to the table as is and is unboxed into a double for the
                // chart.
                tableValues[i][1] = statisticList[i];
                chartYValues[0][i] = statisticList[i];
                chartXValues[i] = tableDepthRangeTitle[i];
            }
        }
        catch (StringIndexOutOfBoundsException e)
        {
            JOptionPane.showMessageDialog(
                null, 
                "Cannot create dive depth statistics!", 
                "Warning", // title
                JOptionPane.WARNING_MESSAGE // icon
            );
            // in order not to get out of range error in the table, set "0" and "0.0" as values for chart and table
            tableValues = new Object[1][2];
            chartYValues = new double [1][1];
            chartXValues = new String [1];
            tableValues[0][0] = "0";
            chartYValues[0][0] = 0.0;
            chartXValues[0] = "0";            
        }
    }


    /**
     * Keeps only the titles found in the list, in band order rather than list order; null changes
     * nothing. Example: ["5-10 m", "0-5 m"] gives titles ["0-5 m", "5-10 m"] with their counts.
     * Later calls filter the already filtered data until calculateStatistics restores all ten
     * bands.
     */
    public void filterChartData(ArrayList<String> chartXValidationList)
    {
        if (chartXValidationList != null)
        {
            // the validationList contain the column titles, lets use them to check the data row
            int sizeOfCheckedList = chartXValidationList.size();
            filteredChartXValues = new String[sizeOfCheckedList]; // only values found in a validator list is used
            filteredChartYValues = new double [1][sizeOfCheckedList];

            int filterCounter = 0;
            for (int i=0; i<chartXValues.length; i++)
            {
                for (int j=0; j<chartXValidationList.size(); j++)
                {
                    if (chartXValues[i].equals(chartXValidationList.get(j)))
                    {
                        filteredChartXValues[filterCounter] = chartXValues[i]; // add matching column title
                        filteredChartYValues[0][filterCounter] = chartYValues[0][i]; // add matching y-value to correct position
                        filterCounter++;
                        // A band is taken at most once, even if the list repeats its title.
                        break; // go for next
                    }
                }
            }
            chartXValues = new String[filterCounter];
            chartYValues = new double [1][filterCounter];
            chartXValues = filteredChartXValues.clone(); // now we use only the filtered values
            // Clone copies only the outer array; the series row stays shared with
            // filteredChartYValues.
            chartYValues = filteredChartYValues.clone();
        }
    }


    /**
     * Returns the model's own array, not a copy.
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
