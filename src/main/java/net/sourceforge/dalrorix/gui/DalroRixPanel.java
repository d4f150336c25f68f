package net.sourceforge.dalrorix.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.sourceforge.dalrorix.data.DalroRix;
import net.sourceforge.dalrorix.data.DiveLogPage;
import net.sourceforge.dalrorix.utility.DalroRixParser;
import net.sourceforge.dalrorix.utility.DalroRixSaver;
import net.sourceforge.dalrorix.utility.XmlToPdfTransformer;

/******************************************************************************
 * DalroRixPanel class is the dive page: it loads the dive log book, shows the
 * page at the current index in its tabs and moves between the pages. 
 *
 *****************************************************************************/
public class DalroRixPanel extends JPanel {
	
	// Files relative to the working directory
	private final String BOOK_FILE = "data/dalrorix.xml";
	private final String PDF_STYLESHEET_FILE = "data/PDFTransformation.xsl";
	private final String PDF_FILE = "data/dalrorix.pdf";
	
	// Parent of the dialogs
	private Container c;
	
	// Data object and the index of the page shown
	private DalroRix book;
	/**
	 * Index of the page shown. getDalroRixSize() returns the last index, not the count, so the
	 * index stays within 0..getDalroRixSize().
	 */
	private int index;
	
	// Tabs
	private JTabbedPane tabbedPane;
	private DiveDataPanel diveDataPanel;
	private DiveNotesPanel diveNotesPanel;
	private DiveWeatherPanel diveWeatherPanel;
	private DiveStatisticsPanel diveStatisticsPanel;
	
	// Buttons
	private JPanel buttonPanel;
	private JButton firstButton;
	private JButton previousButton;
	private JButton nextButton;
	private JButton lastButton;
	private JButton newButton;
	private JButton deleteButton;
	private JButton sortButton;
	private JButton saveButton;
	private JButton pdfButton;
	private JButton slideShowButton;
	
	public DalroRixPanel(Container c) {
		
		// Construct a new JPanel
		super(new BorderLayout());
		
		this.c = c;
		
		// Read the book; the parser returns null when the file is missing or cannot be read. Every
		// panel reads the page at the current index, so the book always holds one page.
		book = new DalroRixParser().parseDalroRix(BOOK_FILE);
		// getDalroRixSize() is the last index, so it is below 0 only for a book without pages.
		if(book == null || book.getDalroRixSize() < 0) {
			book = new DalroRix();
			DiveLogPage diveLogPage = new DiveLogPage();
			diveLogPage.setDiveNumber(1);
			book.addToDalroRix(diveLogPage);
		}
		index = 0;
		
		// Tabs of the page
		diveDataPanel = new DiveDataPanel(book, index);
		diveNotesPanel = new DiveNotesPanel(book, index);
		diveWeatherPanel = new DiveWeatherPanel(book, index);
		// Statistics read the whole book, so this panel takes no index.
		diveStatisticsPanel = new DiveStatisticsPanel(book);
		tabbedPane = new JTabbedPane();
		tabbedPane.addTab("Dive data", diveDataPanel);
		tabbedPane.addTab("Notes", diveNotesPanel);
		tabbedPane.addTab("Weather", diveWeatherPanel);
		tabbedPane.addTab("Statistics", diveStatisticsPanel);
		
		// Buttons
		buttonPanel = new JPanel(new GridLayout(2, 5));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
		firstButton = addButton("First");
		previousButton = addButton("Previous");
		nextButton = addButton("Next");
		lastButton = addButton("Last");
		newButton = addButton("New");
		deleteButton = addButton("Delete");
		sortButton = addButton("Sort by date");
		saveButton = addButton("Save");
		pdfButton = addButton("PDF");
		slideShowButton = addButton("Slide show");
		
		add(tabbedPane, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
		
		// Show the computed fields (SAC, cumulative dive times) of the first page
		showPage(index);
		
		// Statistics include the current edits and the pages added or deleted since start
		tabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ce) {
				// Only a switch to the Statistics tab stores the page. A field without a number
				// shows the warning, and the statistics keep their old values.
				if(tabbedPane.getSelectedComponent() == diveStatisticsPanel && storePage()) {
					diveStatisticsPanel.updateStatistics();
				}
			}
		});
		
	}
	
	/**
	 * Adds a button with a small margin to the two rows of buttons, so that every label fits.
	 */
	private JButton addButton(String text) {
		
		JButton button = new JButton(text);
		button.setMargin(new Insets(2, 2, 2, 2));
		button.addActionListener(new ButtonListener());
		buttonPanel.add(button);
		return button;
		
	}
	
	/**
	 * Moves the fields of the page shown to the book.
	 * @return False, when a field holds no number; a warning is shown and nothing else is done.
	 */
	private boolean storePage() {
		
		try {
			// When a later tab throws, the tabs before it are already stored; the page stays shown
			// so the field can be corrected.
			diveDataPanel.moveDataToBook(index);
			diveNotesPanel.moveDataToBook(index);
			diveWeatherPanel.moveDataToBook(index);
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(c, "A number field holds no number:\n" + e.getMessage(), "Warning", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
		
	}
	
	/**
	 * Shows the page at the given index in the page tabs.
	 */
	private void showPage(int index) {
		
		// Set before the tabs read, so the next storePage writes back to this same page.
		this.index = index;
		diveDataPanel.moveDataToGUI(index);
		diveNotesPanel.moveDataToGUI(index);
		diveWeatherPanel.moveDataToGUI(index);
		
	}
	
	/**
	 * Writes the book to its XML file; the user is told when it could not be saved.
	 */
	private boolean saveBook() {
		
		// Writes the book as it is in memory; callers store the page shown first.
		boolean saved = new DalroRixSaver().saveDalroRix(BOOK_FILE, book.toXML());
		if(!saved) {
			JOptionPane.showMessageDialog(c, "Dive log book could not be saved to " + BOOK_FILE + "!", "Error", JOptionPane.ERROR_MESSAGE);
		}
		return saved;
		
	}
	
	// Button actions
	class ButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			
			Object source = ae.getSource();
			
			// The page shown is removed, so it is not stored first; its neighbour is shown. The last
			// remaining page stays.
			if(source == deleteButton) {
				// Size is the last index, so this holds only with two or more pages.
				if(book.getDalroRixSize() > 0) {
					book.removeFromDalroRix(index);
					// Example: deleting index 2 of pages 0..2 shows min(2, 1) = 1; otherwise the
					// following page moves into the index.
					showPage(Math.min(index, book.getDalroRixSize()));
				}
				return;
			}
			
			// Every other action leaves the page or uses the whole book
			if(!storePage()) {
				return;
			}
			
			if(source == firstButton) {
				showPage(0);
			} else if(source == previousButton) {
				showPage(Math.max(index - 1, 0));
			} else if(source == nextButton) {
				// Clamped at the last index, so Next on the last page shows it again.
				showPage(Math.min(index + 1, book.getDalroRixSize()));
			} else if(source == lastButton) {
				showPage(book.getDalroRixSize());
			} else if(source == newButton) {
				// Numbered one past the last page's dive number
				DiveLogPage diveLogPage = new DiveLogPage();
				// Example: a last page numbered 9 gives 10, whichever page is shown.
				diveLogPage.setDiveNumber(book.getFromDalroRix(book.getDalroRixSize()).getDiveNumber() + 1);
				book.addToDalroRix(diveLogPage);
				showPage(book.getDalroRixSize());
			} else if(source == sortButton) {
				// Pages order by date, year first, then month, then day.
				book.orderBook();
				showPage(0);
			} else if(source == saveButton) {
				if(saveBook()) {
					JOptionPane.showMessageDialog(c, "Dive log book saved to " + BOOK_FILE + ".");
				}
			} else if(source == pdfButton) {
				// The transformer reads the XML file, not the book in memory, so the book is saved
				// first; a failed save skips the PDF.
				if(saveBook()) {
					try {
						new XmlToPdfTransformer().convertXML2PDF(new File(BOOK_FILE), new File(PDF_STYLESHEET_FILE), new File(PDF_FILE));
						JOptionPane.showMessageDialog(c, "PDF written to " + PDF_FILE + ".");
					} catch (Exception e) {
						JOptionPane.showMessageDialog(c, "PDF could not be written:\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
					}
				}
			} else if(source == slideShowButton) {
				// The viewer plays a copy, so edits made while it plays do not reach it
				DalroRixViewer dalroRixViewer = new DalroRixViewer((DalroRix) DalroRix.copy(book));
				// The show starts at the page shown in the panel.
				dalroRixViewer.setIndex(index);
				dalroRixViewer.fullScreen();
				dalroRixViewer.start();
			}
			
		}
	}
	
}
