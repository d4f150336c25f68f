package net.sourceforge.dalrorix.gui;

import static net.sourceforge.dalrorix.gui.GuiTestSupport.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The full-size photo window of the Notes tab and the slide show's fade.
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
		panel.paint(shot.getGraphics());
		return shot.getRGB(x, y);
	}

	@Test
	public void aClickOnThePreviewShowsThePhotoFullSize() throws Exception {
		File photo = File.createTempFile("reef", ".png");
		ImageIO.write(red(300, 200), "png", photo);
		DiveNotesPhotoPanel preview = onEdt(DiveNotesPhotoPanel::new);
		onEdt(() -> {
			preview.showScaledImage(photo.getPath());
			preview.mousePressed(null);
			return null;
		});
		Frame frame = onEdt(() -> {
			for(Frame f : Frame.getFrames()) {
				if(f.isShowing() && f.getTitle().equals("Image file: " + photo.getPath())) return f;
			}
			return null;
		});
		ShowImagePanel panel = find(frame, ShowImagePanel.class, null);
		waitFor(() -> panel.getWidth() > 0 && pixel(panel, panel.getWidth() / 2, panel.getHeight() / 2) == Color.RED.getRGB());
		onEdt(() -> {
			frame.dispose();
			return null;
		});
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
			panel.setFading(true);
			panel.setAlpha(0.0f);
			panel.fadeIn();
			return pixel(panel, 50, 50);
		});
		assertEquals(Color.BLACK.getRGB(), start);
		waitFor(() -> pixel(panel, 50, 50) == Color.RED.getRGB());
		onEdt(() -> {
			panel.setImage(null);
			return null;
		});
		assertEquals(Color.BLACK.getRGB(), (int) onEdt(() -> pixel(panel, 50, 50)));
	}

}
