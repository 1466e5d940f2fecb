// Stand-in for the extension API library: a log record whose message names the extension.
package javax.ide.extension.spi;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.ide.extension.Extension;

public class ExtensionLogRecord extends LogRecord
{
  public ExtensionLogRecord(Level level, String msg, Extension extension, int line, Throwable t)
  {
    super(level, (extension != null ? extension.getID() + ": " : "") + msg);
    setThrown(t);
  }
}
