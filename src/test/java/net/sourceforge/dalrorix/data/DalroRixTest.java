/*
 * Checks the book's computed values (surface air consumption and cumulative dive time), the date
 * order of pages and that a copy does not follow later changes to its source. Every book is built
 * in memory from pages made by page(), which sets 200 and 50 bar and a 12 l cylinder.
 */
package net.sourceforge.dalrorix.data;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The book's computed values, page order and copy.
 */
public class DalroRixTest {

	private static DiveLogPage page(int duration, double averageDepth, String date) {
		DiveLogPage page = new DiveLogPage();
		page.setDiveDuration(duration);
		page.setAverageDiveDepth(averageDepth);
		page.setDiveDate(date);
		page.setTankPressureBeforeDive(200);
		page.setTankPressureAfterDive(50);
		page.setCylinderSize(12);
		return page;
	}

	@Test
	public void airConsumptionIsScaledToTheSurfaceAndZeroWithoutDuration() {
		DalroRix book = new DalroRix();
		book.addToDalroRix(page(45, 20.0, "01.05.2024"));
		book.addToDalroRix(page(0, 20.0, "02.05.2024"));
		// 150 bar times 12 l is 1800 l over 45 min, 40 l/min; at 20 m that is 3 bar, so 13.3 at
		// the surface, kept to one decimal.
		assertEquals(13.3, book.calculateAirConsumption(0), 0.0);
		assertEquals(0.0, book.calculateAirConsumption(1), 0.0);
	}

	@Test
	public void cumulativeDiveTimeSumsTheHoursThroughTheIndex() {
		DalroRix book = new DalroRix();
		book.addToDalroRix(page(60, 10.0, "01.05.2024"));
		book.addToDalroRix(page(40, 10.0, "02.05.2024"));
		// Index -1 sums nothing; 60 min is 1.0 h, and 60 + 40 min is 1.667 h, kept to three
		// decimals.
		assertEquals(0.0, book.calculateCumulativeDiveTime(-1), 0.0);
		assertEquals(1.0, book.calculateCumulativeDiveTime(0), 0.0);
		assertEquals(1.667, book.calculateCumulativeDiveTime(1), 0.0);
		assertEquals(1.667, book.calculateCumulativeDiveTime(), 0.0);
	}

	@Test
	public void pagesCompareByYearThenMonthThenDay() {
		assertTrue(page(0, 0, "31.12.2023").compareTo(page(0, 0, "01.01.2024")) < 0);
		assertTrue(page(0, 0, "31.01.2024").compareTo(page(0, 0, "01.02.2024")) < 0);
		assertTrue(page(0, 0, "02.02.2024").compareTo(page(0, 0, "01.02.2024")) > 0);
		// Only the date counts: durations 10 and 20 still compare as equal.
		assertEquals(0, page(10, 0, "02.02.2024").compareTo(page(20, 0, "02.02.2024")));
	}

	@Test
	public void aCopyKeepsItsPagesWhenTheBookChanges() {
		DalroRix book = new DalroRix();
		book.addToDalroRix(page(45, 20.0, "01.05.2024"));
		DalroRix copy = (DalroRix) DalroRix.copy(book);
		book.getFromDalroRix(0).setDivePlace("Reef");
		book.addToDalroRix(page(30, 10.0, "02.05.2024"));
		assertEquals("", copy.getFromDalroRix(0).getDivePlace());
		// getDalroRixSize gives the last index, so 0 means the copy still holds just its one page.
		assertEquals(0, copy.getDalroRixSize());
	}

}
