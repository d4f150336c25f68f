/*
 * Builds a panel holding a read-only, bold text area that shows version, license and download
 * details.
 */
package net.sourceforge.dalrorix.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class AboutPanel extends JPanel {
	
	// Text elements
	private JTextArea textBox;

	
	public AboutPanel() {
		
		// Construct a new JPanel
		super(new BorderLayout() );  
		// Leading and trailing newlines pad the text vertically.
		String str = "";  
		str += ("\n");
		str += ("Dive Log Book v2.3.1 (25.03.2012) by Jane Doe (jane.doe@mail.example)");
		str += ("\n\n");
		str += ("License: GNU General Public License (GPL)");
		str += ("\n\n");
		str += ("Latest Dive Log Book binary release and source code available from");
		str += ("\n");
		str += ("http://dive-log-book.example/");
		str += ("\n");
		
		textBox = new JTextArea(); 
		// Read-only, so the user cannot alter the about text.
		textBox.setEditable(false);
		textBox.setBackground(new Color(237,237,237));
		textBox.setFont(new Font("Dialog",Font.BOLD,14));
		textBox.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		textBox.setText(str);
		// Added without a constraint, the text area takes the BorderLayout center and fills the
		// panel.
		add(textBox);		
		
	} 
	
}
