<?xml version="1.0" encoding="UTF-8"?>
<!-- Shows the saved dive log book (data/dalrorix.xml names this file) in a browser as an HTML
     page, one section a dive log page, with the labels and units of DiveLogPage.toString. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8"/>

  <xsl:template match="/dive_log_book">
    <html>
      <head><title>Dive Log Book</title></head>
      <body>
        <h1>Dive Log Book</h1>
        <xsl:apply-templates select="dive_log_page"/>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="dive_log_page">
    <xsl:for-each select="dive_data">
      <h2>Dive number: <xsl:value-of select="dive_number"/></h2>
      <table>
        <tr><th align="left">Date</th><td><xsl:value-of select="dive_date"/></td></tr>
        <tr><th align="left">Time</th><td><xsl:value-of select="dive_time"/></td></tr>
        <tr><th align="left">Dive site</th><td><xsl:value-of select="dive_place"/></td></tr>
        <tr><th align="left">Dive buddy</th><td><xsl:value-of select="dive_buddy"/></td></tr>
        <tr><th align="left">Dive time</th><td><xsl:value-of select="dive_duration"/> min</td></tr>
        <tr><th align="left">Average dive depth</th><td><xsl:value-of select="average_dive_depth"/> m</td></tr>
        <tr><th align="left">Max dive depth</th><td><xsl:value-of select="max_dive_depth"/> m</td></tr>
        <tr><th align="left">Safety stop duration</th><td><xsl:value-of select="dive_safety_stop_duration"/> min</td></tr>
        <tr><th align="left">Weights</th><td><xsl:value-of select="weights"/> kg</td></tr>
        <tr><th align="left">Cylinder gas</th><td><xsl:value-of select="dive_tank_breathing_gas"/></td></tr>
        <tr><th align="left">Cylinder size</th><td><xsl:value-of select="tank_size"/> l</td></tr>
        <tr><th align="left">Cylinder start pressure</th><td><xsl:value-of select="tank_pressure_before_dive"/> bar</td></tr>
        <tr><th align="left">Cylinder end pressure</th><td><xsl:value-of select="tank_pressure_after_dive"/> bar</td></tr>
        <tr><th align="left">Air consumption (SAC)</th><td><xsl:value-of select="air_consumption"/> l/min</td></tr>
        <tr><th align="left">Cumulative dive time before</th><td><xsl:value-of select="cum_dive_time_before_dive"/> h</td></tr>
        <tr><th align="left">Cumulative dive time after</th><td><xsl:value-of select="cum_dive_time_after_dive"/> h</td></tr>
      </table>
    </xsl:for-each>
    <h3>Notes</h3>
    <p style="white-space: pre-wrap"><xsl:value-of select="additional_data/info"/></p>
  </xsl:template>

</xsl:stylesheet>
