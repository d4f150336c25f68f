/*
 * Edits the weather, water and conditions part of one dive in the log book. The constructor builds
 * three titled sub panels and fills their widgets from the dive at the given index. moveDataToGUI
 * copies that dive's values into the existing widgets, and moveDataToBook writes the widget states
 * back. Both look the dive up again through the shared book reference for every field and store no
 * index, so the caller must pass moveDataToBook the same index that was last shown, or the values
 * land on a different dive.
 */
package net.sourceforge.dalrorix.gui;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import net.sourceforge.dalrorix.data.DalroRix;

/**
 * JPanel holding widgets for weather/waterinformation.
 */
public class DiveWeatherPanel extends JPanel implements DalroRixGUIInterface {

    /**
     * Every read and write of dive fields goes through this reference.
     */
    private DalroRix book;   // reference to dive log book data structure
    private JPanel weatherPanel;    // weather section
    private JPanel waterPanel;      // water section
    private JPanel conditionsPanel; // dive conditions section
    private JLabel clearJL;
    private JLabel fewCloudsJL;
    private JLabel overcastJL;
    private JLabel showersJL;
    private JLabel showersScatteredJL;
    private JLabel snowJL;
    private JLabel stormJL;
    private JCheckBox clearCB;
    private JCheckBox fewCloudsCB;
    private JCheckBox overcastCB;
    private JCheckBox showersCB;
    private JCheckBox showersScatteredCB;
    private JCheckBox snowCB;
    private JCheckBox stormCB;
    private JCheckBox freshCB;
    private JCheckBox shoreCB;
    private JCheckBox wavesCB;
    private JCheckBox surfCB;
    private JCheckBox saltCB;
    private JCheckBox boatCB;
    private JCheckBox currentCB;
    private JCheckBox surgeCB;
    private JLabel waterVisibilityJL;           // water visibility
    private JLabel waterSurfaceTemperatureJL;   // water surface temperature
    private JLabel waterBottomTemperatureJL;    // water bottom temperature
    private JTextField waterVisibilityJTF;
    private JTextField waterSurfaceTemperatureJTF;
    private JTextField waterBottomTemperatureJTF;
    
    /**
     * db must be non-null and diveIndex must name an existing dive, since the initial state of
     * every widget is read from that dive during construction.
     */
    public DiveWeatherPanel( DalroRix db, int diveIndex ) {

        // With the rows fixed at five, GridLayout gives each of the three sections added below one
        // fifth of the height and leaves the lower two rows empty; for example, a panel 500 pixels
        // high gives each section 100 pixels.
        super( new GridLayout( 5, 1 ) ); // 5 rows with one column

        // initialization
        book = db;
        // Leaves a 10 pixel margin on every side between the panel edge and the titled sections.
        this.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );

        // weather (2 rows with 7 columns)
        weatherPanel = new JPanel( new GridLayout( 2, 7 ) );
        weatherPanel.setBorder( BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder( EtchedBorder.LOWERED ), "Weather" ) );
        // The leading slash makes getResource look the icon up from the classpath root rather than
        // relative to this package, and getResource returns null when the file is absent.
        clearJL = new JLabel( new ImageIcon( DiveWeatherPanel.class.getResource( "/images/weather-clear.png" ) ) );
        // The check boxes have no text because the icon above each one serves as its label, and
        // centring keeps each box under its icon.
        clearCB = new JCheckBox( "", book.getFromDalroRix( diveIndex ).getWeatherClear() );
        clearCB.setHorizontalAlignment( JCheckBox.CENTER );
        fewCloudsJL = new JLabel( new ImageIcon( DiveWeatherPanel.class.getResource( "/images/weather-few-clouds.png" ) ) );
        fewCloudsCB = new JCheckBox( "", book.getFromDalroRix( diveIndex ).getWeatherFewClouds() );
        fewCloudsCB.setHorizontalAlignment( JCheckBox.CENTER );
        overcastJL = new JLabel( new ImageIcon( DiveWeatherPanel.class.getResource( "/images/weather-overcast.png" ) ) );
        overcastCB = new JCheckBox( "", book.getFromDalroRix( diveIndex ).getWeatherOvercast() );
        overcastCB.setHorizontalAlignment( JCheckBox.CENTER );
        showersJL = new JLabel( new ImageIcon( DiveWeatherPanel.class.getResource( "/images/weather-showers.png" ) ) );
        showersCB = new JCheckBox( "", book.getFromDalroRix( diveIndex ).getWeatherShowers() );
        showersCB.setHorizontalAlignment( JCheckBox.CENTER );
        showersScatteredJL = new JLabel( new ImageIcon( DiveWeatherPanel.class.getResource( "/images/weather-showers-scattered.png" ) ) );
        showersScatteredCB = new JCheckBox( "", book.getFromDalroRix( diveIndex ).getWeatherShowersScattered() );
        showersScatteredCB.setHorizontalAlignment( JCheckBox.CENTER );
        snowJL = new JLabel( new ImageIcon( DiveWeatherPanel.class.getResource( "/images/weather-snow.png" ) ) );
        snowCB = new JCheckBox( "", book.getFromDalroRix( diveIndex ).getWeatherSnow() );
        snowCB.setHorizontalAlignment( JCheckBox.CENTER );
        stormJL = new JLabel( new ImageIcon( DiveWeatherPanel.class.getResource( "/images/weather-storm.png" ) ) );
        stormCB = new JCheckBox( "", book.getFromDalroRix( diveIndex ).getWeatherStorm() );
        stormCB.setHorizontalAlignment( JCheckBox.CENTER );
        // Only the add order fixes the layout, because the grid fills row by row: the seven icons
        // form the first row and the seven boxes, added in the same order, form the second.
        // Reordering one list without the other puts boxes under the wrong icons. Scattered
        // showers come before showers, and storm before snow, unlike the creation order above.
        weatherPanel.add( clearJL );
        weatherPanel.add( fewCloudsJL );
        weatherPanel.add( overcastJL );
        weatherPanel.add( showersScatteredJL );
        weatherPanel.add( showersJL );
        weatherPanel.add( stormJL );
        weatherPanel.add( snowJL );
        weatherPanel.add( clearCB );
        weatherPanel.add( fewCloudsCB );
        weatherPanel.add( overcastCB );
        weatherPanel.add( showersScatteredCB );
        weatherPanel.add( showersCB );
        weatherPanel.add( stormCB );
        weatherPanel.add( snowCB );        

        // water entries (3 rows with one column)
        waterPanel = new JPanel( new GridLayout( 3, 1 ) );
        waterPanel.setBorder( BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder( EtchedBorder.LOWERED ), "Water" ) );
        // The grid was declared with 3 rows and 1 column, but six components are added; with the
        // rows fixed, GridLayout computes (6 + 3 - 1) / 3 = 2 columns, so each label sits to the
        // left of its text field.
        waterVisibilityJL = new JLabel( "Visibility [m]" );
        waterPanel.add( waterVisibilityJL );
        // Double.toString shows the stored value in Java decimal form, so 12 appears as "12.0",
        // which Double.parseDouble in moveDataToBook reads back unchanged.
        waterVisibilityJTF = new JTextField( Double.toString( book.getFromDalroRix( diveIndex ).getWaterVisibility() ) );
        waterPanel.add( waterVisibilityJTF );
        waterSurfaceTemperatureJL = new JLabel( "Surface temperature [°C]" );
        waterPanel.add( waterSurfaceTemperatureJL );
        waterSurfaceTemperatureJTF = new JTextField( Double.toString( book.getFromDalroRix( diveIndex ).getWaterSurfaceTemperature() ) );
        waterPanel.add( waterSurfaceTemperatureJTF );
        waterBottomTemperatureJL = new JLabel( "Bottom temperature [°C]" );
        waterPanel.add( waterBottomTemperatureJL );
        waterBottomTemperatureJTF = new JTextField( Double.toString( book.getFromDalroRix( diveIndex ).getWaterBottomTemperature() ) );
        waterPanel.add( waterBottomTemperatureJTF );

        // conditions (2 rows with 5 columns)
        conditionsPanel = new JPanel( new GridLayout( 2, 5 ) );
        conditionsPanel.setBorder( BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder( EtchedBorder.LOWERED ), "Conditions" ) );
        // Although 5 columns are requested, 2 fixed rows holding 8 boxes give (8 + 2 - 1) / 2 = 4
        // columns, so Fresh, Shore, Waves and Surf fill the first row and Salt, Boat, Current and
        // Surge fill the second.
        freshCB = new JCheckBox( "Fresh", book.getFromDalroRix( diveIndex ).getFresh() );
        conditionsPanel.add( freshCB );
        shoreCB = new JCheckBox( "Shore", book.getFromDalroRix( diveIndex ).getShore() );
        conditionsPanel.add( shoreCB );
        wavesCB = new JCheckBox( "Waves", book.getFromDalroRix( diveIndex ).getWaves() );
        conditionsPanel.add( wavesCB );
        surfCB = new JCheckBox( "Surf", book.getFromDalroRix( diveIndex ).getSurf() );
        conditionsPanel.add( surfCB );
        saltCB = new JCheckBox( "Salt", book.getFromDalroRix( diveIndex ).getSalt() );
        conditionsPanel.add( saltCB );
        boatCB = new JCheckBox( "Boat", book.getFromDalroRix( diveIndex ).getBoat() );
        conditionsPanel.add( boatCB );
        currentCB = new JCheckBox( "Current", book.getFromDalroRix( diveIndex ).getCurrent() );
        conditionsPanel.add( currentCB );
        surgeCB = new JCheckBox( "Surge", book.getFromDalroRix( diveIndex ).getSurge() );
        conditionsPanel.add( surgeCB );

        // add sub panels to main panel
        this.add( weatherPanel );
        // The sections fill the outer grid from the top in the order they are added here.
        this.add( waterPanel );
        this.add( conditionsPanel );

    }

    /**
     * Move dive data to GUI.
     */    
    public void moveDataToGUI( int diveIndex ) {

        // weather
        clearCB.setSelected( book.getFromDalroRix( diveIndex ).getWeatherClear() );
        // The widgets built by the constructor are updated in place rather than rebuilt, so the
        // layout stays unchanged when another dive is shown.
        fewCloudsCB.setSelected( book.getFromDalroRix( diveIndex ).getWeatherFewClouds() );
        overcastCB.setSelected( book.getFromDalroRix( diveIndex ).getWeatherOvercast() );
        showersScatteredCB.setSelected( book.getFromDalroRix( diveIndex ).getWeatherShowersScattered() );
        showersCB.setSelected( book.getFromDalroRix( diveIndex ).getWeatherShowers() );
        stormCB.setSelected( book.getFromDalroRix( diveIndex ).getWeatherStorm() );
        snowCB.setSelected( book.getFromDalroRix( diveIndex ).getWeatherSnow() );

        // water
        waterVisibilityJTF.setText( Double.toString( book.getFromDalroRix( diveIndex ).getWaterVisibility() ) );
        // The text fields are overwritten, which discards any edits the user has not yet saved
        // with moveDataToBook.
        waterSurfaceTemperatureJTF.setText( Double.toString( book.getFromDalroRix( diveIndex ).getWaterSurfaceTemperature() ) );
        waterBottomTemperatureJTF.setText( Double.toString( book.getFromDalroRix( diveIndex ).getWaterBottomTemperature() ) );

        // conditions
        freshCB.setSelected( book.getFromDalroRix( diveIndex ).getFresh() );
        shoreCB.setSelected( book.getFromDalroRix( diveIndex ).getShore() );
        wavesCB.setSelected( book.getFromDalroRix( diveIndex ).getWaves() );
        surfCB.setSelected( book.getFromDalroRix( diveIndex ).getSurf() );
        saltCB.setSelected( book.getFromDalroRix( diveIndex ).getSalt() );
        boatCB.setSelected( book.getFromDalroRix( diveIndex ).getBoat() );
        currentCB.setSelected( book.getFromDalroRix( diveIndex ).getCurrent() );
        surgeCB.setSelected( book.getFromDalroRix( diveIndex ).getSurge() );

    }

    /**
     * Move data from GUI to dive.
     */
    public void moveDataToBook( int diveIndex ) {

        // weather
        book.getFromDalroRix( diveIndex ).setWeatherClear( clearCB.isSelected() );
        // Each value goes straight into the dive object returned by the book, one field at a time,
        // in the order shown.
        book.getFromDalroRix( diveIndex ).setWeatherFewClouds( fewCloudsCB.isSelected() );
        book.getFromDalroRix( diveIndex ).setWeatherOvercast( overcastCB.isSelected() );
        book.getFromDalroRix( diveIndex ).setWeatherShowersScattered( showersScatteredCB.isSelected() );
        book.getFromDalroRix( diveIndex ).setWeatherShowers( showersCB.isSelected() );
        book.getFromDalroRix( diveIndex ).setWeatherStorm( stormCB.isSelected() );
        book.getFromDalroRix( diveIndex ).setWeatherSnow( snowCB.isSelected() );

        // water
        book.getFromDalroRix( diveIndex ).setWaterVisibility( Double.parseDouble( waterVisibilityJTF.getText() ) );
        book.getFromDalroRix( diveIndex ).setWaterSurfaceTemperature( Double.parseDouble( waterSurfaceTemperatureJTF.getText() ) );
        book.getFromDalroRix( diveIndex ).setWaterBottomTemperature( Double.parseDouble( waterBottomTemperatureJTF.getText() ) );

        // conditions
        book.getFromDalroRix( diveIndex ).setFresh( freshCB.isSelected() );
        book.getFromDalroRix( diveIndex ).setShore( shoreCB.isSelected() );
        book.getFromDalroRix( diveIndex ).setWaves( wavesCB.isSelected() );
        book.getFromDalroRix( diveIndex ).setSurf( surfCB.isSelected() );
        book.getFromDalroRix( diveIndex ).setSalt( saltCB.isSelected() );
        book.getFromDalroRix( diveIndex ).setBoat( boatCB.isSelected() );
        book.getFromDalroRix( diveIndex ).setCurrent( currentCB.isSelected() );
        book.getFromDalroRix( diveIndex ).setSurge( surgeCB.isSelected() );

    }

}
