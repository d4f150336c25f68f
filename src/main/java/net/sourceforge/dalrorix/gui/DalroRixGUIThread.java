package net.sourceforge.dalrorix.gui;

/**
 * Thread that builds the main window off the caller's thread.
 */
public class DalroRixGUIThread extends Thread {
	
	@Override
	public void run() {
		
		// The frame shows itself; the splash screen closes as soon as this first window appears,
		// which ends the splash thread's loop.
		new DalroRixFrame();
		
	}
	
}
