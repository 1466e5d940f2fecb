/*
 * Stand-in for the Java source model library: a block of statements (a method body, the block of
 * a block statement).
 */
package oracle.javatools.parser.java.v2.model;

import java.util.List;

import com.github.javaparser.ast.stmt.BlockStmt;

public class SourceBlock extends SourceElement
{
  public SourceBlock( SourceFile file, BlockStmt block )
  {
    super( file, block );
  }

  public int getSymbolKind()
  {
    return SRC_BLOCK;
  }

  /** The statements, as a live list: adding or removing one changes the block. */
  public List getCodeElements()
  {
    return new MemberList( file, ( ( BlockStmt ) node ).getStatements(), MemberList.ALL, null,
                           false );
  }
}
