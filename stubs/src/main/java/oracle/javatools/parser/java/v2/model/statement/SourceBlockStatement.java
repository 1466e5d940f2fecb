/*
 * Stand-in for the Java source model library: a block used as a statement (also the clauses of a
 * try statement).
 */
package oracle.javatools.parser.java.v2.model.statement;

import com.github.javaparser.ast.stmt.BlockStmt;

import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceBlockStatement extends SourceElement
{
  public SourceBlockStatement( SourceFile file, BlockStmt block )
  {
    super( file, block );
  }

  public int getSymbolKind()
  {
    return SRC_BLOCK_STATEMENT;
  }

  public SourceBlock getBlock()
  {
    return file.getBlock( ( BlockStmt ) node );
  }
}
