package net.sourceforge.dalrorix.gui;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import net.sourceforge.dalrorix.data.DalroRix;

/**
 * Shows the dive profile image with duration and depth fields placed at fixed pixel positions over
 * it.
 */
public class DiveDataProfilePanel extends JPanel implements DalroRixGUIInterface {
	
	private DalroRix book;
	
	// Dive data panel components
	private JLabel diveDurationJL;
	private JLabel diveDurationUnitJL;
	private JLabel averageDiveDepthJL;
	private JLabel averageDiveDepthUnitJL;
	private JLabel maxDiveDepthJL;
	private JLabel maxDiveDepthUnitJL;
	private JTextField diveDurationJTF;
	private JTextField averageDiveDepthJTF;
	private JTextField maxDiveDepthJTF;
	
	private Image image;        // image to paint onscreen
	
	public DiveDataProfilePanel(DalroRix book, int index) {
		// Should be null for absolute layout
		setLayout(null); 
		// Set border
		this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),"Dive profile")); 
		// Initialise data object
		this.book = book;
		// Add text fields for entering dive information
		// Dive time
		diveDurationJL = new JLabel("Dive time");
		// With a null layout these bounds are absolute pixels inside this panel and never adapt to
		// resizing or font size.
		diveDurationJL.setBounds(130,74,100,15);
		diveDurationJTF = new JTextField(Integer.toString(book.getFromDalroRix(index).getDiveDuration()));
		diveDurationJTF.setBounds(210,72,50,20);
		diveDurationUnitJL = new JLabel("min");
		diveDurationUnitJL.setBounds(290,74,340,15);
		
		// Average dive depth
		averageDiveDepthJL = new JLabel("Average dive depth");
		averageDiveDepthJL.setBounds(130,123,150,15);
		averageDiveDepthJTF = new JTextField(Double.toString(book.getFromDalroRix(index).getAverageDiveDepth()));
		averageDiveDepthJTF.setBounds(275,120,50,20);
		averageDiveDepthUnitJL = new JLabel("m");
		averageDiveDepthUnitJL.setBounds(330,123,150,15);
		
		// Maximum dive depth
		maxDiveDepthJL = new JLabel("Max depth");
		maxDiveDepthJL.setBounds(130,168,100,15);
		maxDiveDepthJTF = new JTextField(Double.toString(book.getFromDalroRix(index).getMaxDiveDepth()));
		maxDiveDepthJTF.setBounds(210,165,45,20);
		maxDiveDepthUnitJL = new JLabel("m");
		maxDiveDepthUnitJL.setBounds(260,168,100,15);
		
		add(diveDurationJL);
		add(diveDurationJTF);
		add(diveDurationUnitJL);
		add(averageDiveDepthJL);
		add(averageDiveDepthJTF);
		add(averageDiveDepthUnitJL);
		add(maxDiveDepthJL);
		add(maxDiveDepthJTF);
		add(maxDiveDepthUnitJL);
	}
	
	/**
	 * Loads the image at the given class path resource as the panel background.
	 * @param path Resource path of the image.
	 */
	public void showPhoto(String path) {
		// The image is loaded lazily, so nothing is read until the panel first paints it.
		URL imageURL = getClass().getResource(path);
		image = Toolkit.getDefaultToolkit().getImage(imageURL);
    }
	
	/**
	 * Paints the dive profile photo, setting a 
	 * small empty margin to x- and to y-axis
	 */
	@Override
	public void paintComponent(Graphics g) {
		// The parent call clears the background first. Swing paints child components after this
		// method, so the fields appear on top of the image.
		super.paintComponent(g);
		// Passing this as the observer repaints the panel once the lazily loaded image arrives.
		// The offset keeps the image inside the titled border.
		g.drawImage(image, 8, 18, this);
	}

	@Override
	public void moveDataToBook(int index) {
		
		// A non-numeric entry throws NumberFormatException, which reaches the caller of
		// DiveDataPanel.moveDataToBook.
		this.book.getFromDalroRix(index).setDiveDuration(Integer.parseInt(this.diveDurationJTF.getText()));
		this.book.getFromDalroRix(index).setAverageDiveDepth(Double.parseDouble(this.averageDiveDepthJTF.getText()));
		this.book.getFromDalroRix(index).setMaxDiveDepth(Double.parseDouble(this.maxDiveDepthJTF.getText()));
		
	}

	@Override
	public void moveDataToGUI(int index) {
		
		this.diveDurationJTF.setText(Integer.toString(book.getFromDalroRix(index).getDiveDuration()));
		this.averageDiveDepthJTF.setText(Double.toString(book.getFromDalroRix(index).getAverageDiveDepth()));
		this.maxDiveDepthJTF.setText(Double.toString(book.getFromDalroRix(index).getMaxDiveDepth()));
		
	}
	
}
