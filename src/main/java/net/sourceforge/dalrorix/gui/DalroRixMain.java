/*
 * Starts two threads, one of which animates the splash screen, and returns without waiting for
 * either.
 */
package net.sourceforge.dalrorix.gui;

public class DalroRixMain {
	
	/**
	 * Main method of the application.
	 */
	public static void main(String[] args) {
		
		DalroRixGUIThread dalroRixGUIThread = new DalroRixGUIThread();
		DalroRixSplashScreenThread dalroRixSplashScreenThread = new DalroRixSplashScreenThread();
		
		dalroRixGUIThread.start();
		dalroRixSplashScreenThread.start();
		
	}
	
}
