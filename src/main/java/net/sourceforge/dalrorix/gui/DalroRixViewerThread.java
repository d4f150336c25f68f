package net.sourceforge.dalrorix.gui;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.sourceforge.dalrorix.data.DalroRix;

/**
 * Slideshow loop. It cycles through every image of the current log entry, then moves to the next
 * entry and wraps back to entry 0. Each step waits threadSleepingTime ms.
 */
public class DalroRixViewerThread extends Thread {

	private DalroRix book;
	private String[] imageFileNames;

	private volatile boolean running; // control of thread loop
	private int threadSleepingTime = 5000; // time to sleep in one loop in milliseconds
	private int bookMaxSize; // book size + 1
	private int imageMaxSize;
	private int imageIndex; // index of image in pictures array
	private int index; // index to read dive log book data

	private DalroRixViewer dalroRixViewer;
	private ShowImagePanel showImagePanel;
	private BufferedImage imageFile;

	public DalroRixViewerThread(DalroRixViewer dalroRixViewer,
			ShowImagePanel showImagePanel, DalroRix book) {

		this.dalroRixViewer = dalroRixViewer;
		this.showImagePanel = showImagePanel;
		this.book = book;
		running = true;
	}

	public void run() {

		// Starts at -1 so that the first increment in the loop shows image 0.
		imageIndex = -1;
		// index is compared with size + 1, so it takes every value from 0 through the book size
		// inclusive before wrapping.
		bookMaxSize = book.getDalroRixSize() + 1;

		while (running) {

			imageIndex += 1;
			// Refreshed before the bound check so that imageMaxSize belongs to the entry at the
			// current index.
			updateImageFileList();

			if (imageIndex == imageMaxSize) {

				index += 1; // read next data from diver log book

				if (index == bookMaxSize) { //reach last dive log entry
					index = 0;
				}
				imageIndex = 0; //reset image index to show first pictures for particular trip
			}

			showDataToScreen();

				// An interruption is swallowed; only setRunning(false) ends the loop, and it is
				// checked after the sleep.
				try {
					sleep(threadSleepingTime);
				} catch(Exception sleepInterruptedException) {
				}
		}
	}

	public void updateImageFileList() {
		// split drops trailing empty strings, so "a.jpg|b.jpg|" gives 2 names. An empty list still
		// gives one empty name, so imageIndex 0 is always valid.
		imageFileNames = book.getFromDalroRix(index).getTripImage().split("\\|" ); // create list of all pictures for selected trip
		imageMaxSize = imageFileNames.length;
	}

	private void loadImageFile(String imagePath) {

		// A missing, unreadable or undecodable file leaves no image, never the previous one;
		// showDataToScreen then clears the panel.
		imageFile = null;
		try {
			File imageFileToLoad = new File(imagePath);
			if (imageFileToLoad.isFile() ) {
				imageFile = ImageIO.read(imageFileToLoad);
			}
		} catch (IOException exception) {
			System.out.println(exception.toString());
		}

	}

	/**
	 * Fits the image into the panel keeping its aspect ratio and centers it; smaller images keep
	 * their own size. Example: panel 800x600, image 1600x900 gives 800x450 at offset (0, 75).
	 */
	private void resolveAndSetImageSizes() {

		Dimension myDimensions = showImagePanel.getSize();
		int screenWidth = myDimensions.width;		// View panel width.
		int screenHeight = myDimensions.height;		// View panel height.

		int displayedImageWidth, displayedImageHeight;
		int imageWidth = imageFile.getWidth(null);		// Image width
		int imageHeight = imageFile.getHeight(null);	// Image height

		if (imageWidth > screenWidth || imageHeight > screenHeight) {

			// Images wider than the panel's shape are fitted to the panel width, all others to the
			// panel height, so both sides fit.
			if ((double)imageWidth/imageHeight > (double)screenWidth/screenHeight) {

				displayedImageWidth = screenWidth;
				displayedImageHeight = (int)(((double)displayedImageWidth/imageWidth)*imageHeight);

			} else {  //if the image is as tall as the panel's shape or taller

				displayedImageHeight = screenHeight;
				displayedImageWidth = (int)(((double)displayedImageHeight/imageHeight)*imageWidth);
			}

		} else {

			displayedImageWidth = imageWidth;
			displayedImageHeight = imageHeight;

		}

		int imageOriginLeft = (screenWidth - displayedImageWidth)/2; // Image origin at left of panel.
		int imageOriginTop = (screenHeight - displayedImageHeight)/2; // Image origin at top of panel.

		// Set dimensions in gui panel
		showImagePanel.setImageWidth(displayedImageWidth);
		showImagePanel.setImageHeight(displayedImageHeight);
		showImagePanel.setOffsetX(imageOriginLeft);
		showImagePanel.setOffsetY(imageOriginTop);

	}

	public void showDataToScreen() {

		 //images or template files path will be the same and just file names will be changed.
		updateImageFileList(); //create list with image file names
		String imagePath = "data/images/" + imageFileNames[imageIndex];

		loadImageFile(imagePath);

		dalroRixViewer.moveDataToGUI(index); // move data from book to gui

		// An empty name makes the path the images directory itself, which loadImageFile skips, so
		// it clears the panel like a file that gave no image.
		if ( imageFile != null ) {

			resolveAndSetImageSizes(); // check what size picture is and revise it
			showImagePanel.setImage(imageFile); // set image object
			showImagePanel.setAlpha(0.0f); // start from clean background
			showImagePanel.fadeIn(); // force fade in with new background
		} else {

			showImagePanel.setImage(imageFile); // clear image object
			showImagePanel.setAlpha(0.0f); // start from clean background
			showImagePanel.repaint(); // force repaint
		}
	}

	// getters and setters

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getImageIndex() {
		return imageIndex;
	}

	public void setImageIndex(int imageIndex) {
		this.imageIndex = imageIndex;
	}

	public int getImageMaxSize() {
		return imageMaxSize;
	}

	public void setImageMaxSize(int imageMaxSize) {
		this.imageMaxSize = imageMaxSize;
	}

	public int getBookMaxSize() {
		return bookMaxSize;
	}

	public void setBookMaxSize(int bookMaxSize) {
		this.bookMaxSize = bookMaxSize;
	}
}
