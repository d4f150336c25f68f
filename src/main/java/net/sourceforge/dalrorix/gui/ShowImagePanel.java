package net.sourceforge.dalrorix.gui;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Paints one image at the given offset and size with the given opacity. Used by the slide show,
 * which fades each photo in, and by ShowImageFrame, which leaves the opacity at 1.
 */
public class ShowImagePanel extends JPanel {

    private Image image;
    private int imageWidth;
    private int imageHeight;
    private int offsetX;
    private int offsetY;
    private float alpha = 1.0f;     // opacity from 0 (invisible) to 1 (opaque)
    private boolean fading;
    private Timer fadeTimer;

    public ShowImagePanel() {
        // Each tick raises the opacity by a tenth on the event thread and stops at full opacity.
        fadeTimer = new Timer( 50, new ActionListener() {
            public void actionPerformed( ActionEvent ae ) {
                // Clamped, as ten float steps of 0.1 can overshoot 1.
                alpha = Math.min( 1.0f, alpha + 0.1f );
                if ( alpha >= 1.0f ) {
                    fadeTimer.stop();
                }
                repaint();
            }
        } );
    }

    /**
     * Raises the opacity from its current value to 1 without blocking the caller, or at once when
     * fading is off.
     */
    public void fadeIn() {
        if ( fading ) {
            // Continues from the current opacity; callers set it to 0 first for a full fade.
            fadeTimer.restart();
        } else {
            alpha = 1.0f;
            repaint();
        }
    }

    /**
     * A null image paints only the background.
     */
    public void paintComponent( Graphics g ) {
        super.paintComponent( g );
        if ( image != null ) {
            // Works on a copy, so the composite does not stay on the graphics that paint after
            // this panel.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, alpha ) );
            // The panel as observer repaints while the image is still loading.
            g2.drawImage( image, offsetX, offsetY, imageWidth, imageHeight, this );
            g2.dispose();
        }
    }

    public void setImage( Image image ) {
        this.image = image;
    }

    public void setImageWidth( int imageWidth ) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight( int imageHeight ) {
        this.imageHeight = imageHeight;
    }

    public void setOffsetX( int offsetX ) {
        this.offsetX = offsetX;
    }

    public void setOffsetY( int offsetY ) {
        this.offsetY = offsetY;
    }

    public void setAlpha( float alpha ) {
        this.alpha = alpha;
    }

    public void setFading( boolean fading ) {
        this.fading = fading;
    }

}
