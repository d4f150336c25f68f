/*
 * Shows one of four dive statistics views at a time under a drop-down list, all built from the
 * same DalroRix data. The constructor creates every view once, shows the general view, and wires
 * the list so a choice swaps which view fills the center area. Views live in fields and are only
 * moved in and out of that area, so each keeps its own table selection and chart between switches.
 * updateStatistics lets a caller recompute all four at once.
 */
package net.sourceforge.dalrorix.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import net.sourceforge.dalrorix.data.DalroRix;

public class DiveStatisticsPanel extends JPanel
{
    private JPanel selectionListPanel;
    private JPanel statisticsAreaPanel = new JPanel(new BorderLayout());
    private JComboBox statisticsSelectionCB;
    private DiveStatistics_DivesPerYearPanel divesPerYearPanel;
    private DiveStatistics_DiveDepthsPanel diveDepthsPanel;
    private DiveStatistics_DiveGeneralPanel diveGeneralPanel;
    private DiveStatistics_SACPanel diveSACPanel;

    public DiveStatisticsPanel(DalroRix dalroRix)
    {
        super(new BorderLayout());

        selectionListPanel = new JPanel(new BorderLayout());
        statisticsSelectionCB = new JComboBox();
        statisticsSelectionCB.setFont(new Font("Dialog", Font.BOLD, 12));
        statisticsSelectionCB.setMaximumRowCount(8);
        statisticsSelectionCB.setAutoscrolls(true);
        statisticsSelectionCB.setBackground(new Color(0x8597A7));

        // Item order matters: the handler maps indexes 0 to 3 to the general, SAC, depth and
        // annual views in this order, so adding or reordering an item needs the matching branch
        // changed.
        statisticsSelectionCB.addItem("General dive statistics");
        statisticsSelectionCB.addItem("Surface air consumption (SAC)");
        statisticsSelectionCB.addItem("Depth statistics");
        statisticsSelectionCB.addItem("Annual statistics");
        selectionListPanel.add(statisticsSelectionCB);

        // Each view computes its statistics in its own constructor, so all four are ready before
        // any choice is made.
        divesPerYearPanel = new DiveStatistics_DivesPerYearPanel(dalroRix);
        diveDepthsPanel = new DiveStatistics_DiveDepthsPanel(dalroRix);
        diveSACPanel = new DiveStatistics_SACPanel(dalroRix);
        diveGeneralPanel = new DiveStatistics_DiveGeneralPanel(dalroRix);

        // The general view is shown first, matching item 0, which the combo box selects once the
        // first item is added.
        statisticsAreaPanel.add(diveGeneralPanel);

        add(selectionListPanel, BorderLayout.NORTH);
        add(statisticsAreaPanel, BorderLayout.CENTER);

        statisticsSelectionCB.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                JComboBox cb = (JComboBox) event.getSource();

                if (event.getSource() == statisticsSelectionCB)
                {
                    // getSelectedIndex gives -1 when nothing is selected; such events change
                    // nothing.
                    if (cb.getSelectedIndex() != -1)
                    {
                        int currentChoice = cb.getSelectedIndex();

                        // Only the general view is recomputed when chosen; the other three are
                        // shown as they stand.
                        if (currentChoice == 0)
                        {
                            diveGeneralPanel.updateStatistics();

                            // BorderLayout puts an unconstrained add in the center without
                            // removing an earlier center child, so the other views are removed
                            // first; removing one that is not a child does nothing.
                            statisticsAreaPanel.remove(diveDepthsPanel);
                            statisticsAreaPanel.remove(divesPerYearPanel);
                            statisticsAreaPanel.remove(diveSACPanel);
                            statisticsAreaPanel.add(diveGeneralPanel);
                            // updateUI resets the panel's UI, which revalidates and repaints it so
                            // the swapped child is laid out and drawn.
                            statisticsAreaPanel.updateUI();
                        }
                        else if (currentChoice == 1)
                        {
                            statisticsAreaPanel.remove(diveDepthsPanel);
                            statisticsAreaPanel.remove(diveGeneralPanel);
                            statisticsAreaPanel.remove(divesPerYearPanel);
                            statisticsAreaPanel.add(diveSACPanel);
                            statisticsAreaPanel.updateUI();
                        }
                        else if (currentChoice == 2)
                        {
                            statisticsAreaPanel.remove(divesPerYearPanel);
                            statisticsAreaPanel.remove(diveGeneralPanel);
                            statisticsAreaPanel.remove(diveSACPanel);
                            statisticsAreaPanel.add(diveDepthsPanel);
                            statisticsAreaPanel.updateUI();
                        }
                        else if (currentChoice == 3)
                        {
                            statisticsAreaPanel.remove(diveDepthsPanel);
                            statisticsAreaPanel.remove(diveGeneralPanel);
                            statisticsAreaPanel.remove(diveSACPanel);
                            statisticsAreaPanel.add(divesPerYearPanel);
                            statisticsAreaPanel.updateUI();
                        }
                    }
                }
            }
        });
    }


    /**
     * Recomputes every view, including hidden ones, so a view picked later already reflects
     * current data.
     */
    public void updateStatistics()
    {
        divesPerYearPanel.updateStatistics();
        diveDepthsPanel.updateStatistics();
        diveGeneralPanel.updateStatistics();
        diveSACPanel.updateStatistics();
    }


}
