/*
 * Keeps a ';'-separated path of URLs in a text field and converts it both ways to and from a
 * URLPath. setURLPath writes each entry as a platform path name and records its URL in _entryMap
 * under that text. getURLPath splits the current text, reuses the recorded URL for any entry still
 * in the map, and parses every other entry as a URL, a file path, an archive entry, or a path
 * relative to the base folder, recording each result. setBaseFolderURL moves recorded relative
 * entries onto a new base, and a button registered through setButton opens an edit or view dialog
 * seeded from getURLPath.
 */
package oracle.ide.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JTextField;

import oracle.ide.component.URLPathEditPanel;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.resource.ControlsArb;
import oracle.ide.util.Assert;
import oracle.ide.util.FastStringBuffer;
import oracle.ide.util.ModelUtil;

/**
 * Text field for editing a path of URLs separated by ';'.
 */
public class URLPathField extends JTextField implements ActionListener
{
  private JButton        _btn;
  private String         _title;
  private boolean        _browseToAnyURLAllowed =  false;
  private String         _helpContext = DEFAULT_HELP_ID;
  private boolean        _passEnableActionOn = false;
  /**
   * Keyed by the entry text exactly as shown, so unchanged entries return their recorded URL
   * instead of being parsed again; only setURLPath clears it, and getURLPath adds to it.
   */
  private HashMap<String, DynamicURL>         _entryMap = new HashMap<String, DynamicURL>();
  private boolean        _allowJars = true;
  /**
   * While null, entries are never resolved against a base folder and none are marked relative.
   */
  private URL            _baseFolderURL;

  private static final String DEFAULT_HELP_ID = "f1_idededitpath_html";
  private static final String DEFAULT_VIEW_HELP_ID = "f1_idedviewpath_html";
  
  public URLPathField()
  {
    super();
  }

  public URLPathField(URLPath path)
  {
    this();
    setURLPath(path);
  }

  public void setURLPath(URLPath path)
  {
    FastStringBuffer buf = new FastStringBuffer();
    _entryMap.clear();
    if (path != null)
    {
      URL[] entries = path.getEntries();
      for (int i = 0; i < entries.length; ++i)
      {
        String entry = URLFileSystem.getPlatformPathName(entries[i]);
        
        buf.append(entry);
        _entryMap.put(entry, new DynamicURL(entries[i]));
        buf.append(';');
      }
    }
    
    if (buf.getLength() > 0)
    {
      // Drops the ';' appended after the last entry, e.g. entries "a" and "b" build "a;b;" and
      // become "a;b"; an empty or null path leaves the text empty.
      buf.setLength(buf.getLength() - 1);
    }

    setText(buf.toString());
  }

  public URLPath getURLPath() throws BadEntryException
  {
    URLPath newPath = new URLPath();
    String text = getText();
    if (text != null)
    {
      text = text.trim();
      // StringTokenizer skips empty tokens, so "a;;b" yields two entries and blank text yields an
      // empty path.
      StringTokenizer tok = new StringTokenizer(text, ";");
      while (tok.hasMoreTokens())
      {
        boolean isRelative = false;
        URL url;
        String base, entry = tok.nextToken().trim();
        
        // If the entry in map just add as-is
        if (_entryMap.containsKey(entry))
        {
          url = _entryMap.get(entry)._url;
        }
        else
        {
          // The entries are written as platform paths, so no jar: urls are expected.
          Assert.check(!entry.startsWith("jar:"));

          String archiveEntry = null;
          // Initially we try to parse the string as containing an archive entry path
          base = entry;
          
          // always use the platform separator char.
          String delimiter = "!" + File.separator; 
          int idx = entry.indexOf(delimiter);
          // For example, with '/' as separator, "/lib/x.jar!/com/Foo" splits into base
          // "/lib/x.jar" and archive entry "com/Foo"; idx > 0 ignores a delimiter at the very
          // start.
          if (idx > 0)
          {
            base = entry.substring(0, idx);
            archiveEntry = entry.substring(idx + delimiter.length());
            if (File.separatorChar != '/')
            {
              // archive entry paths use forward slashes
              archiveEntry = archiveEntry.replace(File.separatorChar, '/');
            }
          }
          else
          {
            // Otherwise, if there is no archive entry text, the ext will determine if
            // it is folder vs zip
            idx = entry.lastIndexOf('.');
            // Without a delimiter, a name ending in .zip or .jar (any case) refers to the archive
            // root, marked by an empty archive entry; any other name is treated as a folder.
            if (idx >= 0)
            {
              String ext = entry.substring(idx+1).toLowerCase();
              if ("zip".equals(ext) || "jar".equals(ext))
              {
                archiveEntry = "";
              }
            }
          }
          try
          {
            // Text that parses as a URL is kept as one; only a MalformedURLException leads to
            // treating it as a file path.
            url = new URL(base);
          }
          catch (MalformedURLException mue)
          {
            url = URLFactory.newFileURL(base);
            // A path without ':' is resolved against the base folder, if any.
            if (canConvertToQualifiedPath() && url.getPath().indexOf(':') == -1)
            {
              // A path whose URL path has no ':' is rebuilt under the base folder and flagged
              // relative, so a later setBaseFolderURL can move it.
              url = URLFactory.newDirURL(_baseFolderURL, base);
              isRelative = true;
            }
          }

          if (archiveEntry != null)
          {
            url = URLFactory.newJarURL(url, archiveEntry);
          }
          else
          {
            url = URLFactory.newDirURL(url, "");
          }
          // A null result from the factory calls stops parsing with the offending entry; entries
          // before it stay recorded in _entryMap.
          if (url == null)
          {
            throw new BadEntryException(this, entry);
          }
          url = URLFileSystem.canonicalize(url);
          // Recording the canonical URL lets the next call return it for the same text without
          // parsing again.
          _entryMap.put(entry, new DynamicURL(url, isRelative));
        }
        newPath.add(url);
      }
    }
    return newPath;
  }

  private boolean canConvertToQualifiedPath()
  {
    return _baseFolderURL != null;
  }

  public void setBaseFolderURL(URL folderURL)
  {
    // The folder must be a directory path; passing the current base again does nothing.
    if (!URLFileSystem.isDirectoryPath(folderURL))
    {
      throw new IllegalArgumentException("Not a valid folder URL.");
    }

    if (!folderURL.equals(_baseFolderURL))
    {
      if (_baseFolderURL != null)
      {
        for (DynamicURL dynamicUrl : _entryMap.values())
        {
          if (dynamicUrl.isDerivedFromRelativePath())
          {
            // Each relative-derived URL is expressed relative to the old base and rebuilt under
            // the new one; its map key, the shown text, is unchanged, so getURLPath then returns
            // the moved URL. When no base was set before, nothing is moved.
            String rel = URLFileSystem.toRelativeSpec(dynamicUrl.getURL(),
                                                      _baseFolderURL);
            dynamicUrl.setURL(URLFactory.newDirURL(folderURL, rel));
          }
        }
      }
      _baseFolderURL = folderURL;
    }
  }

  public void setButtonAssociation(JButton btn, boolean passEnableAction)
  {
    // Only stores the button and the flag; unlike setButton this does not add the field as the
    // button's action listener.
    _btn = btn;
    _passEnableActionOn = passEnableAction;
  }

  public void setButton(JButton btn)
  {
    if (_btn != null)
    {
      // Moving the listener off the old button keeps only the current button opening the dialog;
      // the enable pass-through flag is left as it was.
      _btn.removeActionListener(this);
    }
    _btn = btn;
    if (_btn != null)
    {
      _btn.addActionListener(this);
    }
  }

  public void setEditTitle(String title)
  {
    _title = title;
  }
  
  public void setHelpContext(String helpCtx)
  {
    _helpContext = helpCtx;
  }

  public void setBrowseToAnyURLAllowed(boolean val)
  {
    _browseToAnyURLAllowed = val;
  }

  public boolean isBrowseToAnyURLAllowed()
  {
    return _browseToAnyURLAllowed;
  }

  public void setJarPathsAllowed(boolean val)
  {
    _allowJars = val;
  }

  public boolean isJarPathsAllowed()
  {
    return _allowJars;
  }

  /**
   * updating method to pass through to the associated button in addition
   * to the text field
   * @param enabled if true enable the component, else disable it
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    // The button follows the field's enabled state only when setButtonAssociation turned
    // pass-through on.
    if ((_btn != null) && _passEnableActionOn)
    {
      _btn.setEnabled(enabled);
    }
  }

  public final void actionPerformed(ActionEvent e)
  {
    try
    {
      // An editable field opens the edit dialog on the parsed path and a null result leaves the
      // text unchanged; otherwise the path is only viewed, with the default help id swapped for
      // the view one while a custom id is kept.
      if (isEditable())
      {
        URLPath path = URLPathEditPanel.editPath(this,
                                                 ControlsArb.format(8, _title),
                                                 getURLPath(), _browseToAnyURLAllowed,
                                                 _allowJars, _helpContext);
        if (path != null)
        {
          setURLPath(path);
        }
      }
      else
      {
        URLPathEditPanel.viewPath(this,
                                  ControlsArb.format(9, _title),
                                  getURLPath(),
                                  ModelUtil.areEqual(_helpContext, DEFAULT_HELP_ID) ?
                                  DEFAULT_VIEW_HELP_ID : _helpContext);
      }
    }
    catch (BadEntryException bee)
    {
    }
  }
  
  /**
   * Thrown by getURLPath when an entry cannot be made into a URL; carries the entry text and the
   * field.
   */
  public static class BadEntryException extends Exception
  {
    private String _entry;
    private URLPathField _source;
    
    BadEntryException(URLPathField source, String entry)
    {
      _source = source;
      _entry = entry;
    }
    
    public String getBadEntry()
    {
      return _entry;
    }
    
    public URLPathField getSource()
    {
      return _source;
    }
  }
  
  /**
   * Pairs a URL with whether it was derived from a relative path; equals and hashCode compare only
   * the URL and ignore that flag.
   */
  private static class DynamicURL
  {
    private URL _url;
    private boolean _derivedFromRelativePath;

    public DynamicURL(URL url)
    {
      this(url, false);
    }

    /**
     * Constructs a <code>DynamicURL</code>.
     * @param url the URL
     * @param dynamic whether the URL was derived from a relative path
     */
    public DynamicURL(URL url, boolean dynamic)
    {
      _url = url;
      _derivedFromRelativePath = dynamic;
    }

    public boolean equals(Object object)
    {
      if (this == object)
      {
        return true;
      }
      if (!(object instanceof DynamicURL))
      {
        return false;
      }

      final DynamicURL other = (DynamicURL)object;
      if (_url == null ? other._url != null : !_url.equals(other._url))
      {
        return false;
      }
      return true;
    }

    public int hashCode()
    {
      final int PRIME = 37;
      int result = 1;

      result = PRIME * result + (_url == null ? 0 : _url.hashCode());
      return result;
    }

    void setURL(URL url)
    {
      _url = url;
    }

    URL getURL()
    {
      return _url;
    }

    void setDerivedFromRelativePath(boolean derived)
    {
      _derivedFromRelativePath = derived;
    }

    boolean isDerivedFromRelativePath()
    {
      return _derivedFromRelativePath;
    }
  }
}
