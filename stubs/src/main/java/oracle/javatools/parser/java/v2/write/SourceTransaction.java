/*
 * Stand-in for the Java source model library: a change of a source file. Changes are made on the
 * model; commit writes the model's text back, abort marks the model expired so it is read again.
 */
package oracle.javatools.parser.java.v2.write;

import java.io.IOException;

import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceTransaction
{
  private final SourceFile file;

  public SourceTransaction( SourceFile file )
  {
    this.file = file;
  }

  public SourceFile getSourceFile()
  {
    return file;
  }

  public void commit() throws IOException
  {
    try
    {
      file.save();
    }
    finally
    {
      file.endTransaction( this );
    }
  }

  public void abort()
  {
    file.setExpired();
    file.endTransaction( this );
  }
}
