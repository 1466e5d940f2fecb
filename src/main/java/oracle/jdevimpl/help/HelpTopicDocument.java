package oracle.jdevimpl.help;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.help.common.SimpleTopic;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.Topic;
import oracle.ide.model.Node;
import oracle.ide.net.URLFileSystem;

/**
 * The document of a help topic editor: a help page, labelled by its title.
 */
public class HelpTopicDocument extends Node
{
  private static final Pattern TITLE =
    Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

  private String _shortLabel;

  public HelpTopicDocument(URL url)
  {
    super(url);
  }

  public void setShortLabel(String label)
  {
    _shortLabel = label;
  }

  /**
   * The label set, else the page's title, else its file name.
   */
  public String getShortLabel()
  {
    if (_shortLabel == null && getURL() != null)
    {
      _shortLabel = getTitleFromURL(getURL());
      if (_shortLabel == null)
        _shortLabel = URLFileSystem.getFileName(getURL());
    }
    return _shortLabel;
  }

  /**
   * Another page is shown; its label is taken from it.
   */
  public void setURL(URL url)
  {
    super.setURL(url);
    _shortLabel = null;
  }

  public Topic getTopic()
  {
    return new SimpleTopic(getShortLabel(), new SimpleURLTarget(null, getURL().toString()));
  }

  /**
   * The text of the page's title element, or null when it has none or cannot be read.
   */
  public static String getTitleFromURL(URL url)
  {
    try
    {
      InputStream in = url.openStream();
      try
      {
        Reader reader = new InputStreamReader(in, "UTF-8");
        char[] buf = new char[8192];
        StringBuilder page = new StringBuilder();
        for (int n; page.length() < 65536 && (n = reader.read(buf)) > 0; )
          page.append(buf, 0, n);
        Matcher m = TITLE.matcher(page);
        return m.find() ? m.group(1).trim() : null;
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      return null;
    }
  }
}
