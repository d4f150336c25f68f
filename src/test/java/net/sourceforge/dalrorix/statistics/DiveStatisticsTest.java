/*
 * Checks the statistics calculators and table models against small books built in memory by the
 * two helpers, then reads the table rows or chart arrays back. Each test builds its own book, so
 * the tests share no state. The last test also drives the Swing table of the SAC panel with mouse
 * events, to check that the selected rows decide the chart titles.
 */
package net.sourceforge.dalrorix.statistics;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

import net.sourceforge.dalrorix.data.DalroRix;
import net.sourceforge.dalrorix.data.DiveLogPage;
import net.sourceforge.dalrorix.gui.DiveStatistics_DiveDepthsTableModel;
import net.sourceforge.dalrorix.gui.DiveStatistics_DivesPerYearTableModel;
import net.sourceforge.dalrorix.gui.DiveStatistics_SACPanel;
import net.sourceforge.dalrorix.gui.DiveStatistics_SACTableModel;

/**
 * The statistics views' rules: general minimum and maximum pages, annual rows, depth bands and
 * the chart filters.
 */
public class DiveStatisticsTest {

	/**
	 * Sets only the date, duration, maximum depth and average depth, so every other field keeps
	 * the page's own default.
	 */
	private static DiveLogPage page(String date, int duration, double maxDepth, double averageDepth) {
		DiveLogPage page = new DiveLogPage();
		page.setDiveDate(date);
		page.setDiveDuration(duration);
		page.setMaxDiveDepth(maxDepth);
		page.setAverageDiveDepth(averageDepth);
		return page;
	}

	/**
	 * Pages go in in argument order, so the page numbers in the expected strings count from the
	 * first argument, starting at 1.
	 */
	private static DalroRix book(DiveLogPage... pages) {
		DalroRix book = new DalroRix();
		for(DiveLogPage page : pages) {
			book.addToDalroRix(page);
		}
		return book;
	}

	@Test
	public void generalStatisticsNameTheFirstPageWhenItHoldsTheMinimum() {
		DiveGeneralStatistics dgs = new DiveGeneralStatistics();
		dgs.setDalroRix(book(page("01.05.2024", 30, 10.0, 5.0), page("02.05.2024", 50, 20.0, 8.0)));
		dgs.calculateStatistics();
		Object[][] rows = dgs.getStatistics();
		// Row 0 is duration, row 1 maximum depth and row 2 average depth. Column 1 holds the
		// minimum and column 2 the maximum, each as the value plus its page, so 30 minutes on the
		// first page reads "30.0 / page 1".
		assertEquals("30.0 / page 1", rows[0][1]);
		assertEquals("50.0 / page 2", rows[0][2]);
		assertEquals("10.0 / page 1", rows[1][1]);
		assertEquals("5.0 / page 1", rows[2][1]);
	}

	@Test
	public void annualStatisticsOfOnePageGiveItsYear() {
		DiveStatistics_DivesPerYearTableModel model = new DiveStatistics_DivesPerYearTableModel(book(page("01.05.2024", 40, 0, 0)));
		assertEquals(1, model.getRowCount());
		assertEquals("2024", model.getValueAt(0, 0));
		assertEquals(1, model.getValueAt(0, 1));
		// Column 1 holds the dive count and column 2 the summed duration as a double.
		assertEquals(40.0, model.getValueAt(0, 2));
	}

	@Test
	public void annualStatisticsGroupPagesOutOfDateOrder() {
		DiveStatistics_DivesPerYearTableModel model = new DiveStatistics_DivesPerYearTableModel(
			book(page("01.05.2024", 40, 0, 0), page("01.05.2023", 30, 0, 0), page("02.05.2024", 20, 0, 0)));
		assertEquals(2, model.getRowCount());
		// The 2024 page was added first, yet 2023 comes out as row 0, so rows are sorted by year.
		// The two 2024 pages give a count of 2 and 40 + 20 = 60.0 minutes.
		assertEquals(Arrays.asList("2023", 1, 30.0), Arrays.asList(model.getValueAt(0, 0), model.getValueAt(0, 1), model.getValueAt(0, 2)));
		assertEquals(Arrays.asList("2024", 2, 60.0), Arrays.asList(model.getValueAt(1, 0), model.getValueAt(1, 1), model.getValueAt(1, 2)));
	}

	@Test
	public void depthBandsAreFiveMetresWideAndEndBelowFifty() {
		DiveDepthStatistics dds = new DiveDepthStatistics();
		dds.setDalroRix(book(page("01.05.2024", 0, 4.9, 0), page("01.05.2024", 0, 5.0, 0), page("01.05.2024", 0, 49.9, 0),
			page("01.05.2024", 0, 50.0, 0), page("01.05.2024", 0, 61.0, 0)));
		dds.calculateStatistics();
		// Ten bands, each including its lower bound and excluding its upper one. 4.9 counts in
		// band 0, 5.0 starts band 1 and 49.9 lands in band 9. 50.0 and 61.0 fall outside every
		// band and are not counted.
		assertEquals(Arrays.asList(1, 1, 0, 0, 0, 0, 0, 0, 0, 1), Arrays.asList(dds.getStatistics()));
	}

	@Test
	public void chartFiltersKeepOnlyTheSelectedRowsInBandOrder() {
		DiveStatistics_DiveDepthsTableModel depths = new DiveStatistics_DiveDepthsTableModel(
			book(page("01.05.2024", 0, 2.0, 0), page("01.05.2024", 0, 12.0, 0), page("01.05.2024", 0, 13.0, 0)));
		// The filter is given in reverse order, but titles come back in band order. 2.0 gives 0-5
		// m a count of 1, and 12.0 and 13.0 give 10-15 m a count of 2.
		depths.filterChartData(new java.util.ArrayList<String>(Arrays.asList("10-15 m", "0-5 m")));
		assertArrayEquals(new String[] {"0-5 m", "10-15 m"}, depths.getChartTitles());
		assertArrayEquals(new double[] {1, 2}, depths.getChartData()[0], 0.0);

		// SAC titles are dive numbers as strings, so pages get numbers 1 to 3 and air consumption
		// values of 10, 20 and 30.
		DalroRix book = book(page("01.05.2024", 0, 0, 0), page("02.05.2024", 0, 0, 0), page("03.05.2024", 0, 0, 0));
		for(int i = 0; i <= 2; i++) {
			book.getFromDalroRix(i).setDiveNumber(i + 1);
			book.getFromDalroRix(i).setAirConsumption(10.0 * (i + 1));
		}
		DiveStatistics_SACTableModel sac = new DiveStatistics_SACTableModel(book);
		sac.filterChartData(new java.util.ArrayList<String>(Arrays.asList("3", "1")));
		assertArrayEquals(new String[] {"1", "3"}, sac.getChartTitles());
		assertArrayEquals(new double[] {10.0, 30.0}, sac.getChartData()[0], 0.0);

		// a click on row 1, then a ctrl-click on row 3 of the SAC view
		JTable table = (JTable) ((JScrollPane) ((JPanel) ((JPanel) new DiveStatistics_SACPanel(book).getComponent(0)).getComponent(0)).getComponent(0)).getViewport().getView();
		for(int row : new int[] {0, 2}) {
			Rectangle cell = table.getCellRect(row, 0, true);
			for(int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED}) {
				// A press and a release one pixel inside column 0 of each row: the plain click on
				// row 0 sets the selection, and the ctrl-click on row 2 adds to it.
				table.dispatchEvent(new MouseEvent(table, id, 0, row == 0 ? 0 : InputEvent.CTRL_DOWN_MASK, cell.x + 1, cell.y + 1, 1, false, MouseEvent.BUTTON1));
			}
		}
		assertArrayEquals(new int[] {0, 2}, table.getSelectedRows());
		// The model's chart titles are expected to follow the table selection, so rows 0 and 2
		// give dive numbers 1 and 3.
		assertArrayEquals(new String[] {"1", "3"}, ((DiveStatistics_SACTableModel) table.getModel()).getChartTitles());
	}

}
