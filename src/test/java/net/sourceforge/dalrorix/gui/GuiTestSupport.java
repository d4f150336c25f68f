package net.sourceforge.dalrorix.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.sourceforge.dalrorix.data.DalroRix;
import net.sourceforge.dalrorix.data.DiveLogPage;
import net.sourceforge.dalrorix.utility.DalroRixSaver;

/**
 * Drives the program's Swing components as a user would, on the event thread. Modal dialogs are
 * closed as soon as they show: a message is recorded in messages, a file chooser takes
 * chooserFile, so no test waits on a dialog.
 */
class GuiTestSupport {

	static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
	static volatile File chooserFile;

	static {
		// Polls every 100 ms. A modal dialog opened inside a click runs its own event loop, so
		// this task still runs, closes it, and the click returns.
		Thread closer = new Thread(() -> {
			while(true) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
				SwingUtilities.invokeLater(GuiTestSupport::closeDialogs);
			}
		});
		// Daemon, so the endless loop does not keep the test JVM alive.
		closer.setDaemon(true);
		closer.start();
	}

	private static void closeDialogs() {
		for(Window w : Window.getWindows()) {
			if(w instanceof JDialog && w.isShowing()) {
				JFileChooser fc = find((JDialog) w, JFileChooser.class, null);
				if(fc != null) {
					// Tests set chooserFile before the click that opens the chooser.
					fc.setSelectedFile(chooserFile);
					fc.approveSelection();
				} else {
					JOptionPane op = find((JDialog) w, JOptionPane.class, null);
					// A dialog without an option pane is recorded as an empty message, so the
					// count of dialogs still holds.
					messages.add(op == null ? "" : String.valueOf(op.getMessage()));
					w.dispose();
				}
			}
		}
	}

	/**
	 * Must not be called on the event thread, where invokeAndWait throws. An exception of the
	 * callable comes back from get() wrapped in an ExecutionException.
	 */
	static <T> T onEdt(Callable<T> callable) throws Exception {
		FutureTask<T> task = new FutureTask<T>(callable);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	static void click(AbstractButton button) throws Exception {
		onEdt(() -> {
			button.doClick();
			return null;
		});
	}

	/** The first component of the type that passes the test, or any of the type when it is null. */
	static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		// Depth first, in component order, so the first match in layout order wins.
		for(Component child : root.getComponents()) {
			if(type.isInstance(child) && (test == null || test.test(type.cast(child)))) {
				return type.cast(child);
			}
			if(child instanceof Container) {
				T found = find((Container) child, type, test);
				if(found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static AbstractButton button(Container root, String text) {
		return find(root, AbstractButton.class, b -> text.equals(b.getText()));
	}

	/** The component that follows its label in the label's panel: a field, or a value label. */
	static Component after(Container root, String label) {
		// The value is the next child of the label's container, so the label and its field must
		// stay adjacent there.
		JLabel jl = find(root, JLabel.class, l -> label.equals(l.getText()));
		Container parent = jl.getParent();
		for(int i = 0; i < parent.getComponentCount(); i++) {
			if(parent.getComponent(i) == jl) {
				return parent.getComponent(i + 1);
			}
		}
		return null;
	}

	static JTextField field(Container root, String label) {
		return (JTextField) after(root, label);
	}

	static String text(Container root, String label) throws Exception {
		JTextField jtf = field(root, label);
		return onEdt(jtf::getText);
	}

	static void type(Container root, String label, String text) throws Exception {
		JTextField jtf = field(root, label);
		onEdt(() -> {
			jtf.setText(text);
			return null;
		});
	}

	static DiveLogPage page(int diveNumber, String date, String place) {
		DiveLogPage page = new DiveLogPage();
		page.setDiveNumber(diveNumber);
		page.setDiveDate(date);
		page.setDivePlace(place);
		return page;
	}

	/** Writes data/dalrorix.xml, the book that the next DalroRixPanel loads. */
	static void writeBook(DiveLogPage... pages) {
		DalroRix book = new DalroRix();
		for(DiveLogPage page : pages) {
			book.addToDalroRix(page);
		}
		// The same relative path DalroRixPanel reads from the working directory.
		new DalroRixSaver().saveDalroRix("data/dalrorix.xml", book.toXML());
	}

	static DalroRixPanel newPanel() throws Exception {
		// The frame is never shown; its content pane only parents the dialogs.
		return onEdt(() -> new DalroRixPanel(new JFrame().getContentPane()));
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Gives up after 10 s; the condition runs on the event thread every 50 ms.
		long end = System.currentTimeMillis() + 10000;
		while(!onEdt(condition)) {
			if(System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(50);
		}
	}

}
