/*
 * Serves general dive statistics to a JTable: calculateStatistics sets four column titles, runs
 * DiveGeneralStatistics on the given DalroRix data and uses its result matrix directly as the
 * table rows. The constructor runs it once, and callers run it again to refresh.
 */
package net.sourceforge.dalrorix.gui;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import net.sourceforge.dalrorix.data.DalroRix;
import net.sourceforge.dalrorix.statistics.DiveGeneralStatistics;

public class DiveStatistics_DiveGeneralTableModel extends AbstractTableModel
{
    private String[] tableColumnNames;
    private Object[][] tableValues;

    public DiveStatistics_DiveGeneralTableModel(DalroRix book)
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
            // titles for table columns
            tableColumnNames = new String[4];
            // Titles are set before the statistics run, so they are in place even when the catch
            // leaves an empty table.
            tableColumnNames[0] = "Item";
            tableColumnNames[1] = "Min value";
            tableColumnNames[2] = "Max value";
            tableColumnNames[3] = "Average value of all pages";

            // calculate statistics from actual data
            DiveGeneralStatistics dgs = new DiveGeneralStatistics();
            dgs.setDalroRix(dalroRix);
            dgs.calculateStatistics();
            // getValueAt reads this matrix as row then column, so each row needs at least four
            // values, in the order of the titles.
            tableValues = dgs.getStatistics();

        }
        catch (StringIndexOutOfBoundsException e)
        {
            // Only StringIndexOutOfBoundsException is caught; any other exception leaves the call.
            JOptionPane.showMessageDialog(
                null, 
                "Cannot create dive general statistics!", 
                "Warning", // title
                JOptionPane.WARNING_MESSAGE // icon
            );
            // An empty table, so the row count and cell reads still work.
            tableValues = new Object[0][4];
        }
    }


}
