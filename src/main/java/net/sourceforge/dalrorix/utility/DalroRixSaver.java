package net.sourceforge.dalrorix.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * The class saves the dive log book to the XML file.
 */
public class DalroRixSaver {

    /**
     * Saves the dive log book to the xml file.
     *
     * @param xmlFilePath   The path of the XML file.
     * @param xml           The dive log book the XML string.
     * @return If the dive log book was saved.
     */
    public boolean saveDalroRix(String xmlFilePath, String xml) {
        try {
            // An existing file is overwritten. The text is encoded with the platform default
            // charset.
            FileOutputStream fs = new FileOutputStream(new File(xmlFilePath));
            PrintStream out = new PrintStream( fs );
            // PrintStream does not throw on write errors; checkError tells of them, such as a full
            // disk, after the close has flushed the text.
            out.print(xml);
            out.close();
            if (out.checkError()) {
                throw new IOException();
            }
        }
        catch (Exception e) {
            System.err.println("Error writing to file");
            return false;
        }
        return true;
    }
}
