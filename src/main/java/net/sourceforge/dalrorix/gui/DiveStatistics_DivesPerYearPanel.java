/*
 * Shows dives per year as a sortable table beside a bar chart, with the highlighted table rows
 * choosing which years the chart plots. A finished, non-empty selection gathers the first-column
 * values of the selected rows into xAxelValidationList and calls updateStatistics. That method
 * recomputes the table model, reselects every row if none are selected, then has the model filter
 * its chart arrays by the list and passes them to the chart. The list is null until the first
 * selection event.
 */
package net.sourceforge.dalrorix.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.sourceforge.dalrorix.data.DalroRix;

public class DiveStatistics_DivesPerYearPanel extends JPanel
{
    /**
     * The data the model recomputes from on every updateStatistics call.
     */
    private DalroRix book;
    private JPanel reportPanel;
    private JPanel tablePanel;
    private DiveStatistics_GenerateBarChartPanel chartPanel;
    private JTable statisticsTable;
    private DiveStatistics_DivesPerYearTableModel dataModel;
    private String[] columnNames;
    private double[][] data;
    private ArrayList<String> xAxelValidationList;

    public DiveStatistics_DivesPerYearPanel(DalroRix book)
    {
        super(new BorderLayout());
        this.book = book;
        reportPanel = new JPanel(new GridLayout(1, 2));
        tablePanel = new JPanel(new GridLayout(1, 1));

        dataModel = new DiveStatistics_DivesPerYearTableModel(book);

        statisticsTable = new JTable(dataModel);
        // allow table sorting, just click on the column title!
        statisticsTable.setAutoCreateRowSorter(true);
        statisticsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        statisticsTable.setToolTipText("Highlight rows for chart data.");
        // The listener is added only after this, so the initial selection triggers no update and
        // the list stays null for the first chart.
        statisticsTable.selectAll();

        statisticsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // Skipped while a selection is still changing, so the chart is rebuilt once per
                // finished selection.
                if (e.getValueIsAdjusting())
                {
                    return;
                }
                ListSelectionModel lsm = (ListSelectionModel) e.getSource();

                // An empty selection is ignored, leaving the chart with its previous years.
                if (!lsm.isSelectionEmpty())
                {
                    xAxelValidationList = new ArrayList<String>();

                    for (int i=0; i<statisticsTable.getRowCount(); i++)
                    {
                        if (lsm.isSelectedIndex(i))
                        {
                            // Selection indexes and JTable.getValueAt both use view rows, so each
                            // value comes from the row actually highlighted, whatever the sort
                            // order.
                            String validation = (String)statisticsTable.getValueAt(i, 0);
                            xAxelValidationList.add(validation);
                        }
                    }
                    setXAxelValidationList(xAxelValidationList);

                    // scan for new chart values using appropriate validation list.
                    updateStatistics();
                }
            }
        });

        // The first chart is built from whatever the model holds after filtering with the
        // still-null list.
        dataModel.filterChartData(xAxelValidationList); // arraylist validator holds column titles
        data = dataModel.getChartData();
        columnNames = dataModel.getChartTitles();

        try
        {
            // If the chart cannot be built, the exception is only printed and chartPanel stays
            // null.
            chartPanel = new DiveStatistics_GenerateBarChartPanel(data, columnNames, "Annual statistics", "Years", "Dives");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        JScrollPane scrollPane = new JScrollPane(statisticsTable);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        
        tablePanel.add(scrollPane);
        reportPanel.add(tablePanel);
        reportPanel.add(chartPanel);
        add(reportPanel);
    }


    /**
     * Reached from the selection listener as well as from DiveStatisticsPanel, so it reruns the
     * whole chain from recounting to charting each time.
     */
    public void updateStatistics()
    {
        dataModel.calculateStatistics(book);
        // The model tells the table of changed rows; repaint, not updateUI, which would replace
        // the table's UI while it handles a click.
        statisticsTable.repaint();
        // Changed rows clear the selection; all rows are selected again, as at the start.
        if (statisticsTable.getSelectedRowCount() == 0) statisticsTable.selectAll();

        // Filtering runs after the recount, so it works on the freshly computed chart arrays and
        // not on an earlier filtered set.
        dataModel.filterChartData(xAxelValidationList); // arraylist validator holds column titles
        data = dataModel.getChartData();
        columnNames = dataModel.getChartTitles();

        try
        {
            chartPanel.generateChart(data, columnNames);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // updateUI makes the chart panel lay out and redraw after generateChart gets the new
        // arrays.
        chartPanel.updateUI();
    }


    /**
     * Replaces the list, which is not copied; the listener builds a fresh list for each selection.
     */
    public void setXAxelValidationList(ArrayList<String> xAxelValidationList)
    {
        this.xAxelValidationList = xAxelValidationList;
    }


}
