/*
 * Stand-in for the Java source model library: one element of a parsed Java source file. Each
 * element wraps a node of the served javaparser-core syntax tree; its kind is one of the SRC_*
 * numbers of JavaConstants.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Modifier;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.PackageDeclaration;
import com.github.javaparser.ast.body.AnnotationMemberDeclaration;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.EnumConstantDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.InitializerDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.comments.Comment;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.expr.AssignExpr;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.FieldAccessExpr;
import com.github.javaparser.ast.expr.MethodCallExpr;
import com.github.javaparser.ast.expr.Name;
import com.github.javaparser.ast.expr.NameExpr;
import com.github.javaparser.ast.expr.ObjectCreationExpr;
import com.github.javaparser.ast.expr.SimpleName;
import com.github.javaparser.ast.expr.SuperExpr;
import com.github.javaparser.ast.expr.ThisExpr;
import com.github.javaparser.ast.expr.VariableDeclarationExpr;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.CatchClause;
import com.github.javaparser.ast.stmt.ExpressionStmt;
import com.github.javaparser.ast.stmt.Statement;
import com.github.javaparser.ast.stmt.TryStmt;
import com.github.javaparser.ast.type.Type;
import com.github.javaparser.printer.lexicalpreservation.LexicalPreservingPrinter;

import oracle.javatools.parser.java.v2.JavaConstants;

/**
 * Base of the model's elements: it holds the owning SourceFile and one javaparser-core node, and
 * derives kind, parent, children, text and offsets from that node. A null file in the constructor
 * means the element is the file itself. Parents and children are wrapped through the file, and
 * comment nodes are left out of the children. Text comes from the lexical-preserving printer, or
 * from the node's plain toString when that throws. Offsets come from the node's range through the
 * file's line table, and are -1 without a range. kindOf tests node classes in a fixed order, so
 * the specific statement and expression kinds come before the general Statement and Expression
 * ones.
 */
public class SourceElement implements JavaConstants
{
  protected final SourceFile file;
  protected final Node node;

  public SourceElement( SourceFile file, Node node )
  {
    this.file = ( file != null ) ? file : ( SourceFile ) this;
    this.node = node;
  }

  /** The syntax tree node of this element. */
  public Node getNode()
  {
    return node;
  }

  public int getSymbolKind()
  {
    return kindOf( node );
  }

  public SourceFile getOwningSourceFile()
  {
    return file;
  }

  public SourceElement getParent()
  {
    return node.getParentNode().isPresent() ? file.wrap( node.getParentNode().get() ) : null;
  }

  public List getChildren()
  {
    List<SourceElement> children = new ArrayList<SourceElement>();
    for ( Node child : node.getChildNodes() )
      if ( !( child instanceof Comment ) )
        children.add( file.wrap( child ) );
    return children;
  }

  public String getText()
  {
    if ( node instanceof SimpleName )
      return ( ( SimpleName ) node ).getIdentifier();
    if ( node instanceof Name )
      return ( ( Name ) node ).asString();
    try
    {
      return LexicalPreservingPrinter.print( node );
    }
    catch ( RuntimeException e )
    {
      return node.toString();
    }
  }

  /** Offset of the first character, or -1 for an element that is not in the parsed text. */
  public int getStartOffset()
  {
    return node.getRange().isPresent() ? file.offsetOf( node.getRange().get().begin ) : -1;
  }

  /** Offset just after the last character, or -1. */
  public int getEndOffset()
  {
    return node.getRange().isPresent() ? file.offsetOf( node.getRange().get().end ) + 1 : -1;
  }

  public void removeSelf()
  {
    node.remove();
  }

  /** Errors of this model are those of the parse, so there is nothing more to compile. */
  public void compile()
  {
  }

  public String toString()
  {
    return getText();
  }

  static int kindOf( Node node )
  {
    if ( node instanceof CompilationUnit ) return SRC_FILE;
    if ( node instanceof PackageDeclaration ) return SRC_PACKAGE;
    if ( node instanceof ImportDeclaration ) return SRC_IMPORT;
    if ( node instanceof TypeDeclaration ) return SRC_CLASS;
    if ( node instanceof FieldDeclaration ) return SRC_FIELD_DECL;
    if ( node instanceof MethodDeclaration || node instanceof AnnotationMemberDeclaration )
      return SRC_METHOD;
    if ( node instanceof ConstructorDeclaration ) return SRC_CONSTRUCTOR;
    if ( node instanceof InitializerDeclaration ) return SRC_INITIALIZER;
    if ( node instanceof EnumConstantDeclaration ) return SRC_ENUM_CONSTANT;
    if ( node instanceof VariableDeclarator )
      return ( node.getParentNode().orElse( null ) instanceof FieldDeclaration ) ?
        SRC_FIELD_VARIABLE : SRC_LOCAL_VARIABLE;
    if ( node instanceof Parameter ) return SRC_FORMAL_PARAMETER;
    if ( node instanceof SimpleName || node instanceof Name ) return SRC_NAME;
    if ( node instanceof Type ) return SRC_TYPE_REFERENCE;
    if ( node instanceof Modifier ) return SRC_MODIFIER;
    if ( node instanceof AnnotationExpr ) return SRC_ANNOTATION;
    if ( node instanceof CatchClause ) return SRC_CATCH_CLAUSE;
    if ( node instanceof BlockStmt )
      return SourceFile.isStatementBlock( node ) ? SRC_BLOCK_STATEMENT : SRC_BLOCK;
    if ( node instanceof ExpressionStmt )
      return ( ( ExpressionStmt ) node ).getExpression() instanceof VariableDeclarationExpr ?
        SRC_LOCAL_VARIABLE_DECL : SRC_EXPRESSION_STATEMENT;
    if ( node instanceof TryStmt ) return SRC_TRY_STATEMENT;
    if ( node instanceof Statement ) return SRC_OTHER_STATEMENT;
    if ( node instanceof AssignExpr ) return SRC_ASSIGNMENT_EXPR;
    if ( node instanceof MethodCallExpr ) return SRC_METHOD_CALL_EXPR;
    if ( node instanceof NameExpr ) return SRC_SIMPLE_NAME_EXPR;
    if ( node instanceof FieldAccessExpr ) return SRC_DOT_EXPR;
    if ( node instanceof ObjectCreationExpr ) return SRC_NEW_OBJECT_EXPR;
    if ( node instanceof ThisExpr || node instanceof SuperExpr ) return SRC_THIS_EXPR;
    if ( node instanceof Expression ) return SRC_OTHER_EXPR;
    return SRC_OTHER;
  }
}
