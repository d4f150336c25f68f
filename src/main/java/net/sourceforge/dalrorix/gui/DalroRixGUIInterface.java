/*
 * Declares copying the dive at an index to the screen and back.
 */
package net.sourceforge.dalrorix.gui;

public interface DalroRixGUIInterface {
	
	public abstract void moveDataToGUI(int index);
	
	public abstract void moveDataToBook(int index);
	
}
