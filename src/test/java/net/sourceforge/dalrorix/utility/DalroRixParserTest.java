/*
 * Writes a one-page XML book to a temporary file, parses it, and checks which defaults and which
 * text values the page ends up with.
 */
package net.sourceforge.dalrorix.utility;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import net.sourceforge.dalrorix.data.DiveLogPage;

/**
 * What the parser makes of empty elements and of text that arrives in pieces.
 */
public class DalroRixParserTest {

	@Test
	public void emptyElementsKeepTheDefaultsAndSplitTextIsJoined() throws Exception {
		File xml = File.createTempFile("book", ".xml");
		// Empty number, depth and wreck elements, plus entity references and a newline that break
		// each text value into several pieces.
		Files.write(xml.toPath(), ("<dive_log_book><dive_log_page>"
			+ "<dive_data><dive_number></dive_number><dive_date>01.05.2024</dive_date>"
			+ "<dive_place>Wreck &amp; Reef</dive_place><max_dive_depth></max_dive_depth></dive_data>"
			+ "<additional_data><info> Fish &lt;3\nTurtles </info><wreck></wreck></additional_data>"
			+ "</dive_log_page></dive_log_book>").getBytes(StandardCharsets.UTF_8));
		DiveLogPage page = new DalroRixParser().parseDalroRix(xml.getPath()).getFromDalroRix(0);
		// Empty elements are expected to leave the number at 0, the depth at 0.0 and wreck false.
		assertEquals(0, page.getDiveNumber());
		assertEquals(0.0, page.getMaxDiveDepth(), 0.0);
		assertFalse(page.getWreck());
		assertEquals("01.05.2024", page.getDiveDate());
		assertEquals("Wreck & Reef", page.getDivePlace());
		// The pieces are joined with their outer spaces trimmed, while the inner newline is kept.
		assertEquals("Fish <3\nTurtles", page.getAdditionalInfo());
	}

}
