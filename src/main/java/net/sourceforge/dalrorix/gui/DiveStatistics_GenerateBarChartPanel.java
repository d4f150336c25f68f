/*
 * Draws a bar chart with the jCharts library into an offscreen image and paints that image on the
 * panel. The constructor stores the axis and chart titles and then calls generateChart, which
 * builds the data series from the given labels and values, renders it into a new 395 by 395 image
 * and keeps that image. paintComponent only copies the last rendered image, so a caller must call
 * generateChart again to show new data and then ask for a repaint.
 */
package net.sourceforge.dalrorix.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.jCharts.axisChart.AxisChart;
import org.jCharts.chartData.AxisChartDataSet;
import org.jCharts.chartData.ChartDataException;
import org.jCharts.chartData.DataSeries;
import org.jCharts.properties.AxisProperties;
import org.jCharts.properties.BarChartProperties;
import org.jCharts.properties.ChartProperties;
import org.jCharts.properties.PropertyException;
import org.jCharts.properties.util.ChartStroke;
import org.jCharts.types.ChartType;

public class DiveStatistics_GenerateBarChartPanel extends JPanel
{
	/**
	 * The titles are kept so that each later generateChart call reuses them.
	 */
	String xAxisTitle, yAxisTitle, chartTitle;
	BufferedImage bufferedImage;
	
	public DiveStatistics_GenerateBarChartPanel(double[][] chartData, String[] chartLabels,
			                                    String	chartTitle, String xAxisTitle, String yAxisTitle) throws ChartDataException, PropertyException
	{
		// These fields must be set before generateChart runs, because it reads them to build the
		// data series.
		this.xAxisTitle	 = xAxisTitle;
		this.yAxisTitle	 = yAxisTitle;
		this.chartTitle  = chartTitle;
		generateChart(chartData, chartLabels);
	}
	
	
	public void generateChart(double[][] chartData, String[] chartLabels) throws ChartDataException, PropertyException
	{
		DataSeries dataSeries = new DataSeries(chartLabels, xAxisTitle, yAxisTitle, chartTitle);
		
		// There is a single paint, matching the one row of values that the statistics table models
		// supply.
		Paint paints[] = new Paint[1];
		paints[0] = Color.blue.darker(); 		
		
		BarChartProperties customBarChartProperties = new BarChartProperties();
		// Each bar fills 90 percent of the width given to its label.
		customBarChartProperties.setWidthPercentage( .9f );
		
		AxisChartDataSet axisChartDataSet = new AxisChartDataSet(chartData, null, paints, ChartType.BAR, customBarChartProperties);
		
		dataSeries.addIAxisPlotDataSet(axisChartDataSet);
		
		ChartProperties chartProperties = new ChartProperties();
		chartProperties.setBorderStroke(new ChartStroke(new BasicStroke(1), Color.BLACK));
		chartProperties.setEdgePadding(20.0f);
		
		AxisProperties axisProperties = new AxisProperties();
		// Vertical x labels leave room for many labels on the narrow chart.
		axisProperties.setXAxisLabelsAreVertical(true);
		
		// The chart size matches the image created next, so the whole chart fits in it.
		AxisChart axisChart = new AxisChart(dataSeries, chartProperties, axisProperties, null, 395, 395);
				
		// A new image replaces the old one on every call, so paintComponent shows only the latest
		// data.
		bufferedImage = new BufferedImage( 395,395, BufferedImage.TYPE_INT_RGB );
		Graphics2D graphics2D = bufferedImage.createGraphics();
		axisChart.setGraphics2D(graphics2D);
		axisChart.render();
		// The graphics context is released once rendering is done; the finished image keeps the
		// chart.
		graphics2D.dispose();
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// The image is drawn at the top left corner at its own size.
		g.drawImage(bufferedImage,0,0,this);	
	}
}
