/*
 * Animates a "Loading" caption with one to five dots on the startup splash screen about every 50
 * ms until the splash is no longer visible; it prints a message and returns early when there is no
 * splash or no graphics context.
 */
package net.sourceforge.dalrorix.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.SplashScreen;

public class DalroRixSplashScreenThread extends Thread {
	
	@Override
	public void run() {
		
		final SplashScreen splash = SplashScreen.getSplashScreen();
        if (splash == null) {
            System.out.println("SplashScreen.getSplashScreen() returned null");
            return; 
        }
        Graphics2D g = splash.createGraphics();
        if (g == null) {
            System.out.println("g is null");
            return;
        }
        for(int i = 0; splash.isVisible(); i++){
        	// Wrapping at 5 keeps i in 0..4, matching the five dots entries.
        	if(i==5) i = 0;
            renderSplashFrame(g, i);
            splash.update();
            try { 
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
		
	} // end run
	
	static void renderSplashFrame(Graphics2D g, int frame) {
		
		final String[] dots = {".", "..", "...", "....", "....." };
        // Clearing the area first stops a shorter caption from leaving old dots behind.
        g.setComposite(AlphaComposite.Clear);
        g.fillRect(150,270,280,290);
        g.setPaintMode();
        g.setColor(Color.BLACK);
        g.setFont(new Font("Dialog", Font.BOLD, 12));
        g.drawString("Loading"+dots[frame%5], 175, 280);
        
    }
	
}
