// Stand-in for the embedded database library: a failure of its log (data) files.
package com.sleepycat.je.log;

public class LogException extends RuntimeException
{
  public LogException(String message)
  {
    super(message);
  }
}
