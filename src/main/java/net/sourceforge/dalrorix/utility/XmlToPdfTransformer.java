package net.sourceforge.dalrorix.utility;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;

/**
 * The class transform the XML file to PDF file.
 */
public class XmlToPdfTransformer {

    /**
     * Performs the XML to PDF transformation.
     *
     * @param xmlFile    The XML input file.
     * @param xsltFile   The XSL-FO stylesheet file.
     * @param pdfFile    The PDF file to output the rendering to.
     * @throws IOException In case of an I/O problem
     * @throws FOPException In case of a FOP problem
     * @throws TransformerException In case of a TraX problem
     */
    public void convertXML2PDF(File xmlFile, File xsltFile, File pdfFile)
               throws IOException, FOPException, TransformerException
    {
        try
        {
            // Setup FOP
            FopFactory fopFactory = FopFactory.newInstance();
            // Lenient validation lets FOP process stylesheet output and configuration that strict
            // checking would reject.
            fopFactory.setStrictValidation(false);
            fopFactory.setStrictUserConfigValidation(false);
            FOUserAgent foUserAgent = fopFactory.newFOUserAgent();

            // Setup output
            OutputStream out = new FileOutputStream(pdfFile);
            // Buffered so that FOP's many small writes do not each reach the file.
            out = new BufferedOutputStream(out);

            try
            {
                // Construct fop with desired output format
                Fop fop = fopFactory.newFop("application/pdf", foUserAgent, out);

                // Setup JAXP using the XSLT stylesheet
                TransformerFactory factory = TransformerFactory.newInstance();
                Transformer transformer = factory.newTransformer(new StreamSource(xsltFile));
                transformer.setErrorListener(new MyErrorListener());

                // The stylesheet receives versionParam as an XSLT parameter; it has effect only if
                // the stylesheet declares it.
                transformer.setParameter("versionParam", "2.0");

                // Setup input for XSLT transformation
                Source src = new StreamSource(xmlFile);

                // Resulting SAX events (the generated FO) must be piped through to FOP
                Result res = new SAXResult(fop.getDefaultHandler());

                // Start XSLT transformation and FOP processing
                transformer.transform(src, res);

            }
            finally
            {
                // Closed in finally so the file handle is released and buffered bytes are flushed
                // even when the transformation fails.
                out.close();
            }
        }
        catch (Exception e)
        {
            // Every exception is printed to standard error and passed on, so the caller learns
            // that no PDF was written.
            e.printStackTrace(System.err);
            throw e;
        }
    }
}
