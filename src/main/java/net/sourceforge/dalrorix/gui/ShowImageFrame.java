/*
 * Shows an image in its own window through a ShowImagePanel. Callers set the frame width, the
 * frame height and the image, then call createImageWindow, which adds the panel, sizes the frame
 * and installs a resize listener. On each resize, the listener hands the stored image and the new
 * frame size to the panel. The image file name is only stored and returned here.
 */
package net.sourceforge.dalrorix.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JFrame;

/**
 * JFrame showing an image in a dive log book.
 */
public class ShowImageFrame extends JFrame {

    private Image image;
    private int frameWidth;
    private int frameHeight;
    private String imageFileName;
    private ShowImagePanel imagePanel;
    
    public ShowImageFrame() {
    }

    /**
     * Call this after setFrameWidth and setFrameHeight, because setSize reads both fields, and
     * both are 0 if left unset.
     */
    public void createImageWindow() {
        // event handling to resize
        imagePanel = new ShowImagePanel();
        this.add( imagePanel, BorderLayout.CENTER );
        this.setSize( frameWidth, frameHeight );
        this.addComponentListener( new ComponentListener() {
            public void componentHidden( ComponentEvent ce ) {
            }
            public void componentMoved( ComponentEvent ce ) {
            }
            // The event source is this frame, so the size passed on is that of the whole window,
            // including its title bar and borders. The image is read from the field on each
            // resize, so a later setImage shows up at the next resize.
            public void componentResized( ComponentEvent ce ) {
                Dimension d = ((Component)ce.getSource()).getSize();
                imagePanel.setImage( image );
                imagePanel.setImageWidth( d.width );
                imagePanel.setImageHeight( d.height );
                imagePanel.updateUI();
            }
            public void componentShown( ComponentEvent ce ) {
            }
        } );
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth( int frameWidth ) {
        this.frameWidth = frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public void setFrameHeight( int frameHeight ) {
        this.frameHeight = frameHeight;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName( String imageFileName ) {
        this.imageFileName = imageFileName;
    }

    public Image getImage() {
        return image;
    }

    public void setImage( Image image ) {
        this.image = image;
    }

}
