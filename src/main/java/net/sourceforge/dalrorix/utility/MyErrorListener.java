/*
 * Prints each XSLT warning, error and fatal error with its kind and message to standard output,
 * then rethrows it to the transformer, warnings included.
 */
package net.sourceforge.dalrorix.utility;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

// Error Listener for XML transformations
class MyErrorListener implements ErrorListener{
	@Override
    public void warning(TransformerException te) throws TransformerException{
          show("Warning", te); throw te;
    }
    
    @Override
    public void error(TransformerException te) throws TransformerException{
          show("Error", te); throw te;

    }

    @Override    
    public void fatalError(TransformerException te) throws TransformerException{
          show("Fatal Error", te); throw te;
    }

    private void show(String type, TransformerException te) {
          System.out.println(type + ": " + te.getMessage());
          // The location line is printed only when the exception carries one, since
          // getLocationAsString gives null otherwise.
          if (te.getLocationAsString() != null) {
            System.out.println(te.getLocationAsString());
          }
    }

}
