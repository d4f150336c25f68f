/*
 * Checks where and how photos are painted: in the full-size window opened from the Notes preview,
 * as a slide-show photo fitted to an 800 by 600 panel, and while fading from transparent to
 * opaque. Pixels are read by painting the panel into an off-screen image, so the slide-show and
 * fade tests need no window on screen.
 */
package net.sourceforge.dalrorix.gui;

import static net.sourceforge.dalrorix.gui.GuiTestSupport.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

import net.sourceforge.dalrorix.data.DalroRix;
import net.sourceforge.dalrorix.data.DiveLogPage;

/**
 * The full-size photo window of the Notes tab, and the slide show's photos and fade.
 */
public class ShowImagePanelTest {

	private static BufferedImage red(int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, width, height);
		return image;
	}

	/** The colour the panel paints at x, y. */
	private static int pixel(ShowImagePanel panel, int x, int y) {
		BufferedImage shot = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		// paint draws background and image into the buffer at the panel's current size, so the
		// panel must be sized first.
		panel.paint(shot.getGraphics());
		return shot.getRGB(x, y);
	}

	/** The full-size window that a click on the preview of the photo opens. */
	private static Frame showFullSize(BufferedImage image) throws Exception {
		File photo = File.createTempFile("reef", ".png");
		ImageIO.write(image, "png", photo);
		DiveNotesPhotoPanel preview = onEdt(DiveNotesPhotoPanel::new);
		return onEdt(() -> {
			preview.showScaledImage(photo.getPath());
			// A null event goes straight to the handler, which opens a window titled with the
			// photo's path.
			preview.mousePressed(null);
			for(Frame f : Frame.getFrames()) {
				if(f.isShowing() && f.getTitle().equals("Image file: " + photo.getPath())) return f;
			}
			return null;
		});
	}

	@Test
	public void aClickOnThePreviewShowsThePhotoFullSize() throws Exception {
		Frame frame = showFullSize(red(300, 200));
		ShowImagePanel panel = find(frame, ShowImagePanel.class, null);
		// The window lays itself out later, so the test waits for a width and a red centre.
		waitFor(() -> panel.getWidth() > 0 && pixel(panel, panel.getWidth() / 2, panel.getHeight() / 2) == Color.RED.getRGB());
		frame.dispose();

		// a nearly square landscape photo taller than the screen fits it
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Both sides exceed the screen width, so the window has to scale the photo down to fit the
		// screen in both directions.
		frame = showFullSize(red(screen.width + 20, screen.width + 10));
		assertTrue(frame.getWidth() <= screen.width && frame.getHeight() <= screen.height);
		frame.dispose();
	}

	@Test
	public void aSlideShowPhotoFitsThePanelAndAnUndecodableOneLeavesItEmpty() throws Exception {
		// The viewer loads photos by name from data/images; notes.png holds text, so it cannot be
		// decoded as an image.
		ImageIO.write(red(1000, 950), "png", new File("data/images/wide.png"));
		Files.write(new File("data/images/notes.png").toPath(), "not an image".getBytes());
		DalroRix book = new DalroRix();
		DiveLogPage page = new DiveLogPage();
		// Names are joined with | separators; wide.png is image index 0 and notes.png index 1.
		page.setTripImage("wide.png|notes.png|");
		book.addToDalroRix(page);
		ShowImagePanel panel = new ShowImagePanel();
		DalroRixViewerThread thread = new DalroRixViewerThread(onEdt(() -> new DalroRixViewer(book)), panel, book);
		onEdt(() -> {
			panel.setSize(800, 600);
			panel.setBackground(Color.BLACK);
			thread.showDataToScreen();
			return null;
		});
		// fitted to the height, 631 wide from x 84
		assertEquals(Color.RED.getRGB(), (int) onEdt(() -> pixel(panel, 400, 1)));
		// 1000 by 950 scaled to 600 high is 1000 × 600 / 950 = 631 wide, so it starts at (800 -
		// 631) / 2 = 84 and x 40 shows the background.
		assertEquals(Color.BLACK.getRGB(), (int) onEdt(() -> pixel(panel, 40, 300)));
		// Index 1 is notes.png, which does not decode, so only the black background is painted.
		thread.setImageIndex(1);
		assertEquals(Color.BLACK.getRGB(), (int) onEdt(() -> {
			thread.showDataToScreen();
			return pixel(panel, 400, 300);
		}));
	}

	@Test
	public void fadeInEndsAtFullOpacityAndNoImagePaintsTheBackground() throws Exception {
		ShowImagePanel panel = new ShowImagePanel();
		int start = onEdt(() -> {
			panel.setSize(100, 100);
			panel.setBackground(Color.BLACK);
			panel.setImage(red(100, 100));
			panel.setImageWidth(100);
			panel.setImageHeight(100);
			// With fading on, fadeIn starts the timer instead of setting full opacity at once.
			panel.setFading(true);
			panel.setAlpha(0.0f);
			panel.fadeIn();
			// The timer ticks on the event thread, which this task occupies, so this first paint
			// still has opacity 0 and shows black.
			return pixel(panel, 50, 50);
		});
		assertEquals(Color.BLACK.getRGB(), start);
		// Each 50 ms tick adds 0.1, so red appears after about ten ticks, half a second.
		waitFor(() -> pixel(panel, 50, 50) == Color.RED.getRGB());
		onEdt(() -> {
			panel.setImage(null);
			return null;
		});
		// Without an image only the black background is painted.
		assertEquals(Color.BLACK.getRGB(), (int) onEdt(() -> pixel(panel, 50, 50)));
	}

}
