/*
 * Drives the dive page through its buttons and fields, with data/dalrorix.xml written by writeBook
 * before each panel is built. GuiTestSupport closes every dialog and records its message, so tests
 * check messages and the field texts that text() reads beside their labels. Every button but
 * Delete, and opening the Statistics tab, first stores the page shown, so a typed value reaches
 * the book only through one of these.
 */
package net.sourceforge.dalrorix.gui;

import static net.sourceforge.dalrorix.gui.GuiTestSupport.*;
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;

import net.sourceforge.dalrorix.data.DiveLogPage;
import net.sourceforge.dalrorix.utility.DalroRixParser;
import net.sourceforge.dalrorix.utility.DalroRixSaver;
import net.sourceforge.dalrorix.utility.XmlToPdfTransformer;

/**
 * The dive page's jobs, through DalroRixPanel as the program builds it, on data/ of the test run.
 */
public class DalroRixPanelTest {

	/** The weather boxes have no text; the first stands under the clear sky icon. */
	private static JCheckBox weatherClear(DalroRixPanel panel) {
		// find searches depth first and returns the first match, so the clear sky box is the first
		// untitled check box in that order.
		return find(panel, JCheckBox.class, b -> b.getText().isEmpty());
	}

	@Before
	public void clearMessages() {
		// messages is static and shared by all tests, so it is emptied first for messages.get(0)
		// to be this test's first dialog.
		messages.clear();
	}

	@Test
	public void loadsTheSavedBookAndStartsANewOneWithoutIt() throws Exception {
		writeBook(page(7, "01.05.2024", "Blue Hole"), page(8, "02.05.2024", "Reef"));
		DalroRixPanel panel = newPanel();
		assertEquals("7", text(panel, "Dive number"));
		assertEquals("Blue Hole", text(panel, "Dive site"));

		// Without the file the parser gives null, and the panel starts a book of one page numbered
		// 1.
		new File("data/dalrorix.xml").delete();
		panel = newPanel();
		assertEquals("1", text(panel, "Dive number"));
		assertEquals("", text(panel, "Dive site"));
		// With one page getDalroRixSize is 0, the last index, so Next computes min(0 + 1, 0) and
		// stays on page 0.
		click(button(panel, "Next"));
		assertEquals("1", text(panel, "Dive number"));
	}

	@Test
	public void browsingKeepsAnEditAndStopsAtTheEnds() throws Exception {
		writeBook(page(1, "01.05.2024", "Blue Hole"), page(2, "02.05.2024", "Reef"));
		DalroRixPanel panel = newPanel();
		type(panel, "Dive site", "Blue Hole North");
		click(button(panel, "Next"));
		// The first Next stores the edited site in page 0; the second is capped at the last index,
		// 1.
		click(button(panel, "Next"));
		assertEquals("Reef", text(panel, "Dive site"));
		click(button(panel, "Previous"));
		click(button(panel, "Previous"));
		// Coming back shows the stored edit, so leaving a page keeps what was typed.
		assertEquals("Blue Hole North", text(panel, "Dive site"));
		click(button(panel, "Last"));
		assertEquals("2", text(panel, "Dive number"));
		click(button(panel, "First"));
		assertEquals("1", text(panel, "Dive number"));
	}

	@Test
	public void diveDataShowsTheComputedSacAndCumulativeTimes() throws Exception {
		DiveLogPage first = page(1, "01.05.2024", "Blue Hole");
		first.setDiveDuration(60);
		writeBook(first, page(2, "02.05.2024", "Reef"));
		DalroRixPanel panel = newPanel();
		click(button(panel, "Next"));
		type(panel, "Dive time", "45");
		type(panel, "Average dive depth", "20");
		type(panel, "Cylinder size [l]", "12");
		type(panel, "Cylinder start pressure [bar]", "200");
		type(panel, "Cylinder end pressure [bar]", "50");
		// Previous stores the values typed on page 1, and Next shows that page again with its
		// computed fields.
		click(button(panel, "Previous"));
		click(button(panel, "Next"));
		// (200 - 50) bar times 12 l over 45 min is 40 l/min, and at 20 m that is 3 bar, so 13.3 at
		// the surface; before sums page 0's 60 min, 1.0 h, after adds 45 min, 1.75 h.
		assertEquals("13.3", text(panel, "Air consumption (SAC) [l/min]"));
		assertEquals("1.0", text(panel, "Cumulative dive time before [h]"));
		assertEquals("1.75", text(panel, "Cumulative dive time after [h]"));
	}

	@Test
	public void aWrongDateWarnsAndTakesToday() throws Exception {
		writeBook(page(1, "01.05.2024", "Blue Hole"));
		DalroRixPanel panel = newPanel();
		// 31.02.2024 has the right form, but February has no 31st, so the date is refused and
		// today's date is put in the field.
		type(panel, "Date [dd.MM.yyyy]", "31.02.2024");
		click(button(panel, "Next"));
		assertTrue(messages.get(0).startsWith("Date format incorrect!"));
		assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), text(panel, "Date [dd.MM.yyyy]"));
	}

	@Test
	public void aFieldWithoutANumberWarnsAndStaysOnThePage() throws Exception {
		writeBook(page(1, "01.05.2024", "Blue Hole"), page(2, "02.05.2024", "Reef"));
		DalroRixPanel panel = newPanel();
		type(panel, "Weights [kg]", "heavy");
		// storePage catches the NumberFormatException, warns once and returns false, so showPage
		// is not called: dive 1 stays shown and the typed text is kept.
		click(button(panel, "Next"));
		assertEquals(1, messages.size());
		assertEquals("1", text(panel, "Dive number"));
		assertEquals("heavy", text(panel, "Weights [kg]"));
	}

	@Test
	public void notesInsertAndRemoveAnImage() throws Exception {
		writeBook(page(1, "01.05.2024", "Blue Hole"));
		File photo = File.createTempFile("reef", ".png");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
		// The dialog closer selects chooserFile in any file chooser, so Insert image takes this
		// photo with no dialog left open.
		chooserFile = photo;
		DalroRixPanel panel = newPanel();
		click(button(panel, "Insert image"));
		String name = photo.getName().replace(".png", "");
		// The copy in data/images keeps the photo's name followed by a hyphen; exactly one copy is
		// expected.
		File[] copies = new File("data/images").listFiles((dir, n) -> n.startsWith(name + "-"));
		assertEquals(1, copies.length);
		click(button(panel, "Save"));
		// The page stores each image name followed by a | separator.
		assertEquals(copies[0].getName() + "|", new DalroRixParser().parseDalroRix("data/dalrorix.xml").getFromDalroRix(0).getTripImage());

		click(button(panel, "Remove image"));
		// Remove image deletes the copied file as well as its name on the page.
		assertFalse(copies[0].exists());
		click(button(panel, "Save"));
		assertEquals("", new DalroRixParser().parseDalroRix("data/dalrorix.xml").getFromDalroRix(0).getTripImage());
	}

	@Test
	public void newAndDeleteChangeTheBookAndThePageShown() throws Exception {
		writeBook(page(4, "01.05.2024", "Blue Hole"), page(9, "02.05.2024", "Reef"));
		DalroRixPanel panel = newPanel();
		click(button(panel, "New"));
		// New numbers its page one past the last page's dive number, 9 + 1, and shows it.
		assertEquals("10", text(panel, "Dive number"));
		click(button(panel, "Delete"));
		// Delete at index 2 removes dive 10 and shows min(2, 1), the page of dive 9.
		assertEquals("9", text(panel, "Dive number"));
		click(button(panel, "First"));
		click(button(panel, "Delete"));
		// At index 0 dive 4 is removed and min(0, 0) shows dive 9, now the only page; the next
		// Delete sees getDalroRixSize 0 and does nothing.
		assertEquals("9", text(panel, "Dive number"));
		click(button(panel, "Delete"));
		assertEquals("9", text(panel, "Dive number"));
		click(button(panel, "Save"));
		// 0 is the last index, so the saved book holds the one page that was kept.
		assertEquals(0, new DalroRixParser().parseDalroRix("data/dalrorix.xml").getDalroRixSize());
	}

	@Test
	public void sortByDateOrdersThePages() throws Exception {
		writeBook(page(1, "15.03.2024", "March"), page(2, "31.01.2024", "January"), page(3, "01.02.2023", "Last year"));
		DalroRixPanel panel = newPanel();
		// Years are compared first, so the 2023 dive leads, then January and March of 2024; the
		// page shown goes back to index 0.
		click(button(panel, "Sort by date"));
		assertEquals("Last year", text(panel, "Dive site"));
		click(button(panel, "Next"));
		assertEquals("January", text(panel, "Dive site"));
		click(button(panel, "Next"));
		assertEquals("March", text(panel, "Dive site"));
	}

	@Test
	public void saveIsReadBackAndShownByTheHtmlStylesheet() throws Exception {
		writeBook(page(1, "01.05.2024", "Blue Hole"));
		DalroRixPanel panel = newPanel();
		// The ampersand here and the less-than sign in the notes must survive XML escaping on save
		// and parsing on load.
		type(panel, "Dive buddy", "Anna & Ben");
		type(panel, "Max depth", "31.5");
		type(panel, "Visibility [m]", "15.0");
		onEdt(() -> {
			find(panel, JTextArea.class, null).setText("Turtles & rays\n<3");
			button(panel, "Wreck").setSelected(true);
			button(panel, "Salt").setSelected(true);
			weatherClear(panel).setSelected(true);
			return null;
		});
		click(button(panel, "Save"));
		assertEquals("Dive log book saved to data/dalrorix.xml.", messages.get(0));

		// A new panel reads the saved file, so every value below comes back through the parser.
		DalroRixPanel again = newPanel();
		assertEquals("Anna & Ben", text(again, "Dive buddy"));
		assertEquals("31.5", text(again, "Max depth"));
		assertEquals("15.0", text(again, "Visibility [m]"));
		assertEquals("Turtles & rays\n<3", onEdt(() -> find(again, JTextArea.class, null).getText()));
		assertTrue(button(again, "Wreck").isSelected());
		assertTrue(button(again, "Salt").isSelected());
		assertTrue(weatherClear(again).isSelected());
		// Bio was not ticked, so it has to stay unticked after the round trip.
		assertFalse(button(again, "Bio").isSelected());

		// The HTML stylesheet in data/ turns the saved book into table cells, the depth with its
		// unit.
		StringWriter html = new StringWriter();
		TransformerFactory.newInstance().newTransformer(new StreamSource(new File("data/HTMLTransformation.xsl")))
			.transform(new StreamSource(new File("data/dalrorix.xml")), new StreamResult(html));
		assertTrue(html.toString().contains("<td>Blue Hole</td>"));
		assertTrue(html.toString().contains("<td>31.5 m</td>"));

		// a full disk
		assertFalse(new DalroRixSaver().saveDalroRix("/dev/full", "<dive_log_book/>"));
	}

	@Test
	public void pdfHoldsThePagesDiveSites() throws Exception {
		// The old PDF is deleted so the file read below can only come from this click.
		new File("data/dalrorix.pdf").delete();
		writeBook(page(1, "01.05.2024", "Blue Hole"), page(2, "02.05.2024", "Coral Garden"));
		DalroRixPanel panel = newPanel();
		// PDF saves the book first, then transforms data/dalrorix.xml with the PDF stylesheet.
		click(button(panel, "PDF"));
		assertEquals("PDF written to data/dalrorix.pdf.", messages.get(0));
		// PDFBox extracts the text, in which both pages' sites must follow "Dive site:".
		try (PDDocument pdf = Loader.loadPDF(new File("data/dalrorix.pdf"))) {
			String text = new PDFTextStripper().getText(pdf);
			assertTrue(text, text.contains("Dive site: Blue Hole"));
			assertTrue(text, text.contains("Dive site: Coral Garden"));
		}

		File broken = File.createTempFile("book", ".xml");
		// The XML ends without closing its elements, so it cannot be parsed.
		Files.write(broken.toPath(), "<dive_log_book><dive_log_page>".getBytes());
		// The failure comes out of convertXML2PDF as a TransformerException, which the panel's PDF
		// action catches as an Exception and reports.
		assertThrows(TransformerException.class, () -> new XmlToPdfTransformer().convertXML2PDF(broken, new File("data/PDFTransformation.xsl"), new File("data/dalrorix.pdf")));
	}

	/** Rows of the SAC (1) or Annual (3) view; every row that the table reports must be readable. */
	private static int statisticsRows(DalroRixPanel panel, int view) throws Exception {
		// All steps run as one event-thread task, so no other event comes between the tab switch
		// and reading the table.
		return onEdt(() -> {
			// Tab 3 is Statistics; switching to it makes the panel store the page and recompute
			// the statistics.
			find(panel, JTabbedPane.class, null).setSelectedIndex(3);
			find(panel, JComboBox.class, null).setSelectedIndex(view);
			JTable table = find(panel, JTable.class, null);
			// Reading every reported row turns a row count larger than the model's data into an
			// exception.
			for(int r = 0; r < table.getRowCount(); r++) {
				table.getValueAt(r, 0);
			}
			// Going back to the first tab lets the next call change the selection again, which the
			// change listener needs to fire.
			find(panel, JTabbedPane.class, null).setSelectedIndex(0);
			return table.getRowCount();
		});
	}

	@Test
	public void statisticsFollowPagesDeletedAndAdded() throws Exception {
		// One page per year, so both the SAC view and the annual view have three rows.
		writeBook(page(1, "01.05.2024", "Blue Hole"), page(2, "02.05.2025", "Reef"), page(3, "03.05.2026", "Wall"));
		DalroRixPanel panel = newPanel();
		assertEquals(3, statisticsRows(panel, 1));
		assertEquals(3, statisticsRows(panel, 3));
		// Delete removes the page shown, index 0, leaving two pages in two years.
		click(button(panel, "Delete"));
		assertEquals(2, statisticsRows(panel, 1));
		assertEquals(2, statisticsRows(panel, 3));
		// New stores the page, adds one and shows it, so the date typed next belongs to that page.
		click(button(panel, "New"));
		assertEquals(3, statisticsRows(panel, 1));

		// a date too short to hold its year gives the annual view one placeholder row
		type(panel, "Date [dd.MM.yyyy]", "1.5.24");
		// The annual view cannot read the year, warns with "Cannot show statistics" and falls back
		// to a single row titled 0.
		assertEquals(1, statisticsRows(panel, 3));
		assertTrue(messages.get(0).startsWith("Cannot show statistics"));
		assertArrayEquals(new String[] {"0"}, ((DiveStatistics_DivesPerYearTableModel) find(panel, JTable.class, null).getModel()).getChartTitles());
	}

	@Test
	public void slideShowShowsTheCurrentPageAndReachesTheLastWithNext() throws Exception {
		writeBook(page(1, "01.05.2024", "Blue Hole"), page(2, "02.05.2024", "Reef"), page(3, "03.05.2024", "Wall"));
		DalroRixPanel panel = newPanel();
		// The show starts at the page shown, index 1, handed over through setIndex.
		click(button(panel, "Next"));
		click(button(panel, "Slide show"));
		// The viewer is the undecorated full-screen frame that holds a ShowImagePanel.
		JFrame viewer = onEdt(() -> {
			for(Frame f : Frame.getFrames()) {
				if(f.isShowing() && f.isUndecorated() && find(f, ShowImagePanel.class, null) != null) return (JFrame) f;
			}
			return null;
		});
		JLabel site = (JLabel) after(viewer, "Dive site");
		// The viewer thread fills the labels itself, so the site is awaited instead of read at
		// once.
		waitFor(() -> "Reef".equals(site.getText()));
		// lets the viewer thread reach its sleep before a button suspends it
		Thread.sleep(500);
		JButton next = find(viewer, JButton.class, b -> "Next dive log page".equals(b.getToolTipText()));
		// The label already shows Wall when the click returns.
		click(next);
		assertEquals("Wall", site.getText());
		click(next);
		// A second Next on the last page stays on dive 3.
		assertEquals("3", ((JLabel) after(viewer, "Dive number")).getText());

		// after a step, one click on play plays again; Exit ends a paused show's thread
		JButton play = find(viewer, JButton.class, b -> "Play/Stop".equals(b.getToolTipText()));
		click(play);
		// The icon turns to pause, so the show plays again after a single click.
		assertTrue(((ImageIcon) play.getIcon()).getDescription().endsWith("media-playback-pause.png"));
		// This step pauses the show again before Exit is pressed.
		click(next);
		// The viewer thread is found by type among all live threads, to check afterwards that it
		// ends.
		Thread thread = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof DalroRixViewerThread).findFirst().get();
		click(find(viewer, JButton.class, b -> "Exit viewer".equals(b.getToolTipText())));
		// Exit disposes the frame, so it is no longer displayable.
		assertFalse(viewer.isDisplayable());
		thread.join(10000);
		// join waits up to 10 s; a thread alive after that never left its pause.
		assertFalse(thread.isAlive());
	}

}
