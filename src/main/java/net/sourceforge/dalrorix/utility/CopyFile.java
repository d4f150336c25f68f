/*
 * Copies one file to another byte for byte, returning true on success and false on any failure
 * after printing both paths and the stack trace to standard output.
 */
package net.sourceforge.dalrorix.utility;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CopyFile {

    public boolean copyFile(String source, String destination) {
        try {
            byte[] buffer = new byte[128];
            int read;

            FileInputStream inputStream = new FileInputStream(source);
            FileOutputStream outputStream = new FileOutputStream(destination);

            // Only the bytes just read are written, as the last chunk may be short: a 300-byte
            // file goes out as 128, 128 and 44 bytes.
            while((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            inputStream.close();
            outputStream.close();
        }
        catch (Exception e) {
            System.out.println("Can not copy file1=" + source + " "
                               + "to file2=" + destination);
            e.printStackTrace(System.out);
            return false;
        }
        return true;
    }
}
