/*
 * Shows dive counts per depth band as a sortable table beside a bar chart, where the rows the user
 * highlights choose which bands the chart plots. A finished, non-empty selection collects the band
 * titles of the selected rows into xAxelValidationList and calls updateStatistics. That method has
 * the model recount all ten bands, then filter its chart arrays down to the listed titles before
 * the chart is regenerated. The list stays null until the first selection event, and while it is
 * null the model keeps every band in the chart.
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

public class DiveStatistics_DiveDepthsPanel extends JPanel
{
    private JPanel reportPanel;
    private JPanel tablePanel;
    private DiveStatistics_GenerateBarChartPanel chartPanel;
    private JTable statisticsTable;
    private DiveStatistics_DiveDepthsTableModel dataModel;
    private String[] columnNames;
    private double[][] data;
    private DalroRix dalroRix;
    private ArrayList<String> xAxelValidationList;

    public DiveStatistics_DiveDepthsPanel(DalroRix dalroRix)
    {
        super(new BorderLayout());
        this.dalroRix = dalroRix;
        reportPanel = new JPanel(new GridLayout(1, 2));
        tablePanel = new JPanel(new GridLayout(1, 1));

        dataModel = new DiveStatistics_DiveDepthsTableModel(dalroRix);

        statisticsTable = new JTable(dataModel);
        statisticsTable.setAutoCreateRowSorter(true);
        statisticsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        statisticsTable.setToolTipText("Highlight rows for chart data.");
        // All rows start selected, and the listener is added only afterwards, so this selection
        // fires no update and the list is still null below.
        statisticsTable.selectAll();

        statisticsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // Events during a drag or other ongoing change are skipped, so the chart is
                // rebuilt once per finished selection.
                if (e.getValueIsAdjusting())
                {
                    return;
                }
                ListSelectionModel lsm = (ListSelectionModel) e.getSource();

                // An empty selection is ignored, so the chart keeps its last bands rather than
                // plotting none.
                if (!lsm.isSelectionEmpty())
                {
                    xAxelValidationList = new ArrayList<String>();

                    for (int i=0; i<statisticsTable.getRowCount(); i++)
                    {
                        if (lsm.isSelectedIndex(i))
                        {
                            // Both the selection index and getValueAt on the JTable use view rows,
                            // so the title matches the highlighted row whatever the sort order.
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

        // With a null list filterChartData changes nothing, so the first chart gets all ten bands.
        dataModel.filterChartData(xAxelValidationList); // arraylist validator holds column titles
        data = dataModel.getChartData();
        columnNames = dataModel.getChartTitles();

        try
        {
            chartPanel = new DiveStatistics_GenerateBarChartPanel(data, columnNames, "Depth statistics", "Dive depths", "Dives");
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
     * The model rebuilds all ten bands before filtering, so an earlier filter never limits which
     * bands a later selection can pick.
     */
    public void updateStatistics()
    {
        dataModel.calculateStatistics(dalroRix);
        // The bands stay, so a repaint shows the new counts; updateUI would replace the table's
        // UI while it handles a click.
        statisticsTable.repaint();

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


    public void setXAxelValidationList(ArrayList<String> xAxelValidationList)
    {
        this.xAxelValidationList = xAxelValidationList;
    }


}
