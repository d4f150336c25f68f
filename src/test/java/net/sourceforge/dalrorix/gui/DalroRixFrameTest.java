/*
 * Starts the program through main, and separately builds the frame on the event thread, then
 * checks the menu bar and how menu items swap the content pane between the dive page and the about
 * page.
 */
package net.sourceforge.dalrorix.gui;

import static net.sourceforge.dalrorix.gui.GuiTestSupport.*;
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

import org.junit.Test;

/**
 * The program's start and its menus.
 */
public class DalroRixFrameTest {

	/**
	 * main shows the book window from another thread, so it is looked up by title among the frames
	 * that are showing.
	 */
	private static JFrame bookWindow() {
		for(Frame f : Frame.getFrames()) {
			if(f.isShowing() && "Dive Log Book".equals(f.getTitle())) return (JFrame) f;
		}
		return null;
	}

	@Test
	public void startShowsTheDivePageWithFileAndHelpMenus() throws Exception {
		DalroRixMain.main(new String[0]);
		waitFor(() -> bookWindow() != null);
		JFrame frame = onEdt(DalroRixFrameTest::bookWindow);
		JMenuBar menuBar = find(frame, JMenuBar.class, null);
		assertEquals("File", menuBar.getMenu(0).getText());
		assertEquals("Help", menuBar.getMenu(1).getText());
		assertTrue(onEdt(() -> find(frame, DalroRixPanel.class, null).isShowing()));
		onEdt(() -> {
			frame.dispose();
			return null;
		});
	}

	@Test
	public void aboutReplacesTheDivePageAndOpenBringsItBack() throws Exception {
		JFrame frame = onEdt(DalroRixFrame::new);
		Container c = frame.getContentPane();
		JMenuBar menuBar = find(c, JMenuBar.class, null);
		click(menuBar.getMenu(1).getItem(0));
		assertTrue(find(c, AboutPanel.class, null).isVisible());
		// find returns null when no component matches, so this proves the dive page was taken out,
		// not just hidden.
		assertNull(find(c, DalroRixPanel.class, null));
		click(menuBar.getMenu(0).getItem(0));
		assertTrue(find(c, DalroRixPanel.class, null).isVisible());
		assertNull(find(c, AboutPanel.class, null));
		onEdt(() -> {
			frame.dispose();
			return null;
		});
	}

}
