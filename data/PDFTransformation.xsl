<?xml version="1.0" encoding="UTF-8"?>
<!-- XSL-FO stylesheet for the PDF of the dive log book (XmlToPdfTransformer): A4 pages, one
     section a dive log page, with the labels and units of DiveLogPage.toString. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:fo="http://www.w3.org/1999/XSL/Format">

  <xsl:template match="/dive_log_book">
    <fo:root>
      <fo:layout-master-set>
        <fo:simple-page-master master-name="A4" page-width="210mm" page-height="297mm" margin="20mm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="A4">
        <fo:flow flow-name="xsl-region-body" font-family="Helvetica" font-size="10pt">
          <fo:block font-size="16pt" font-weight="bold" space-after="5mm">Dive Log Book</fo:block>
          <xsl:apply-templates select="dive_log_page"/>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>

  <xsl:template match="dive_log_page">
    <fo:block keep-together.within-page="always" space-after="5mm" padding-top="2mm"
              border-top="0.5pt solid black">
      <xsl:for-each select="dive_data">
        <fo:block font-weight="bold">Dive number: <xsl:value-of select="dive_number"/></fo:block>
        <fo:block>Date: <xsl:value-of select="dive_date"/></fo:block>
        <fo:block>Time: <xsl:value-of select="dive_time"/></fo:block>
        <fo:block>Dive site: <xsl:value-of select="dive_place"/></fo:block>
        <fo:block>Dive buddy: <xsl:value-of select="dive_buddy"/></fo:block>
        <fo:block>Dive time: <xsl:value-of select="dive_duration"/> min</fo:block>
        <fo:block>Average dive depth: <xsl:value-of select="average_dive_depth"/> m</fo:block>
        <fo:block>Max dive depth: <xsl:value-of select="max_dive_depth"/> m</fo:block>
        <fo:block>Safety stop duration: <xsl:value-of select="dive_safety_stop_duration"/> min</fo:block>
        <fo:block>Weights: <xsl:value-of select="weights"/> kg</fo:block>
        <fo:block>Cylinder gas: <xsl:value-of select="dive_tank_breathing_gas"/></fo:block>
        <fo:block>Cylinder size: <xsl:value-of select="tank_size"/> l</fo:block>
        <fo:block>Cylinder start pressure: <xsl:value-of select="tank_pressure_before_dive"/> bar</fo:block>
        <fo:block>Cylinder end pressure: <xsl:value-of select="tank_pressure_after_dive"/> bar</fo:block>
        <fo:block>Air consumption (SAC): <xsl:value-of select="air_consumption"/> l/min</fo:block>
        <fo:block>Cumulative dive time before: <xsl:value-of select="cum_dive_time_before_dive"/> h</fo:block>
        <fo:block>Cumulative dive time after: <xsl:value-of select="cum_dive_time_after_dive"/> h</fo:block>
      </xsl:for-each>
      <fo:block space-before="2mm" linefeed-treatment="preserve">Notes: <xsl:value-of select="additional_data/info"/></fo:block>
    </fo:block>
  </xsl:template>

</xsl:stylesheet>
