package net.sourceforge.dalrorix.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Horizontal strip of thumbnails, one per name in the '|' list. Selecting one shows it in the
 * shared DiveNotesPhotoPanel and records its position for removal.
 */
public class DiveNotesPhotoListPanel extends JPanel {

	private Vector <JPanel> cellPanels; // for storing list cell panels
	private String[] fileNames; // to hold image file name list
	/**
	 * Position in fileNames; it is kept even after the list is rebuilt.
	 */
	private int selectedPhoto; // to hold selected photograph
	private JList photoJList;
	private DiveNotesPhotoPanel photoPanel;
	private JScrollPane scrollPane;

	public DiveNotesPhotoListPanel(DiveNotesPhotoPanel photoPanel) {

		this.photoPanel = photoPanel;

		cellPanels = new Vector<JPanel>();
		photoJList = new JList();

		// Select only one item
		photoJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Display the list in a wrapping-cell layout
		photoJList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		// Let the list fill the available space with cells
		photoJList.setVisibleRowCount(-1);

		// set custom list cell rendering
		photoJList.setCellRenderer(new CustomCellRenderer());

		// Add listener
		photoJList.getSelectionModel().addListSelectionListener(
				new SharedListSelectionHandler());

		scrollPane = new JScrollPane(photoJList);
		scrollPane.setPreferredSize(new Dimension(380, 100));

		add(scrollPane);
	}

	public int getSelectedPhoto() {
		return selectedPhoto;
	}

	public void setSelectedPhoto(int selectedPhoto) {
		this.selectedPhoto = selectedPhoto;
	}

	// update photo list
	public void updateList(String fileNameList) {

		// flush vector to avoid duplicated elements in JList
		cellPanels.removeAllElements();

		// Trailing empty strings are dropped, so "a.jpg|" gives one cell; an empty list still
		// gives one cell for an empty name.
		fileNames = fileNameList.split("\\|" );
		int imageNumber = fileNames.length;

		// add a resized image icon to a panel for each image
		for (int i=0; i<imageNumber; i++) {

			JPanel panel = new JPanel();
			String imagePath = "data/images/" + fileNames[i];
			ImageIcon activeImageIcon = new ImageIcon(imagePath);
			// Width 50 with height -1 keeps the aspect ratio. Cell i always matches fileNames[i],
			// which the selection handler relies on.
			panel.add(new JLabel(new ImageIcon(
					activeImageIcon.getImage().getScaledInstance(50, -1, Image.SCALE_FAST))));

			// add the panel element to the vector
			cellPanels.addElement(panel);
		}

		// set new vector
		photoJList.setListData(cellPanels);
	}

	// custom list renderer
	class CustomCellRenderer implements ListCellRenderer {

		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {

			// List elements are the thumbnail panels themselves, so the stored panel is recolored
			// and returned as the renderer.
			Component renderer = (Component) value;

			// set the background color according to the selection status of the
			// image
			renderer.setBackground(isSelected ? Color.red : Color.white);
			renderer.setForeground(isSelected ? Color.white : Color.red);

			// return the formatted element
			return renderer;
		}
	}

	//listener class to be used with list
	class SharedListSelectionHandler implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {

			// protect against multiple selection fires
			if (e.getValueIsAdjusting() == false) {
				ListSelectionModel lsm = (ListSelectionModel) e.getSource();
				// determine selected items in list
				if (!lsm.isSelectionEmpty()) {
					// Find out which indexes are selected.
					int minIndex = lsm.getMinSelectionIndex();
					int maxIndex = lsm.getMaxSelectionIndex();
					// With SINGLE_SELECTION this loop finds exactly one index.
					for (int i = minIndex; i <= maxIndex; i++) {
						if (lsm.isSelectedIndex(i)) {
							// remember the selected index
							selectedPhoto = i;

							String imagePath = "data/images/" + fileNames[selectedPhoto];
							photoPanel.showScaledImage(imagePath);
							photoPanel.updateUI();
						}
					}
				}

			}
		}
	}
}
