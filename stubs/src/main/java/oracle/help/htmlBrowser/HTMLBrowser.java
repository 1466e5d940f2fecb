// Stand-in for the help engine library (oracle.help): the HTML browser a topic display shows pages in.
package oracle.help.htmlBrowser;

import java.awt.Component;
import java.awt.print.Printable;

import java.io.IOException;
import java.net.URL;

import java.util.Locale;

import oracle.help.CustomProtocolHandler;

public interface HTMLBrowser
{
  /** The component that shows the page, scrollable. */
  Component getComponent();

  /** Shows the page (and scrolls to its anchor); URL listeners are told. */
  void displayURL(URL url) throws IOException;

  /** The title of the page shown, or null. */
  String getDocumentTitle();

  /** Makes the text larger (positive steps) or smaller (negative steps). */
  void changeFontSize(int steps);

  /** Links "protocol:value" go to the handler instead of being followed. */
  void setCustomProtocolHandler(String protocol, CustomProtocolHandler handler);

  void addURLListener(URLListener listener);

  String getSelectedText();

  void selectAll();

  FindSupport getFindSupport();

  void setLocale(Locale locale);

  void setCharset(String charset);

  /** Prints the pages at the given URLs one after the other. */
  Printable getPrintable(URL[] urls);
}
