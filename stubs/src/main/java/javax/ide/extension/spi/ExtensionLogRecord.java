// Stand-in for the extension API library: a log record that names the extension and manifest line.
package javax.ide.extension.spi;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.ide.extension.Extension;

public class ExtensionLogRecord extends LogRecord
{
  private final Extension _extension;
  private final int _line;

  public ExtensionLogRecord(Level level, String msg, Extension extension, int line, Throwable t)
  {
    super(level, (extension != null ? extension.getID() + ": " : "") + msg);
    _extension = extension;
    _line = line;
    setThrown(t);
  }

  public Extension getExtension() { return _extension; }

  public int getLineNumber() { return _line; }
}
