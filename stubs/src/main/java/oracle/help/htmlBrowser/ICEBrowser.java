// Stand-in for the help engine library (oracle.help): the HTML browser, built on JEditorPane. Pages load
// synchronously; a clicked link either goes to the handler registered for its protocol or is shown.
package oracle.help.htmlBrowser;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import java.io.IOException;
import java.net.URL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

import oracle.help.CustomProtocolHandler;

public class ICEBrowser implements HTMLBrowser
{
  private final JEditorPane _pane = _createPane();
  private final JScrollPane _scrollPane = new JScrollPane(_pane);
  private final FindSupport _findSupport = new FindSupport(_pane);
  private final List<URLListener> _listeners = new ArrayList<URLListener>();
  private final Map<String, CustomProtocolHandler> _handlers =
    new HashMap<String, CustomProtocolHandler>();
  private URL _url;

  public ICEBrowser()
  {
    _scrollPane.setFocusable(false);
    _pane.addHyperlinkListener(new HyperlinkListener()
    {
      public void hyperlinkUpdate(HyperlinkEvent e)
      {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
          _followLink(e.getDescription(), e.getURL());
      }
    });
  }

  public Component getComponent()
  {
    return _scrollPane;
  }

  public void displayURL(URL url) throws IOException
  {
    URL old = _url;
    boolean samePage = old != null && old.sameFile(url) && url.getRef() != null;
    if (!samePage)
      _pane.getDocument().putProperty(Document.StreamDescriptionProperty, null);
    _pane.setPage(url);
    _url = url;
    for (URLListener listener : new ArrayList<URLListener>(_listeners))
    {
      if (samePage)
        listener.anchorChanged(new URLEvent(this, url));
      else
        listener.urlChanged(new URLEvent(this, url));
    }
  }

  /**
   * A link "protocol:value" whose protocol has a handler goes to it; any other link is shown.
   */
  private void _followLink(String href, URL url)
  {
    int colon = href == null ? -1 : href.indexOf(':');
    if (colon > 0)
    {
      CustomProtocolHandler handler = _handlers.get(href.substring(0, colon));
      if (handler != null)
      {
        handler.handleValue(href.substring(colon + 1));
        return;
      }
    }
    if (url != null)
    {
      try
      {
        displayURL(url);
      }
      catch (IOException e)
      {
        _pane.setText("<html><body>" + e + "</body></html>");
      }
    }
  }

  public String getDocumentTitle()
  {
    Object title = _pane.getDocument().getProperty(Document.TitleProperty);
    return title == null ? null : title.toString();
  }

  public void changeFontSize(int steps)
  {
    Font font = _pane.getFont();
    float size = Math.max(6f, font.getSize2D() + 2f * steps);
    _pane.setFont(font.deriveFont(size));
  }

  public void setCustomProtocolHandler(String protocol, CustomProtocolHandler handler)
  {
    _handlers.put(protocol, handler);
  }

  public void addURLListener(URLListener listener)
  {
    _listeners.add(listener);
  }

  public String getSelectedText()
  {
    return _pane.getSelectedText();
  }

  public void selectAll()
  {
    _pane.getCaret().setSelectionVisible(true);
    _pane.selectAll();
  }

  public FindSupport getFindSupport()
  {
    return _findSupport;
  }

  public void setLocale(Locale locale)
  {
    _pane.setLocale(locale);
  }

  public void setCharset(String charset)
  {
    _pane.setContentType("text/html; charset=" + charset);
  }

  public Printable getPrintable(URL[] urls)
  {
    Printable[] parts = new Printable[urls.length];
    for (int i = 0; i < urls.length; i++)
    {
      JEditorPane pane = _pane;
      if (!urls[i].equals(_url))
      {
        pane = _createPane();
        pane.setSize(new Dimension(600, 800));
        try
        {
          pane.setPage(urls[i]);
        }
        catch (IOException e)
        {
          pane.setText("<html><body>" + e + "</body></html>");
        }
      }
      parts[i] = pane.getPrintable(null, null);
    }
    return new PagesPrintable(parts);
  }

  private static JEditorPane _createPane()
  {
    JEditorPane pane = new JEditorPane();
    pane.setEditable(false);
    pane.setEditorKitForContentType("text/html", new SynchronousHTMLEditorKit());
    pane.setContentType("text/html");
    pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
    return pane;
  }

  /**
   * Loads pages on the calling thread, so a page is complete when setPage returns.
   */
  private static class SynchronousHTMLEditorKit extends HTMLEditorKit
  {
    public Document createDefaultDocument()
    {
      Document doc = super.createDefaultDocument();
      ((AbstractDocument)doc).setAsynchronousLoadPriority(-1);
      return doc;
    }
  }

  /**
   * Prints several printables one after the other; each starts on a new page.
   */
  private static class PagesPrintable implements Printable
  {
    private Printable[] _parts;
    private int _part;
    private int _firstPage;

    PagesPrintable(Printable[] parts)
    {
      _parts = parts;
    }

    public int print(Graphics g, PageFormat pf, int page) throws PrinterException
    {
      if (page < _firstPage)
      {
        _part = 0;
        _firstPage = 0;
      }
      while (_part < _parts.length)
      {
        if (_parts[_part].print(g, pf, page - _firstPage) == PAGE_EXISTS)
          return PAGE_EXISTS;
        _part++;
        _firstPage = page;
      }
      return NO_SUCH_PAGE;
    }
  }
}
