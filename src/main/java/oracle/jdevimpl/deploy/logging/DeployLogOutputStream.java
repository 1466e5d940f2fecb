/*
 * Buffers written bytes and logs each completed line at INFO through the logger.
 */
package oracle.jdevimpl.deploy.logging;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

/**
 * Logs each line written to it as an INFO record of the logger.
 */
public class DeployLogOutputStream extends OutputStream
{
  private final Logger _logger;
  private final ByteArrayOutputStream _line = new ByteArrayOutputStream();

  public DeployLogOutputStream(Logger logger)
  {
    _logger = logger;
  }

  public synchronized void write(int b)
  {
    // '\n' ends a line and '\r' is dropped, so CRLF and LF each give one record; an empty line
    // logs an empty string.
    if (b == '\n')
      emit();
    else if (b != '\r')
      _line.write(b);
  }

  public synchronized void flush()
  {
    // Emits a pending partial line, never an empty one.
    if (_line.size() > 0)
      emit();
  }

  private void emit()
  {
    // Whole lines are decoded at once, with the platform default charset.
    String line = new String(_line.toByteArray());
    _line.reset();
    _logger.info(line);
  }
}
