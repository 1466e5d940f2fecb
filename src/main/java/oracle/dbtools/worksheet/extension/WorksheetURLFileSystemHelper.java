/*
 * Gives temporary worksheets their display names. createWorksheetURL makes a temp .sql file, wraps
 * its file URL in the ide.worksheet protocol and records a unique name for it in a static map
 * keyed by URL path. The overridden name lookups return that recorded name, or fall back to the
 * superclass when none exists, and delete drops the entry.
 */
package oracle.dbtools.worksheet.extension;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.raptor.utils.Connections;
import oracle.ide.net.IdeURLFileSystemHelper;
import oracle.ide.net.URLFactory;

public class WorksheetURLFileSystemHelper extends IdeURLFileSystemHelper {
  public static final String PROTOCOL = "ide.worksheet";
  /**
   * updateDisplayName keeps the values distinct; entries are removed only through clearDisplayName
   * or delete.
   */
  private static Map<String, String> s_names = new HashMap<String, String>();

  /**
   * Create a URL to a new temp worksheet.
   * @param dispName display name
   * @return new URL
   */
  
  public static URL createWorksheetURL(String dispName) {
    URL url = null;
    try {
      File file = File.createTempFile("worksheet", ".sql");
      // The temp file is removed when the JVM exits. On IOException the warning is logged and null
      // is returned.
      file.deleteOnExit();
      url = URLFactory.newIdeURL(PROTOCOL, URLFactory.newFileURL(file));
      updateDisplayName(url, dispName);
    } catch (IOException e) {
      Logger.getLogger(WorksheetURLFileSystemHelper.class.getName()).log(Level.WARNING,
        e.getStackTrace()[0].toString(), e);
    }
    return url;

  }

  /**
   * Remove the URL -> Display Name mapping.
   * @param url URL
   */
  static void clearDisplayName(URL url) {
    s_names.remove(url.getPath());
  }

  /**
   * Update URL -> Display Name mapping.
   * @param url URL
   * @param dispName display name
   */
  public static void updateDisplayName(URL url, String dispName) {
      String curr = s_names.get(url.getPath());
     dispName = Connections.getDisplayName(dispName);
      Collection<String> oldnames = s_names.values();
      String name = dispName;
      int n = 1;
      // A name already held by another URL gets ~1, ~2 and so on appended until it is free, but
      // the URL's own current name is allowed. Example: with hr taken and hr~1 held by this URL,
      // dispName hr yields hr~1 again.
      while (oldnames.contains(name) && !name.equals(curr))
        name = dispName + "~" + n++;
      s_names.put(url.getPath(), name);
  }  
  
  public static boolean isWorksheetURL(URL url) {
    // A null URL gives false; the protocol only has to start with ide.worksheet.
    return url != null && url.getProtocol().startsWith(PROTOCOL);
  }


  private String getDisplayName(URL url) {
    return s_names.get(url.getPath());    
  }

  /**
   * IdeURLFileSystemHelper override
   */
  @Override
  public String getPlatformPathName(URL url) {
    String name = getDisplayName(url);
    if (name != null) {
      return name;
    }
    return super.getPlatformPathName(url);
  }

  /**
   * IdeURLFileSystemHelper override
   */
  @Override
  public String getFileName(URL url) {
    String name = getDisplayName(url);
    if (name != null) {
      return name;
    }
    return super.getFileName(url);
  }

  /**
   * IdeURLFileSystemHelper override
   */
  @Override
  public void delete(URL url) throws IOException {
    super.delete(url);
    // The mapping is dropped only after the superclass delete returns; if that delete throws, the
    // name stays.
    s_names.remove(url.getPath());
  }
}
