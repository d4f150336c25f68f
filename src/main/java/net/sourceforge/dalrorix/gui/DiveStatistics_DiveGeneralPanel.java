/*
 * Shows general dive statistics in a sortable, read-only table backed by
 * DiveStatistics_DiveGeneralTableModel; updateStatistics has the model recompute from the stored
 * DalroRix data, then refreshes the table.
 */
package net.sourceforge.dalrorix.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import net.sourceforge.dalrorix.data.DalroRix;

public class DiveStatistics_DiveGeneralPanel extends JPanel
{
    private JPanel reportPanel;
    private JTable statisticsTable;
    private DiveStatistics_DiveGeneralTableModel dataModel;
    private DalroRix dalroRix;

    public DiveStatistics_DiveGeneralPanel(DalroRix dalroRix)
    {
        super(new BorderLayout());
        this.dalroRix = dalroRix;
        reportPanel = new JPanel(new BorderLayout());

        dataModel = new DiveStatistics_DiveGeneralTableModel(dalroRix);

        statisticsTable = new JTable(dataModel);
        statisticsTable.setAutoCreateRowSorter(true);

        JScrollPane scrollPane = new JScrollPane(statisticsTable);

        reportPanel.add(scrollPane);
        add(reportPanel);
    }

    public void updateStatistics()
    {
        dataModel.calculateStatistics(dalroRix);
        // updateUI resets the table's UI, which revalidates and repaints it with the recomputed
        // rows.
        statisticsTable.updateUI();
    }
}
