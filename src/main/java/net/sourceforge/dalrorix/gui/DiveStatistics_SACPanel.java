/*
 * Shows SAC statistics as a sortable table beside a bar chart, where the rows selected in the
 * table decide which dives appear in the chart. When a selection change finishes, the listener
 * collects the dive numbers of the selected rows as strings, stores that list and calls
 * updateStatistics. updateStatistics recalculates the model from the book, filters the chart
 * arrays by the stored list and redraws the chart panel. The model, the book and the list are
 * state shared between the listener and updateStatistics.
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

public class DiveStatistics_SACPanel extends JPanel
{
	private JPanel		reportPanel;
	private JPanel		tablePanel;
	private DiveStatistics_GenerateBarChartPanel	chartPanel;
	
	private JTable							statisticsTable;
	private DiveStatistics_SACTableModel	dataModel;
	
	private String[]	columnNames;
	private double[][]	data;
	
	private DalroRix dalroRix;
	
	/**
	 * Holds the dive numbers, as strings, of the selected rows; it stays null until the first
	 * selection change.
	 */
	private ArrayList<String> xAxelValidationList;
	
	public DiveStatistics_SACPanel(DalroRix dalroRix)
	{
		super(new BorderLayout());
		
		this.dalroRix = dalroRix;
		
		reportPanel = new JPanel(new GridLayout(1, 2));
		tablePanel = new JPanel(new GridLayout(1, 1));
		
		dataModel = new DiveStatistics_SACTableModel(dalroRix);
		statisticsTable = new JTable(dataModel);
		statisticsTable.setAutoCreateRowSorter(true);
		statisticsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		statisticsTable.setToolTipText("Highlight rows for chart data.");
		
		// selectAll runs before the listener is added, so the list is still null when the first
		// chart is built and that chart shows every dive.
		statisticsTable.selectAll();
		
		statisticsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener(){

			public void valueChanged(ListSelectionEvent e) 
			{
				// Intermediate events, such as those sent while dragging, are skipped so the chart
				// is rebuilt once per finished selection.
				if (e.getValueIsAdjusting()) return;
				
				//get selected rows and update chart data array	
				ListSelectionModel lsm = (ListSelectionModel)e.getSource();
				// An empty selection leaves the list and the chart as they were.
				if(!lsm.isSelectionEmpty())
				{
					xAxelValidationList = new ArrayList<String>();	
					
					int rows = statisticsTable.getRowCount();
					for(int r=0; r<rows; r++)
					{
						if(lsm.isSelectedIndex(r))
						{
							// Column 0 holds the dive number as an Integer; turned into text, such
							// as 12 into "12", it matches the chart titles that the model makes.
							Integer diveNumber = (Integer)statisticsTable.getValueAt(r, 0);
							xAxelValidationList.add(Integer.toString(diveNumber.intValue()));						
						}   
					}
					
					// The list must be stored before updateStatistics, which reads the field and
					// not this local list.
					setXAxelValidationList(xAxelValidationList);
					
					updateStatistics();
				}				
			}			
		});
		
		//set chart parameters
		dataModel.filterChartData(xAxelValidationList);		
		data = dataModel.getChartData();
		columnNames = dataModel.getChartTitles();
		
		try 
		{
			chartPanel = new DiveStatistics_GenerateBarChartPanel(data, columnNames, "Surface air consumption (SAC)", "Dive number", "SAC (l/min)");
		} catch (Exception e) {
			e.printStackTrace();
		}		
	
		JScrollPane scrollPane = new JScrollPane(statisticsTable);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		tablePanel.add(scrollPane);
		
		reportPanel.add(tablePanel);
		reportPanel.add(chartPanel);
		add(reportPanel);
	}
	
	public void	updateStatistics()
	{
		dataModel.calculateStatistics(dalroRix);
		// repaint, not updateUI, which would replace the table's UI while it handles a click.
		statisticsTable.repaint();
		// Changed rows clear the selection; all rows are selected again, as at the start.
		if(statisticsTable.getSelectedRowCount()==0) statisticsTable.selectAll();
		
		//create filtered array of data for chart and leave chart parameters unchanged
		dataModel.filterChartData(xAxelValidationList);
		data = dataModel.getChartData();
		columnNames = dataModel.getChartTitles();
		try 
		{
			// The same chart panel is rendered again rather than replaced, so the layout keeps it.
			chartPanel.generateChart(data, columnNames);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		// Asks the panel to update so the new image is drawn.
		chartPanel.updateUI();
	}
	
	public void setXAxelValidationList(ArrayList<String> xAxelValidationList) 
	{
		this.xAxelValidationList = xAxelValidationList;
	}
}
