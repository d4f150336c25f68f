/*
 * Swing panel for editing one dive log entry's free-text notes, theme check boxes and attached
 * photos. The constructor fills the widgets from the entry at the given index, moveDataToGUI
 * reloads them for another entry, and moveDataToBook writes them back, so edits reach the book
 * only when moveDataToBook is called. Photos are kept as one string of file names joined by "|" in
 * tripPhotoFileName. insertPhoto copies a chosen file into data/images and appends its name,
 * removePhoto deletes the selected file and rebuilds the string, and both pass the string to the
 * list panel, which shows thumbnails and reports the selected position.
 */
package net.sourceforge.dalrorix.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;

import net.sourceforge.dalrorix.data.DalroRix;
import net.sourceforge.dalrorix.utility.CopyFile;

public class DiveNotesPanel  extends JPanel implements DalroRixGUIInterface {

	private DalroRix book;	// To receive diver log book object
	private int index;			// Current index selected by user
	private CopyFile cp;
	private JPanel commentsPanel;
	private JPanel photoPanel, imagePanel, textPanel;
	private JPanel buttonPanel;
	private DiveNotesPhotoPanel showPhotoPanel;
	private DiveNotesPhotoListPanel photoJListPanel;
	private JTextArea textBox;
	private JFileChooser fc;
	private JButton insertPhotoButton, deletePhotoButton;

	/**
	 * Working copy of the entry's "|"-separated image names; insertPhoto and removePhoto change
	 * it, and only moveDataToBook stores it in the book.
	 */
	private String tripPhotoFileName;

	private JCheckBox nothingCB, trainingCB, bioCB, wreckCB, photographyCB,
			exploring_siteCB, certificationCB, equipment_testingCB;

	public DiveNotesPanel(DalroRix book, int index) {
		super(new BorderLayout());

		this.book = book;
		this.index = index;

		tripPhotoFileName = book.getFromDalroRix(index).getTripImage();

		setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

		fc = new JFileChooser();
		// The chooser opens in the working directory, the same base that the relative data/images
		// paths resolve against.
		fc.setCurrentDirectory(new File("."));

		// Main panel for notes and photos
		photoPanel = new JPanel(new GridLayout(1, 2));
		// Panel to hold text area.
		textPanel = new JPanel(new BorderLayout());
		imagePanel = new JPanel(new BorderLayout()); //panel for images, list and buttons
		// panel for buttons
		buttonPanel = new JPanel(new GridLayout(1, 2));


		// --- Notes text area and scroll ---
		textBox = new JTextArea(book.getFromDalroRix(index).getAdditionalInfo());
		textBox.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

		// Wrapping at word boundaries keeps long notes inside the width, so only the vertical
		// scrollbar is ever needed.
		textBox.setLineWrap(true);
		textBox.setWrapStyleWord(true);

		// Add text box inside of scrollable pane
		JScrollPane scrollPane = new JScrollPane(textBox);
		// Set vertical scrollbar always visible
		scrollPane
				.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		textPanel.add(scrollPane, BorderLayout.CENTER);

		// Insert photo button
		insertPhotoButton = new JButton("Insert image");
		buttonPanel.add(insertPhotoButton);

		// Remove photo button
		deletePhotoButton = new JButton("Remove image");
		buttonPanel.add(deletePhotoButton);

		// Add note text panel to main panel
		photoPanel.add(textPanel);

		// --- List panel ---
		showPhotoPanel = new DiveNotesPhotoPanel();
		// The list panel gets the preview panel so that a selection in the list shows the scaled
		// image there.
		photoJListPanel = new DiveNotesPhotoListPanel(showPhotoPanel);

		photoJListPanel.updateList(book.getFromDalroRix(index).getTripImage());

		imagePanel.add(photoJListPanel, BorderLayout.NORTH);

		imagePanel.add(showPhotoPanel, BorderLayout.CENTER);
		imagePanel.add(buttonPanel, BorderLayout.SOUTH);

		// add photo panel to the general photoPanel
		photoPanel.add(imagePanel);


		// With two rows set, GridLayout derives the column count from the component count, so the
		// eight check boxes lay out as two rows of four.
		commentsPanel = new JPanel(new GridLayout(2, 5));
		commentsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Theme"));

		nothingCB = new JCheckBox("Nothing", book.getFromDalroRix(index).getNothing());
		commentsPanel.add(nothingCB);

		trainingCB = new JCheckBox("Training", book.getFromDalroRix(index).getTraining());
		commentsPanel.add(trainingCB);

		bioCB = new JCheckBox("Bio", book.getFromDalroRix(index).getBio());
		commentsPanel.add(bioCB);

		wreckCB = new JCheckBox("Wreck", book.getFromDalroRix(index).getWreck());
		commentsPanel.add(wreckCB);

		photographyCB = new JCheckBox("Photography", book.getFromDalroRix(index).getPhotography());
		commentsPanel.add(photographyCB);

		exploring_siteCB = new JCheckBox("Exploring the site", book.getFromDalroRix(index).getExploring_site());
		commentsPanel.add(exploring_siteCB);

		certificationCB = new JCheckBox("Certification", book.getFromDalroRix(index).getCertification());
		commentsPanel.add(certificationCB);

		equipment_testingCB = new JCheckBox("Equipment testing", book.getFromDalroRix(index).getEquipment_testing());
		commentsPanel.add(equipment_testingCB);

		// Main panel add
		add(photoPanel, BorderLayout.CENTER);
		add(commentsPanel, BorderLayout.SOUTH);

		// Insert photo button listener
		insertPhotoButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				insertPhoto();
			}
		});
		// Remove photo button listener
		deletePhotoButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				removePhoto();
			}
		});

	}

	public void insertPhoto() {

		// Only APPROVE_OPTION (the user confirmed a file) leads to a copy; cancel or a closed
		// dialog does nothing.
		int result = fc.showDialog(DiveNotesPanel.this, "Attach");

		if (result == JFileChooser.APPROVE_OPTION) {

			File file = fc.getSelectedFile();

			// The stored name keeps the first and last dot-separated parts and inserts the current
			// millisecond time, so repeated attachments of one file get distinct names; e.g.
			// "reef.shot.jpg" at time 12345 becomes "reef-12345.jpg".
			String[] newFileNameArray = file.getName().split("\\." );
			String newFileName = newFileNameArray[0] + "-" +  System.currentTimeMillis() + "." + newFileNameArray[newFileNameArray.length - 1];
			String fileSource = file.getPath();

			// A name with no dot splits into one part, so the suffix is the whole name (e.g.
			// "reef") and the check below rejects it.
			String fileSuffix = newFileNameArray[newFileNameArray.length - 1];
			// The comparison ignores case, so "JPG" and "Png" are accepted as well.
			if (fileSuffix.equalsIgnoreCase("jpg")|| fileSuffix.equalsIgnoreCase("png") || fileSuffix.equalsIgnoreCase("gif")) {

				cp = new CopyFile();

				// copy image file
				boolean proceed = cp.copyFile(fileSource, "data/images/" + newFileName);

				//update string with path to images
				if (proceed) {
					// Each name is followed by "|", so the string ends with a separator;
					// String.split drops the trailing empty piece, so no blank entry appears in
					// the list.
					tripPhotoFileName += newFileName + "|";
					photoJListPanel.updateList(tripPhotoFileName); //update image list in panel
				} else {
					JOptionPane.showMessageDialog(null, "Photo selection not completed successfully.", "Warning", JOptionPane.ERROR_MESSAGE);
				}

			} else {
				JOptionPane.showMessageDialog(null, "Select JPG, PNG or GIF image file.", "Warning", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	public void removePhoto() {

		// An empty string splits into one empty name, so the loop still runs once.
		String[] currentImages = tripPhotoFileName.split("\\|" );
		String imagesAfterRemoval = "";

		for (int i=0; i < currentImages.length; i++) {

			if (i == photoJListPanel.getSelectedPhoto()) {

				File deleteFile = new File("data/images/" + currentImages[i]);

				// The file is deleted only if it exists as a regular file, but its name is dropped
				// from the string either way.
				if (currentImages[i] != null && deleteFile.isFile()) {
					deleteFile.delete();
					JOptionPane.showMessageDialog(null, "Image file removed!");
				}

			} else {

				// Kept names are joined back with a trailing "|" each, the same form insertPhoto
				// produces.
				imagesAfterRemoval += currentImages[i] + "|";

			}

		}

		tripPhotoFileName = imagesAfterRemoval;
		photoJListPanel.updateList(tripPhotoFileName); //update image list in panel
		// Passing null sets the preview's image flag off, so it paints the empty rectangle instead
		// of the removed photo.
		showPhotoPanel.showScaledImage(null);
		showPhotoPanel.updateUI();

	}

	/**
	 * Reloading tripPhotoFileName from the book discards photo changes not yet saved by
	 * moveDataToBook; files already copied into data/images stay on disk.
	 */
	public void moveDataToGUI(int index) {

		this.index = index;

		tripPhotoFileName = book.getFromDalroRix(index).getTripImage();

		photoJListPanel.updateList(book.getFromDalroRix(index).getTripImage());
		showPhotoPanel.showScaledImage(null);
		showPhotoPanel.updateUI();

		textBox.setText(book.getFromDalroRix(index).getAdditionalInfo());

		nothingCB.setSelected(book.getFromDalroRix(index).getNothing());
		trainingCB.setSelected(book.getFromDalroRix(index).getTraining());
		bioCB.setSelected(book.getFromDalroRix(index).getBio());
		wreckCB.setSelected(book.getFromDalroRix(index).getWreck());
		photographyCB.setSelected(book.getFromDalroRix(index).getPhotography());
		exploring_siteCB.setSelected(book.getFromDalroRix(index).getExploring_site());
		certificationCB.setSelected(book.getFromDalroRix(index).getCertification());
		equipment_testingCB.setSelected(book.getFromDalroRix(index).getEquipment_testing());

	}

	/**
	 * Writes every widget's state into the entry at index and makes that index current; call this
	 * before moveDataToGUI switches entries, or the edits are lost.
	 */
	public void moveDataToBook(int index) {

		this.index = index;

		book.getFromDalroRix(index).setTripImage(tripPhotoFileName);

		book.getFromDalroRix(index).setAdditionalInfo(textBox.getText());

		book.getFromDalroRix(index).setNothing(nothingCB.isSelected());
		book.getFromDalroRix(index).setTraining(trainingCB.isSelected());
		book.getFromDalroRix(index).setBio(bioCB.isSelected());
		book.getFromDalroRix(index).setWreck(wreckCB.isSelected());
		book.getFromDalroRix(index).setPhotography(photographyCB.isSelected());
		book.getFromDalroRix(index).setExploring_site(exploring_siteCB.isSelected());
		book.getFromDalroRix(index).setCertification(certificationCB.isSelected());
		book.getFromDalroRix(index).setEquipment_testing(equipment_testingCB.isSelected());
	}
}
