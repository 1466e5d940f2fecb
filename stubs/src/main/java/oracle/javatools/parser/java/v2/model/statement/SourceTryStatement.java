/*
 * Stand-in for the Java source model library: a try statement.
 */
package oracle.javatools.parser.java.v2.model.statement;

import com.github.javaparser.ast.stmt.TryStmt;

import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceTryStatement extends SourceElement
{
  public SourceTryStatement( SourceFile file, TryStmt statement )
  {
    super( file, statement );
  }

  /** The try block. */
  public SourceBlockStatement getPrimaryClause()
  {
    return file.getBlockStatement( ( ( TryStmt ) node ).getTryBlock() );
  }
}
