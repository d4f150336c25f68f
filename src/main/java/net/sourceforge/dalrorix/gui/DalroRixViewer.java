/*
 * Shows a dive log book as a slideshow: a fading photo panel fills the centre, a column of label
 * and value pairs for the current dive sits on the right, and a row of icon buttons runs along the
 * bottom. The constructor builds the whole component tree, fills the values from the book entry at
 * position 0, wires the buttons and then creates the DalroRixViewerThread, passing it this viewer,
 * the image panel and the book. The thread holds the live dive and photo positions; each button
 * copies them from the thread, changes them, writes them back and asks the thread to redraw
 * through showDataToScreen. moveDataToGUI rewrites every value label for a given book position and
 * reads the photo counter from the thread. Callers construct the viewer, may call fullScreen, then
 * call start, and finish with exit.
 */
package net.sourceforge.dalrorix.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.sourceforge.dalrorix.data.DalroRix;

// graphical user interface and handling actions for user
class DalroRixViewer implements DalroRixGUIInterface{

	/**
	 * The book whose entries are displayed; value labels are read from it by position through
	 * getFromDalroRix.
	 */
	private DalroRix book;
	/**
	 * Mirrors whether the viewer thread is running or suspended, and decides which way the play
	 * button toggles; it must change together with the play icon.
	 */
	private boolean playing;
	/**
	 * Book position on the viewer side; it is 0 during construction because the field is never
	 * assigned there, so the initial labels come from the first position. Click handlers overwrite
	 * it with the thread's value before using it.
	 */
	private int index;
	/**
	 * Photo position on the viewer side, copied from the thread on each photo click rather than
	 * kept in step on its own.
	 */
	private int imageIndex;
    /**
     * Assigned only at the very end of the constructor, so the listeners read this field when
     * clicked, not when they are created.
     */
    private DalroRixViewerThread viewerThread;

    // components
	private JFrame viewerFrame;
	private JPanel mainPanel;
	private JPanel dataPanel;
	private JPanel controlPanel;
	private ShowImagePanel showImagePanel;

	private JButton buttonPlay;
	private JButton buttonNextDive;
	private JButton buttonPreviousDive;
	private JButton buttonNextPhoto;
	private JButton buttonPreviousPhoto;
	private JButton buttonExit;

	private JLabel diveNumberJL;
	private JLabel divePhotoNumberJL;
	private JLabel divePlaceJL;
	private JLabel diveDateJL;
	private JLabel diveTimeJL;
	private JLabel diveDurationJL;
	private JLabel averageDiveDepthJL;
	private JLabel maxDiveDepthJL;
	private JLabel weightsJL;
	private JLabel tankSizeJL;
	private JLabel diveTankBreathingGasJL;
	private JLabel diveSafetyStopDurationJL;
	private JLabel tankPressureBeforeDiveJL;
	private JLabel tankPressureAfterDiveJL;
	private JLabel diveBuddyJL;
	private JLabel airConsumptionJL;
	private JLabel cumDiveTimeBeforeDiveJL;
	private JLabel cumDiveTimeAfterDiveJL;

	private JLabel diveNumberValueJL;
	private JLabel divePhotoNumberValueJL;
	private JLabel divePlaceValueJL;
	private JLabel diveDateValueJL;
	private JLabel diveTimeValueJL;
	private JLabel diveDurationValueJL;
	private JLabel averageDiveDepthValueJL;
	private JLabel maxDiveDepthValueJL;
	private JLabel weightsValueJL;
	private JLabel tankSizeValueJL;
	private JLabel diveTankBreathingGasValueJL;
	private JLabel diveSafetyStopDurationValueJL;
	private JLabel tankPressureBeforeDiveValueJL;
	private JLabel tankPressureAfterDiveValueJL;
	private JLabel diveBuddyValueJL;
	private JLabel airConsumptionValueJL;
	private JLabel cumDiveTimeBeforeDiveValueJL;
	private JLabel cumDiveTimeAfterDiveValueJL;

    /**
     * Builds every component before the thread exists; the listeners below refer to viewerThread
     * only inside actionPerformed, so the late assignment does not reach them during construction.
     */
    public DalroRixViewer(DalroRix b){
        book = b;
        // Starts true so that it agrees with the pause icon given to the play button below,
        // although the thread only runs once start is called.
        playing = true;

        // setup image panel
        mainPanel = new JPanel(new BorderLayout());
        showImagePanel = new ShowImagePanel();
        showImagePanel.setBackground(Color.BLACK);
        showImagePanel.setFading(true);

        // setup data panel
        dataPanel = new JPanel(new GridLayout(18, 2));
        // The 18 rows match the 18 label and value pairs added below, one pair per row; adding a
        // field means raising the row count.
        dataPanel.setBackground(Color.BLACK);
        // In the EAST slot of the BorderLayout only the preferred width of 300 is used and the
        // height stretches to the frame, so 0 here has no effect.
        dataPanel.setPreferredSize(new Dimension(300, 0));
        dataPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // setup control panel
        controlPanel = new JPanel(new FlowLayout());
        controlPanel.setBackground(Color.BLACK);
        // In the SOUTH slot only the preferred height of 50 is used; the width follows the frame.
        controlPanel.setPreferredSize(new Dimension(0, 50));
        controlPanel.setBorder(BorderFactory.createMatteBorder(1, -1, -1,-1, Color.GRAY));

        // setup control buttons
        buttonPreviousDive = new JButton(new ImageIcon(DalroRixViewer.class.getResource("/images/media-skip-backward.png")));
        // The buttons are icon only: these four setters remove the focus ring, border, background
        // fill and margin, so only the image is drawn. The same block repeats for each button.
        buttonPreviousDive.setFocusPainted(false);
        buttonPreviousDive.setBorderPainted(false);
        buttonPreviousDive.setContentAreaFilled(false);
        buttonPreviousDive.setMargin(new Insets(0,0,0,0));
        buttonPreviousDive.setToolTipText("Previous dive log page");

        buttonPreviousPhoto = new JButton(new ImageIcon(DalroRixViewer.class.getResource("/images/media-seek-backward.png")));
        buttonPreviousPhoto.setFocusPainted(false);
        buttonPreviousPhoto.setBorderPainted(false);
        buttonPreviousPhoto.setContentAreaFilled(false);
        buttonPreviousPhoto.setMargin(new Insets(0,0,0,0));
        buttonPreviousPhoto.setToolTipText("Previous photo");

        // Gets the pause icon because playing starts true; the listeners swap it with the start
        // icon whenever playing changes.
        buttonPlay = new JButton(new ImageIcon(DalroRixViewer.class.getResource("/images/media-playback-pause.png")));
        buttonPlay.setFocusPainted(false);
        buttonPlay.setBorderPainted(false);
        buttonPlay.setContentAreaFilled(false);
        buttonPlay.setMargin(new Insets(0,0,0,0));
        buttonPlay.setToolTipText("Play/Stop");

        buttonNextPhoto = new JButton(new ImageIcon(DalroRixViewer.class.getResource("/images/media-seek-forward.png")));
        buttonNextPhoto.setFocusPainted(false);
        buttonNextPhoto.setBorderPainted(false);
        buttonNextPhoto.setContentAreaFilled(false);
        buttonNextPhoto.setMargin(new Insets(0,0,0,0));
        buttonNextPhoto.setToolTipText("Next photo");

        buttonNextDive = new JButton(new ImageIcon(DalroRixViewer.class.getResource("/images/media-skip-forward.png")));
        buttonNextDive.setFocusPainted(false);
        buttonNextDive.setBorderPainted(false);
        buttonNextDive.setContentAreaFilled(false);
        buttonNextDive.setMargin(new Insets(0,0,0,0));
        buttonNextDive.setToolTipText("Next dive log page");

        buttonExit = new JButton(new ImageIcon(DalroRixViewer.class.getResource("/images/emblem-unreadable.png")));
        buttonExit.setFocusPainted(false);
        buttonExit.setBorderPainted(false);
        buttonExit.setContentAreaFilled(false);
        buttonExit.setMargin(new Insets(0,0,0,0));
        buttonExit.setToolTipText("Exit viewer");

        // add control panel buttons
        controlPanel.add(buttonPreviousDive);
        // FlowLayout places the buttons left to right in the order they are added, so this order
        // is the on-screen order.
        controlPanel.add(buttonPreviousPhoto);
        controlPanel.add(buttonPlay);
        controlPanel.add(buttonNextPhoto);
        controlPanel.add(buttonNextDive);
        controlPanel.add(buttonExit);

        // fill components
        diveNumberJL = new JLabel("Dive number");
        diveNumberJL.setForeground(Color.GRAY);
        diveNumberJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(diveNumberJL);
        // index is still 0 here, so every initial value below comes from the first book entry;
        // moveDataToGUI later replaces them all.
        diveNumberValueJL = new JLabel(Integer.toString(book.getFromDalroRix(index).getDiveNumber()));
        diveNumberValueJL.setForeground(Color.GRAY);
        diveNumberValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(diveNumberValueJL);

        divePhotoNumberJL = new JLabel("Dive photo");
        divePhotoNumberJL.setForeground(Color.GRAY);
        divePhotoNumberJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(divePhotoNumberJL);
        // Left empty at first; moveDataToGUI fills it as current photo over photo count.
        divePhotoNumberValueJL = new JLabel("");
        divePhotoNumberValueJL.setForeground(Color.GRAY);
        divePhotoNumberValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(divePhotoNumberValueJL);

        // fill components
        divePlaceJL = new JLabel("Dive site");
        divePlaceJL.setForeground(Color.GRAY);
        divePlaceJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(divePlaceJL);
        // Strings from the entry are shown as they are; numeric fields below go through
        // Integer.toString or Double.toString.
        divePlaceValueJL = new JLabel(book.getFromDalroRix(index).getDivePlace());
        divePlaceValueJL.setForeground(Color.GRAY);
        divePlaceValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(divePlaceValueJL);

        diveBuddyJL = new JLabel("Dive buddy");
        diveBuddyJL.setForeground(Color.GRAY);
        diveBuddyJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(diveBuddyJL);
        diveBuddyValueJL = new JLabel(book.getFromDalroRix(index).getDiveBuddy());
        diveBuddyValueJL.setForeground(Color.GRAY);
        diveBuddyValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(diveBuddyValueJL);

        diveDateJL = new JLabel("Date [dd.MM.yyyy]");
        diveDateJL.setForeground(Color.GRAY);
        diveDateJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(diveDateJL);
        diveDateValueJL = new JLabel(book.getFromDalroRix(index).getDiveDate());
        diveDateValueJL.setForeground(Color.GRAY);
        diveDateValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(diveDateValueJL);

        diveTimeJL = new JLabel("Time [hh:mm:ss]");
        diveTimeJL.setForeground(Color.GRAY);
        diveTimeJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(diveTimeJL);
        diveTimeValueJL = new JLabel(book.getFromDalroRix(index).getDiveTime());
        diveTimeValueJL.setForeground(Color.GRAY);
        diveTimeValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(diveTimeValueJL);

        diveDurationJL = new JLabel("Dive time [min]");
        diveDurationJL.setForeground(Color.GRAY);
        diveDurationJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(diveDurationJL);
        diveDurationValueJL = new JLabel(Integer.toString(book.getFromDalroRix(index).getDiveDuration()));
        diveDurationValueJL.setForeground(Color.GRAY);
        diveDurationValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(diveDurationValueJL);

        averageDiveDepthJL = new JLabel("Average dive depth [m]");
        averageDiveDepthJL.setForeground(Color.GRAY);
        averageDiveDepthJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(averageDiveDepthJL);
        averageDiveDepthValueJL = new JLabel(Double.toString(book.getFromDalroRix(index).getAverageDiveDepth()));
        averageDiveDepthValueJL.setForeground(Color.GRAY);
        averageDiveDepthValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(averageDiveDepthValueJL);

        maxDiveDepthJL = new JLabel("Max dive depth [m]");
        maxDiveDepthJL.setForeground(Color.GRAY);
        maxDiveDepthJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(maxDiveDepthJL);
        maxDiveDepthValueJL = new JLabel(Double.toString(book.getFromDalroRix(index).getMaxDiveDepth()));
        maxDiveDepthValueJL.setForeground(Color.GRAY);
        maxDiveDepthValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(maxDiveDepthValueJL);

        diveSafetyStopDurationJL = new JLabel("Safety stop duration [min]");
        diveSafetyStopDurationJL.setForeground(Color.GRAY);
        diveSafetyStopDurationJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(diveSafetyStopDurationJL);
        diveSafetyStopDurationValueJL = new JLabel(Integer.toString(book.getFromDalroRix(index).getDiveSafetyStopDuration()));
        diveSafetyStopDurationValueJL.setForeground(Color.GRAY);
        diveSafetyStopDurationValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(diveSafetyStopDurationValueJL);

        weightsJL = new JLabel("Weights [kg]");
        weightsJL.setForeground(Color.GRAY);
        weightsJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(weightsJL);
        weightsValueJL = new JLabel(Double.toString(book.getFromDalroRix(index).getWeights()));
        weightsValueJL.setForeground(Color.GRAY);
        weightsValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(weightsValueJL);

        diveTankBreathingGasJL = new JLabel("Cylinder gas [Air, EANx]");
        diveTankBreathingGasJL.setForeground(Color.GRAY);
        diveTankBreathingGasJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(diveTankBreathingGasJL);
        diveTankBreathingGasValueJL = new JLabel(book.getFromDalroRix(index).getDiveTankBreathingGas());
        diveTankBreathingGasValueJL.setForeground(Color.GRAY);
        diveTankBreathingGasValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(diveTankBreathingGasValueJL);

        tankSizeJL = new JLabel("Cylinder size [l]");
        tankSizeJL.setForeground(Color.GRAY);
        tankSizeJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(tankSizeJL);
        tankSizeValueJL = new JLabel(Integer.toString(book.getFromDalroRix(index).getCylinderSize()));
        tankSizeValueJL.setForeground(Color.GRAY);
        tankSizeValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(tankSizeValueJL);

        tankPressureBeforeDiveJL = new JLabel("Cylinder start pressure [bar]");
        tankPressureBeforeDiveJL.setForeground(Color.GRAY);
        tankPressureBeforeDiveJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(tankPressureBeforeDiveJL);
        tankPressureBeforeDiveValueJL = new JLabel(Integer.toString(book.getFromDalroRix(index).getTankPressureBeforeDive()));
        tankPressureBeforeDiveValueJL.setForeground(Color.GRAY);
        tankPressureBeforeDiveValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(tankPressureBeforeDiveValueJL);

        tankPressureAfterDiveJL = new JLabel("Cylinder end pressure [bar]");
        tankPressureAfterDiveJL.setForeground(Color.GRAY);
        tankPressureAfterDiveJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(tankPressureAfterDiveJL);
        tankPressureAfterDiveValueJL = new JLabel(Integer.toString(book.getFromDalroRix(index).getTankPressureAfterDive()));
        tankPressureAfterDiveValueJL.setForeground(Color.GRAY);
        tankPressureAfterDiveValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(tankPressureAfterDiveValueJL);

        airConsumptionJL = new JLabel("Air consumption (SAC) [l/min]");
        airConsumptionJL.setForeground(Color.GRAY);
        airConsumptionJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(airConsumptionJL);
        airConsumptionValueJL = new JLabel(Double.toString(book.getFromDalroRix(index).getAirConsumption()));
        airConsumptionValueJL.setForeground(Color.GRAY);
        airConsumptionValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(airConsumptionValueJL);

        cumDiveTimeBeforeDiveJL = new JLabel("Cumulative dive time before [h]");
        cumDiveTimeBeforeDiveJL.setForeground(Color.GRAY);
        cumDiveTimeBeforeDiveJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(cumDiveTimeBeforeDiveJL);
        // The initial cumulative values use the entry's own string getters, while moveDataToGUI
        // replaces them with Double.toString of book.calculateCumulativeDiveTime, so the text
        // format can change after the first refresh.
        cumDiveTimeBeforeDiveValueJL = new JLabel(book.getFromDalroRix(index).getCumTimeBeforeDive());
        cumDiveTimeBeforeDiveValueJL.setForeground(Color.GRAY);
        cumDiveTimeBeforeDiveValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(cumDiveTimeBeforeDiveValueJL);

        cumDiveTimeAfterDiveJL = new JLabel("Cumulative dive time after [h]");
        cumDiveTimeAfterDiveJL.setForeground(Color.GRAY);
        cumDiveTimeAfterDiveJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(cumDiveTimeAfterDiveJL);
        cumDiveTimeAfterDiveValueJL = new JLabel(book.getFromDalroRix(index).getCumTimeAfterDive());
        cumDiveTimeAfterDiveValueJL.setForeground(Color.GRAY);
        cumDiveTimeAfterDiveValueJL.setFont(new Font("Dialog", Font.BOLD, 16));
        dataPanel.add(cumDiveTimeAfterDiveValueJL);

        // add components to main panel
        mainPanel.add(showImagePanel, BorderLayout.CENTER);
        // CENTER gives the photo panel all the space left over after the data column and the
        // control row.
        mainPanel.add(dataPanel, BorderLayout.EAST);
        mainPanel.add(controlPanel, BorderLayout.SOUTH);

        // add main panel to frame
        viewerFrame = new JFrame();
        // The frame is not shown here; it only becomes visible through fullScreen or another
        // caller.
        viewerFrame.getContentPane().add(mainPanel, BorderLayout.CENTER);
        viewerFrame.validate();

        // Every step handler below follows one pattern: suspend the thread, show the start icon,
        // copy the position from the thread, change it within bounds, write it back and redraw.
        buttonPreviousDive.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Any manual step suspends the viewer thread and shows the start icon; playing is
                    // cleared with it, so the next click on play resumes.
                    viewerThread.suspend();
                    playing = false;
                    buttonPlay.setIcon(new ImageIcon(DalroRixViewer.class.getResource("/images/media-playback-start.png")));
                    // Read from the thread because, while playing, the thread moves on by itself
                    // and this field would be stale.
                    index = viewerThread.getIndex();
                    // At position 0 nothing moves, but the thread still stays suspended and the
                    // icon still switches to start.
                    if(index > 0){
                        index--;
                        viewerThread.setIndex(index);
                        // A new dive starts at its first photo. Example: thread at dive 3, photo
                        // 2, gives dive 2, photo 0.
                        viewerThread.setImageIndex(0);
                        // The thread redraws with the indices just written, so setIndex and
                        // setImageIndex must come before this call.
                        viewerThread.showDataToScreen();
                    }
                }
            }
        );

        buttonPreviousPhoto.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    viewerThread.suspend();
                    playing = false;
                    buttonPlay.setIcon(new ImageIcon(DalroRixViewer.class.getResource("/images/media-playback-start.png")));
                    // Taken from the thread for the same reason as the dive index; a slideshow may
                    // have moved the photo since the last click.
                    imageIndex = viewerThread.getImageIndex();
                    // At the first photo nothing changes; the dive is not changed either, so this
                    // never wraps to the previous dive.
                    if(imageIndex > 0){
                        imageIndex--;
                        viewerThread.setImageIndex(imageIndex);
                        viewerThread.showDataToScreen();
                    }
                }
            }
        );

        buttonPlay.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Toggles between suspended and running; the icon shows the action the next
                    // click will do, start while suspended and pause while running.
                    if(playing){
                        buttonPlay.setIcon(new ImageIcon(DalroRixViewer.class.getResource("/images/media-playback-start.png")));
                        viewerThread.suspend();
                        playing = false;
                    }else{
                        buttonPlay.setIcon(new ImageIcon(DalroRixViewer.class.getResource("/images/media-playback-pause.png")));
                        // Also resumes after a step button has suspended the thread, since those
                        // handlers set playing to false.
                        viewerThread.resume();
                        playing = true;
                    }
                }
            }
        );

        buttonNextDive.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    viewerThread.suspend();
                    playing = false;
                    buttonPlay.setIcon(new ImageIcon(DalroRixViewer.class.getResource("/images/media-playback-start.png")));
                    // Copied from the thread so the bound check below uses the dive currently on
                    // screen.
                    index = viewerThread.getIndex();
                    // Stops at the last entry: getDalroRixSize returns the last index, not the
                    // count, so with an empty book the limit is -1 and nothing moves.
                    if(index < book.getDalroRixSize()){
                        index++;
                        viewerThread.setIndex(index);
                        // Resets to the first photo of the new dive, just like the backward dive
                        // step.
                        viewerThread.setImageIndex(0);
                        viewerThread.showDataToScreen();
                    }
                }
            }
        );

        buttonNextPhoto.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    viewerThread.suspend();
                    playing = false;
                    buttonPlay.setIcon(new ImageIcon(DalroRixViewer.class.getResource("/images/media-playback-start.png")));
                    // Taken from the thread before the bound check so a slideshow step since the
                    // last click is taken into account.
                    imageIndex = viewerThread.getImageIndex();
                    // getImageMaxSize is used as a count, so the last valid photo is one less.
                    // Example: a count of 5 allows 0 to 4; at 4 the click only pauses.
                    if(imageIndex < (viewerThread.getImageMaxSize() - 1)){
                        imageIndex++;
                        viewerThread.setImageIndex(imageIndex);
                        viewerThread.showDataToScreen();
                    }
                }
            }
        );

        buttonExit.addActionListener(
            new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Uses the same exit method that outside callers can reach.
                    exit();
                }
            }
        );

        // setup viewer thread
        viewerThread = new DalroRixViewerThread(this, showImagePanel, book);
    }

    /**
     * setUndecorated must run before the frame is displayable, as Swing throws otherwise, so this
     * has to be called before the frame is shown. The first screen device reported by the
     * environment is used.
     */
    public void fullScreen(){

       viewerFrame.setUndecorated(true);
       GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[0];
       gd.setFullScreenWindow(viewerFrame);
    }

    /**
     * Hands the viewer's index to the thread before starting it, so a setIndex call before start
     * chooses the first dive shown.
     */
    public void start(){
       viewerThread.setIndex(getIndex());
       viewerThread.start();
   }

    public void exit(){
        // Signals the thread to stop before the frame is released; a paused thread is resumed so
        // that it sees the signal and ends.
        viewerThread.setRunning(false);
        viewerThread.resume();
        // Releases the frame's native resources; the thread has already been told to stop just
        // above.
        viewerFrame.dispose();
    }

	@Override
	public void moveDataToBook(int diveIndex) throws NumberFormatException{
	}

	/**
	 * diveIndex is the book position passed to getFromDalroRix. The shown dive number comes from
	 * the entry itself.
	 */
	@Override
	public void moveDataToGUI(int diveIndex){
		// set data
		diveNumberValueJL.setText(Integer.toString(book.getFromDalroRix(diveIndex).getDiveNumber()));
		// Integer addition runs before the string join, so photo position 0 of 4 shows "1/4", not
		// "01/4".
		divePhotoNumberValueJL.setText(viewerThread.getImageIndex()+1 + "/" + viewerThread.getImageMaxSize());
		// Each label calls getFromDalroRix again instead of holding one entry, so all of them read
		// the same diveIndex.
		divePlaceValueJL.setText(book.getFromDalroRix(diveIndex).getDivePlace());
		diveBuddyValueJL.setText(book.getFromDalroRix(diveIndex).getDiveBuddy());
		diveDateValueJL.setText(book.getFromDalroRix(diveIndex).getDiveDate());
		diveTimeValueJL.setText(book.getFromDalroRix(diveIndex).getDiveTime());
		diveDurationValueJL.setText(Integer.toString(book.getFromDalroRix(diveIndex).getDiveDuration()));
		averageDiveDepthValueJL.setText(Double.toString(book.getFromDalroRix(diveIndex).getAverageDiveDepth()));
		maxDiveDepthValueJL.setText(Double.toString(book.getFromDalroRix(diveIndex).getMaxDiveDepth()));
		weightsValueJL.setText(Double.toString(book.getFromDalroRix(diveIndex).getWeights()));
		tankSizeValueJL.setText(Integer.toString(book.getFromDalroRix(diveIndex).getCylinderSize()));
		diveTankBreathingGasValueJL.setText(book.getFromDalroRix(diveIndex).getDiveTankBreathingGas());
		diveSafetyStopDurationValueJL.setText(Integer.toString(book.getFromDalroRix(diveIndex).getDiveSafetyStopDuration()));
		tankPressureBeforeDiveValueJL.setText(Integer.toString(book.getFromDalroRix(diveIndex).getTankPressureBeforeDive()));
		tankPressureAfterDiveValueJL.setText(Integer.toString(book.getFromDalroRix(diveIndex).getTankPressureAfterDive()));
		airConsumptionValueJL.setText(Double.toString(book.getFromDalroRix(diveIndex).getAirConsumption()));
		// The before value is the cumulative time up to the previous position and the after value
		// includes this one; at position 0 the call receives -1.
		cumDiveTimeBeforeDiveValueJL.setText(Double.toString(book.calculateCumulativeDiveTime(diveIndex - 1)));
		cumDiveTimeAfterDiveValueJL.setText(Double.toString(book.calculateCumulativeDiveTime(diveIndex)));
	}

	/**
	 * Returns the book reference this viewer reads its labels from.
	 */
	public DalroRix getBook(){
		return book;
	}

	/**
	 * Only this field changes; the thread was built with the reference passed to the constructor,
	 * and the labels keep their text until the next moveDataToGUI.
	 */
	public void setBook(DalroRix b){
		book = b;
	}

    /**
     * The viewer's own copy, updated by the dive step buttons and setIndex; start passes it to the
     * thread.
     */
    public int getIndex(){
		return index;
	}

	/**
	 * Only affects the thread when set before start, or indirectly through the next dive step
	 * click, which overwrites it from the thread anyway.
	 */
	public void setIndex(int i){
		index = i;
	}
}
