/*
 * Keeps the recent-file list in memory, filled once by the constructor from disk, with the most
 * recent entry first. After each change the whole file is written again. raiseContextInLRUList
 * inserts or moves an entry to the head and trims the tail. remove and setExplicit find their
 * entry by node URL through getRecentFile. Every method that reads or changes the list is
 * synchronized on the instance, so a lookup and the change that follows it happen under one lock.
 */
package oracle.ideimpl.editor;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.RecentFile;
import oracle.ide.model.Node;

/**
 * The recently opened files, most recent first, with the editor addin last used for each and
 * whether the user opened it explicitly. Kept in "recentfiles.txt" in the system directory,
 * one file a line: explicit flag, addin class name and URL, tab separated.
 */
final class RecentFilesLRU
{
  private static final int MAX_FILES = 30;

  private final LinkedList<RecentFile> _files = new LinkedList<RecentFile>();

  RecentFilesLRU()
  {
    load();
  }

  private static File getFile()
  {
    return new File(Ide.getSystemDirectory(), "recentfiles.txt");
  }

  private void load()
  {
    File file = getFile();
    if (!file.isFile())
      return;
    try
    {
      for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
      {
        // The limit of 3 keeps any tab inside the URL in the third field; lines with fewer fields
        // are skipped. For example, "1", an empty field and "file:/a.java" give an explicit entry
        // with a null editor.
        String[] fields = line.split("\t", 3);
        if (fields.length == 3)
        {
          String editor = fields[1].length() > 0 ? fields[1] : null;
          try
          {
            // A malformed URL drops only its own line, and the rest still load.
            _files.add(new RecentFile(new URL(fields[2]), editor, "1".equals(fields[0])));
          }
          catch (MalformedURLException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  private void save()
  {
    List<String> lines = new ArrayList<String>();
    for (RecentFile file : _files)
    {
      // A null editor is written as an empty field, which load reads back as null.
      String editor = file.getEditor() != null ? file.getEditor() : "";
      lines.add((file.isExplicit() ? "1" : "0") + "\t" + editor + "\t" + file.getNodeURL());
    }
    try
    {
      File file = getFile();
      // Creates the system directory if needed, so the first save can succeed.
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  private static URL getURL(Context context)
  {
    Node node = context != null ? context.getNode() : null;
    return node != null ? node.getURL() : null;
  }

  synchronized RecentFile getRecentFile(Context context)
  {
    URL url = getURL(context);
    for (RecentFile file : _files)
    {
      // When the context has no node or URL, url is null, nothing equals it, and the result is
      // null.
      if (file.getNodeURL().equals(url))
        return file;
    }
    return null;
  }

  synchronized RecentFile[] getRecentFiles()
  {
    // Returns a copy, so callers can iterate without holding the lock.
    return _files.toArray(new RecentFile[_files.size()]);
  }

  /** Puts the context's file first, remembering the addin it is edited with. */
  synchronized void raiseContextInLRUList(Context context, String editorAddinClass)
  {
    // Contexts without a node URL are never recorded.
    if (getURL(context) == null)
      return;
    RecentFile file = getRecentFile(context);
    if (file == null)
      file = new RecentFile(context, editorAddinClass);
    else
    {
      // Removing before addFirst keeps each URL in the list at most once.
      _files.remove(file);
      file.setContext(context);
      // A null addin keeps the editor recorded earlier.
      if (editorAddinClass != null)
        file.setEditor(editorAddinClass);
    }
    _files.addFirst(file);
    // With 31 entries after addFirst, the last (oldest) one is dropped.
    while (_files.size() > MAX_FILES)
      _files.removeLast();
    save();
  }

  synchronized void remove(Context context)
  {
    RecentFile file = getRecentFile(context);
    if (file != null)
    {
      _files.remove(file);
      save();
    }
  }

  synchronized void setExplicit(Context context, boolean explicit)
  {
    RecentFile file = getRecentFile(context);
    // Writes to disk only when the flag really changes.
    if (file != null && file.isExplicit() != explicit)
    {
      file.setExplicit(explicit);
      save();
    }
  }
}
