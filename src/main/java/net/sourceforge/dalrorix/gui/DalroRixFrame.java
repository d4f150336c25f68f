package net.sourceforge.dalrorix.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * Main window with a menu bar; the CENTER region shows either the dive page or the about panel.
 */
public class DalroRixFrame extends JFrame {
	
	// Main frame and menu key components
	private Container c;
	private JPanel menuPanel;
	private JMenuBar menuBar;
	private JMenu fileMenu;
	private JMenu helpMenu;
	private JMenuItem open;
	private JMenuItem exit;
	private JMenuItem about;
	
	// Dive Log page and About panels
	private DalroRixPanel divePagePanel;
	private AboutPanel aboutPanel;
	
	public DalroRixFrame() {
		
		super("Dive Log Book");
		
		// Main window "frame" (layout manager) 
		c  = getContentPane();
		c.setLayout(new BorderLayout());
		
		// Menu bar
		menuPanel = new JPanel(new GridLayout(1,1));
        menuBar = new JMenuBar();
        
        // Menubar options
        fileMenu = new JMenu("File");
        helpMenu = new JMenu("Help");
        
        // Submenu options
        open = new JMenuItem("Open");
        exit = new JMenuItem("Exit");
        about = new JMenuItem("About");
        
        // Submenu contents
        fileMenu.add(open);
        fileMenu.addSeparator();
        fileMenu.add(exit);
        helpMenu.add(about);
        
        // Create menubar
        menuBar.add(fileMenu);
        menuBar.add(helpMenu);
        menuPanel.add(menuBar);
		
		// Window contents
		divePagePanel = new DalroRixPanel(c);
		divePagePanel.setVisible(true);
		aboutPanel = new AboutPanel();
		aboutPanel.setVisible(false);
		
		// Place components (menu and contents) to window
		c.add(menuPanel, BorderLayout.NORTH);
		c.add(divePagePanel, BorderLayout.CENTER);
		
		// Set application icon image
		setIconImage(Toolkit.getDefaultToolkit().getImage("icons/fish-32px.png"));
		
		// Enable standard terminating action
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		
		// Set main window as a given size and don't let user change it
		setSize(800,600);
		setResizable(false);
		
		setVisible(true);
		
		// Event listeners
		
		// Byt till formulär 
		open.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent ae) {
				aboutPanel.setVisible(false);
				// BorderLayout keeps one CENTER component, but add does not remove the previous
				// one from the container. It is removed explicitly so only one panel stays
				// attached.
				c.remove(aboutPanel);
				c.add(divePagePanel, BorderLayout.CENTER);
				divePagePanel.setVisible(true);
			}
		});
		
		// Byt till about JTextArea
		about.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent ae) {
				divePagePanel.setVisible(false);
				c.remove(divePagePanel);
				c.add(aboutPanel, BorderLayout.CENTER);
				aboutPanel.setVisible(true);
			}
		});
		
		// Exit action
		exit.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent ae) {
				// Ends the JVM with status 0, which also stops the splash thread.
				System.exit(0);
			}
		});
		
	}
	
}
