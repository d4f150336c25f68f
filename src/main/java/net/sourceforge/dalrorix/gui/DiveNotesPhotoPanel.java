package net.sourceforge.dalrorix.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Preview of the selected trip image scaled to a fixed box; a click opens the full size image in
 * its own frame.
 */
public class DiveNotesPhotoPanel extends JPanel implements MouseListener {

	private Image originalSizeImage;
	private Image smallSizeScaledImage;
	private String imageFileName;
	private boolean imageAvailable;
	private final int SMALL_SCALED_IMAGE_HEIGHT = 300;
	private final int SMALL_SCALED_IMAGE_WIDTH = 385;

	public DiveNotesPhotoPanel() {

		setBackground(Color.gray);
		addMouseListener(this);
	}

	public void loadImageFile() {

		// Load image file;
		MediaTracker tracker = new MediaTracker(this);

		// Toolkit.getImage loads asynchronously. Waiting on the tracker makes the real width and
		// height available for scaling instead of -1.
		originalSizeImage = Toolkit.getDefaultToolkit().getImage(imageFileName);

		tracker.addImage(originalSizeImage, 0); // register image with id 0 and wait until it is loaded

		try {
			tracker.waitForAll();
		} catch (InterruptedException e) {
			// If interrupted, the image may still be incomplete and its size unknown.
			e.printStackTrace();
		}
	}

	/**
	 * A null name only hides the preview; the previous images stay in memory but are not drawn.
	 */
	public void showScaledImage(String imageFileName) {

		if (imageFileName != null) {

			this.imageFileName = imageFileName;
			imageAvailable = true;
			loadImageFile();
			// Portrait images get height 300 and all others width 385. Example: 1200x800 becomes
			// 385 wide and about 257 high.
			smallSizeScaledImage = scaleImage(originalSizeImage, SMALL_SCALED_IMAGE_HEIGHT, SMALL_SCALED_IMAGE_WIDTH);
		} else {
			imageAvailable = false;
		}
	}

	/**
	 * When the image fits the screen, the frame is the image size plus fixed margins. Otherwise
	 * the side that overflows more is shrunk to 90% of the screen and the other side is scaled to
	 * match.
	 */
	private void displayFullSizeImage() {

		// Set dimensions

		// Get the current screen size.
		Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
		int screenWidth = screenDimension.width; // Screen width.
		int screenHeight = screenDimension.height; // Screen height.

		// Get the image size.
		int imageWidth = originalSizeImage.getWidth(null); // Image width.
		int imageHeight = originalSizeImage.getHeight(null); // Image height.

		ShowImageFrame frame = new ShowImageFrame();

		frame.setImage(originalSizeImage);
		frame.setTitle("Image file: " + imageFileName);

		// set the displayed image width or height to get an image that will fit within the screen.

		if (imageWidth <= screenWidth  && imageHeight <= screenHeight) {

			// Fitting landscape frames get 8 extra pixels of width; all fitting frames get 30
			// extra of height.
			if (imageWidth > imageHeight) {
				frame.setFrameWidth(imageWidth + 8);
				frame.setFrameHeight(imageHeight + 30);
			} else {
				frame.setFrameWidth(imageWidth);
				frame.setFrameHeight(imageHeight + 30);
			}

		} else {

			if ((double)imageWidth/imageHeight > (double)screenWidth/screenHeight) {
				// Example: screen 1920x1080, image 4000x2000 gives border 192, width 1728, height
				// 864.
				int borderWidth = (int)(screenWidth*0.1);
				int scaledDisplayedImageWidth = screenWidth - borderWidth;
				int scaledDisplayedImageHeight = (int)(((double)scaledDisplayedImageWidth/imageWidth) * imageHeight);
				frame.setFrameWidth(scaledDisplayedImageWidth);
				frame.setFrameHeight(scaledDisplayedImageHeight);
			} else {
				int borderHeight = (int)(screenHeight*0.1);
				int scaledDisplayedImageHeight = screenHeight - borderHeight;
				int scaledDisplayedImageWidth = (int)(((double)scaledDisplayedImageHeight/imageHeight) * imageWidth);
				frame.setFrameWidth(scaledDisplayedImageWidth);
				frame.setFrameHeight(scaledDisplayedImageHeight);
			}

		}

		frame.createImageWindow();
		frame.setVisible(true);
	}

	// scale image according with standard size
	private Image scaleImage(Image displayedImage, int pictureHeight, int pictureWidth) {

		int imageWidth = displayedImage.getWidth(null);		// Image width
		int imageHeight = displayedImage.getHeight(null);	// Image height
		Image scaledImage = null;

		// The image height or width will be scaled to the given value,
		// and the other dimension will be calculated to keep the
		// aspect ratio.
		if (imageHeight > imageWidth) {
			// -1 keeps the aspect ratio for the other side.
			scaledImage = displayedImage.getScaledInstance(-1, pictureHeight, Image.SCALE_DEFAULT);
		} else {
			scaledImage = displayedImage.getScaledInstance(pictureWidth, -1, Image.SCALE_DEFAULT);
		}

		return scaledImage;

	}

	public void paintComponent (Graphics graphics) {

		super.paintComponent(graphics);
		if (imageAvailable) {
			graphics.drawImage(smallSizeScaledImage, 0, 0, this);
		} else {
			// With no image, a fixed outline is drawn instead.
			graphics.drawRect(0, 0, 500, 500);
		}
	}

	public void mousePressed(MouseEvent e) {
		if (imageAvailable) {
			displayFullSizeImage();
		} else {
			JOptionPane.showMessageDialog(null, "No any image to show!", "Warning", JOptionPane.WARNING_MESSAGE);

		}
	}

	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {
	 	setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	 	setToolTipText("Click to display full size image");
	 	}
	public void mouseExited(MouseEvent e) {
	 	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	 	}
	public void mouseClicked(MouseEvent e) {}
}
