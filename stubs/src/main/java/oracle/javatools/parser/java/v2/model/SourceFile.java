/*
 * Stand-in for the Java source model library: a parsed Java source file. The text comes from a
 * text buffer (or the file when there is none) and is parsed by javaparser-core with lexical
 * preservation, so that changes made through the model are written back with the rest of the text
 * unchanged.
 */
package oracle.javatools.parser.java.v2.model;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.github.javaparser.JavaParser;
import com.github.javaparser.ParseResult;
import com.github.javaparser.ParserConfiguration;
import com.github.javaparser.Position;
import com.github.javaparser.Problem;
import com.github.javaparser.Range;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.DataKey;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.AnnotationMemberDeclaration;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.comments.Comment;
import com.github.javaparser.ast.comments.JavadocComment;
import com.github.javaparser.ast.expr.AssignExpr;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.MethodCallExpr;
import com.github.javaparser.ast.expr.Name;
import com.github.javaparser.ast.expr.SimpleName;
import com.github.javaparser.ast.expr.VariableDeclarationExpr;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.CatchClause;
import com.github.javaparser.ast.stmt.ExpressionStmt;
import com.github.javaparser.ast.stmt.Statement;
import com.github.javaparser.ast.stmt.SwitchEntry;
import com.github.javaparser.ast.stmt.TryStmt;
import com.github.javaparser.ast.type.Type;
import com.github.javaparser.ast.type.TypeParameter;
import com.github.javaparser.metamodel.PropertyMetaModel;
import com.github.javaparser.printer.lexicalpreservation.LexicalPreservingPrinter;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.doc.SourceDocReference;
import oracle.javatools.parser.java.v2.model.expression.SourceAssignmentExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceBlockStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceTryStatement;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

public class SourceFile extends SourceElement implements JavaFile
{
  private static final DataKey<SourceElement> ELEMENT = new DataKey<SourceElement>() {};
  private static final DataKey<SourceElement> BLOCK_STATEMENT = new DataKey<SourceElement>() {};
  private static final Pattern DOC_REFERENCE =
    Pattern.compile( "(\\{@link(?:plain)?\\s+|@see\\s+|@throws\\s+|@exception\\s+)([\\w.$#]+(\\([^)]*\\))?)" );

  private final URL url;
  private final TextBuffer buffer;
  private final JavaProvider provider;
  private final SourceFactory factory;
  private int[] lineStarts;
  private List<SourceError> errors = new ArrayList<SourceError>();
  private String currentText;
  private SourceTransaction transaction;
  private boolean expired;
  private int changeId;

  private SourceFile( URL url, TextBuffer buffer, JavaProvider provider, CompilationUnit unit )
  {
    super( null, unit );
    this.url = url;
    this.buffer = buffer;
    this.provider = provider;
    this.factory = new SourceFactory( this );
    unit.setData( ELEMENT, this );
  }

  /**
   * Parses the text of buffer, or of the file at url when buffer is null. Names are looked up in
   * provider.
   */
  public static SourceFile createSourceFile( URL url, TextBuffer buffer, JavaProvider provider )
    throws IOException
  {
    String text = ( buffer != null ) ? readBuffer( buffer ) : readURL( url );
    ParseResult<CompilationUnit> result = parse( text );
    CompilationUnit unit = result.getResult().orElse( new CompilationUnit() );
    SourceFile file = new SourceFile( url, buffer, provider, unit );
    file.setParsed( text, result );
    return file;
  }

  private static ParseResult<CompilationUnit> parse( String text )
  {
    ParserConfiguration config = new ParserConfiguration();
    config.setLanguageLevel( ParserConfiguration.LanguageLevel.JAVA_17 );
    ParseResult<CompilationUnit> result = new JavaParser( config ).parse( text );
    if ( result.getResult().isPresent() )
    {
      try
      {
        LexicalPreservingPrinter.setup( result.getResult().get() );
      }
      catch ( RuntimeException e )
      {
        // a tree the parser recovered from errors may lack tokens: it is printed plainly
      }
    }
    return result;
  }

  private void setParsed( String text, ParseResult<?> result )
  {
    currentText = text;
    changeId = buffer != null ? buffer.getChangeId() : 0;
    List<Integer> starts = new ArrayList<Integer>();
    starts.add( 0 );
    for ( int i = 0; i < text.length(); i++ )
    {
      char ch = text.charAt( i );
      if ( ch == '\n' || ( ch == '\r' && ( i + 1 >= text.length() || text.charAt( i + 1 ) != '\n' ) ) )
        starts.add( i + 1 );
    }
    lineStarts = new int[starts.size()];
    for ( int i = 0; i < lineStarts.length; i++ )
      lineStarts[i] = starts.get( i );

    errors = new ArrayList<SourceError>();
    for ( Problem problem : result.getProblems() )
    {
      int start = 0, end = 0;
      if ( problem.getLocation().isPresent() && problem.getLocation().get().toRange().isPresent() )
      {
        Range range = problem.getLocation().get().toRange().get();
        start = offsetOf( range.begin );
        end = offsetOf( range.end ) + 1;
      }
      errors.add( new SourceError( start, end, problem.getMessage() ) );
    }
  }

  int offsetOf( Position position )
  {
    int line = Math.max( 0, Math.min( position.line - 1, lineStarts.length - 1 ) );
    return lineStarts[line] + position.column - 1;
  }

  public URL getURL()
  {
    return url;
  }

  public TextBuffer getTextBuffer()
  {
    return buffer;
  }

  public SourceFactory getFactory()
  {
    return factory;
  }

  public JavaProvider getProvider()
  {
    return provider;
  }

  public CompilationUnit getCompilationUnit()
  {
    return ( CompilationUnit ) node;
  }

  public String getPackageName()
  {
    return getCompilationUnit().getPackageDeclaration().isPresent() ?
      getCompilationUnit().getPackageDeclaration().get().getNameAsString() : "";
  }

  /**
   * Imports the class, unless it is of java.lang or of this package, or already imported (also
   * by an on-demand import).
   */
  public void addImport( String className )
  {
    int dot = className.lastIndexOf( '.' );
    String pkg = dot > 0 ? className.substring( 0, dot ) : "";
    if ( pkg.length() == 0 || pkg.equals( "java.lang" ) || pkg.equals( getPackageName() ) )
      return;
    for ( ImportDeclaration imp : getCompilationUnit().getImports() )
    {
      String name = imp.getNameAsString();
      if ( !imp.isStatic() && ( imp.isAsterisk() ? name.equals( pkg ) : name.equals( className ) ) )
        return;
    }
    getCompilationUnit().addImport( className );
  }

  /** The top-level classes, in source order. */
  public List getSourceClasses()
  {
    return new MemberList( this, getCompilationUnit().getTypes(), MemberList.TYPES, null, false );
  }

  /** The public class named like the file, else the first class. */
  public JavaClass getPrimaryClass()
  {
    List classes = getSourceClasses();
    String name = url != null ? new File( url.getPath() ).getName() : "";
    if ( name.endsWith( ".java" ) )
      name = name.substring( 0, name.length() - 5 );
    for ( Object o : classes )
      if ( ( ( SourceClass ) o ).getName().equals( name ) )
        return ( SourceClass ) o;
    return classes.isEmpty() ? null : ( SourceClass ) classes.get( 0 );
  }

  public SourceClass getSourceClass( String simpleName )
  {
    for ( Object o : getSourceClasses() )
      if ( ( ( SourceClass ) o ).getName().equals( simpleName ) )
        return ( SourceClass ) o;
    return null;
  }

  /** True when the model no longer matches its text: the text was changed, not through it. */
  public boolean isExpired()
  {
    return expired || ( buffer != null && buffer.getChangeId() != changeId );
  }

  /** Marks this model as no longer matching its text, so that its provider parses it again. */
  public void setExpired()
  {
    expired = true;
  }

  public Collection<SourceError> getErrors( int first, int last )
  {
    return errors;
  }

  // ---- elements ----

  /** The element of this node; one element per node. */
  public SourceElement wrap( Node node )
  {
    if ( node == null )
      return null;
    if ( node instanceof BlockStmt && isStatementBlock( node ) )
      return getBlockStatement( ( BlockStmt ) node );
    if ( node.containsData( ELEMENT ) )
      return node.getData( ELEMENT );
    SourceElement element = create( node );
    node.setData( ELEMENT, element );
    return element;
  }

  public SourceBlockStatement getBlockStatement( BlockStmt block )
  {
    if ( block.containsData( BLOCK_STATEMENT ) )
      return ( SourceBlockStatement ) block.getData( BLOCK_STATEMENT );
    SourceBlockStatement statement = new SourceBlockStatement( this, block );
    block.setData( BLOCK_STATEMENT, statement );
    return statement;
  }

  public SourceBlock getBlock( BlockStmt block )
  {
    if ( block.containsData( ELEMENT ) )
      return ( SourceBlock ) block.getData( ELEMENT );
    SourceBlock element = new SourceBlock( this, block );
    block.setData( ELEMENT, element );
    return element;
  }

  static boolean isStatementBlock( Node block )
  {
    Node parent = block.getParentNode().orElse( null );
    return parent instanceof Statement || parent instanceof CatchClause ||
           parent instanceof SwitchEntry;
  }

  private SourceElement create( Node node )
  {
    if ( node instanceof TypeDeclaration )
      return new SourceClass( this, ( TypeDeclaration<?> ) node );
    if ( node instanceof CallableDeclaration || node instanceof AnnotationMemberDeclaration )
      return new SourceMethod( this, node );
    if ( node instanceof FieldDeclaration )
      return new SourceFieldDeclaration( this, ( FieldDeclaration ) node );
    if ( node instanceof VariableDeclarator )
      return ( node.getParentNode().orElse( null ) instanceof FieldDeclaration ) ?
        new SourceFieldVariable( this, node ) : new SourceLocalVariable( this, node );
    if ( node instanceof Parameter )
      return new SourceLocalVariable( this, node );
    if ( node instanceof BlockStmt )
      return new SourceBlock( this, ( BlockStmt ) node );
    if ( node instanceof ExpressionStmt )
      return ( ( ExpressionStmt ) node ).getExpression() instanceof VariableDeclarationExpr ?
        new SourceLocalVariableDeclaration( this, ( ExpressionStmt ) node ) :
        new SourceExpressionStatement( this, ( ExpressionStmt ) node );
    if ( node instanceof TryStmt )
      return new SourceTryStatement( this, ( TryStmt ) node );
    if ( node instanceof SimpleName || node instanceof Name )
      return new SourceName( this, node );
    if ( node instanceof Type )
      return new SourceTypeReference( this, ( Type ) node );
    if ( node instanceof MethodCallExpr )
      return new SourceMethodCallExpression( this, ( MethodCallExpr ) node );
    if ( node instanceof AssignExpr )
      return new SourceAssignmentExpression( this, ( AssignExpr ) node );
    if ( node instanceof Expression )
      return new SourceExpression( this, ( Expression ) node );
    return new SourceElement( this, node );
  }

  /** The innermost element at offset, or a Javadoc reference there. */
  public SourceElement getElementAt( int offset )
  {
    SourceElement doc = getDocReferenceAt( offset );
    if ( doc != null )
      return doc;
    return innermost( node, offset, offset + 1 );
  }

  /** The innermost element that contains the whole range. */
  public SourceElement getElementContaining( int start, int end )
  {
    return innermost( node, start, Math.max( end, start + 1 ) );
  }

  private SourceElement innermost( Node root, int start, int end )
  {
    Node found = null;
    Node current = root;
    while ( current != null )
    {
      found = current;
      Node next = null;
      for ( Node child : current.getChildNodes() )
      {
        if ( child instanceof Comment || !child.getRange().isPresent() )
          continue;
        Range range = child.getRange().get();
        if ( offsetOf( range.begin ) <= start && end <= offsetOf( range.end ) + 1 )
        {
          next = child;
          break;
        }
      }
      current = next;
    }
    return wrap( found );
  }

  private SourceElement getDocReferenceAt( int offset )
  {
    for ( Comment comment : getCompilationUnit().getAllContainedComments() )
    {
      if ( !( comment instanceof JavadocComment ) || !comment.getRange().isPresent() )
        continue;
      int start = offsetOf( comment.getRange().get().begin );
      int end = offsetOf( comment.getRange().get().end ) + 1;
      if ( offset < start || offset >= end )
        continue;
      String text = getCurrentText().substring( start, Math.min( end, getCurrentText().length() ) );
      Matcher m = DOC_REFERENCE.matcher( text );
      while ( m.find() )
      {
        int refStart = start + m.start( 2 );
        int refEnd = start + m.end( 2 );
        if ( refStart <= offset && offset <= refEnd )
          return new SourceDocReference( this, comment, refStart, refEnd, m.group( 2 ) );
      }
    }
    return null;
  }

  private String getCurrentText()
  {
    return currentText;
  }

  // ---- names ----

  /**
   * Resolves a type name as written at context: primitives, arrays, classes of enclosing
   * classes, imports, this package and java.lang. Type arguments are ignored.
   */
  public JavaClass resolveType( String name, Node context )
  {
    if ( name == null )
      return null;
    name = eraseTypeArguments( name ).trim();
    int dims = 0;
    while ( name.endsWith( "[]" ) )
    {
      dims++;
      name = name.substring( 0, name.length() - 2 ).trim();
    }
    if ( name.endsWith( "..." ) )
    {
      dims++;
      name = name.substring( 0, name.length() - 3 ).trim();
    }
    JavaClass type = CompiledClass.getPrimitive( name );
    if ( type == null )
    {
      int dot = name.indexOf( '.' );
      if ( dot < 0 )
        type = resolveSimpleType( name, context );
      else
      {
        JavaClass outer = resolveSimpleType( name.substring( 0, dot ), context );
        type = provider.getClass( outer != null ?
          outer.getQualifiedName() + name.substring( dot ) : name );
      }
    }
    return ( type != null && dims > 0 ) ? CompiledClass.getArrayType( type, dims ) : type;
  }

  private JavaClass resolveSimpleType( String name, Node context )
  {
    for ( Node n = context; n != null; n = n.getParentNode().orElse( null ) )
    {
      if ( n instanceof TypeDeclaration )
      {
        TypeDeclaration<?> decl = ( TypeDeclaration<?> ) n;
        if ( decl.getNameAsString().equals( name ) )
          return ( SourceClass ) wrap( decl );
        for ( Node member : decl.getMembers() )
          if ( member instanceof TypeDeclaration &&
               ( ( TypeDeclaration<?> ) member ).getNameAsString().equals( name ) )
            return ( SourceClass ) wrap( member );
      }
      if ( n instanceof com.github.javaparser.ast.nodeTypes.NodeWithTypeParameters )
      {
        for ( Object p : ( ( com.github.javaparser.ast.nodeTypes.NodeWithTypeParameters<?> ) n ).getTypeParameters() )
        {
          TypeParameter tp = ( TypeParameter ) p;
          if ( tp.getNameAsString().equals( name ) )
            return tp.getTypeBound().isEmpty() ? provider.getClass( "java.lang.Object" ) :
              resolveType( tp.getTypeBound().get( 0 ).asString(), tp );
        }
      }
    }
    SourceClass local = getSourceClass( name );
    if ( local != null )
      return local;
    List<ImportDeclaration> imports = getCompilationUnit().getImports();
    for ( ImportDeclaration imp : imports )
    {
      String imported = imp.getNameAsString();
      if ( !imp.isAsterisk() && !imp.isStatic() &&
           ( imported.equals( name ) || imported.endsWith( "." + name ) ) )
        return provider.getClass( imported );
    }
    String pkg = getPackageName();
    JavaClass type = provider.getClass( pkg.length() > 0 ? pkg + "." + name : name );
    if ( type != null )
      return type;
    for ( ImportDeclaration imp : imports )
    {
      if ( imp.isAsterisk() && !imp.isStatic() )
      {
        type = provider.getClass( imp.getNameAsString() + "." + name );
        if ( type != null )
          return type;
      }
    }
    return provider.getClass( "java.lang." + name );
  }

  static String eraseTypeArguments( String name )
  {
    StringBuilder sb = new StringBuilder();
    int depth = 0;
    for ( char ch : name.toCharArray() )
    {
      if ( ch == '<' )
        depth++;
      else if ( ch == '>' )
        depth--;
      else if ( depth == 0 )
        sb.append( ch );
    }
    return sb.toString();
  }

  // ---- writing ----

  public SourceTransaction getTransaction()
  {
    return transaction;
  }

  /** Opens a transaction; the changes made through the model until its commit are saved then. */
  public SourceTransaction beginTransaction()
  {
    transaction = new SourceTransaction( this );
    return transaction;
  }

  public void endTransaction( SourceTransaction t )
  {
    if ( transaction == t )
      transaction = null;
  }

  /**
   * Writes the model's text to the buffer, or to the file, and takes the offsets of the new text.
   */
  public void save() throws IOException
  {
    String text = Reindent.apply( currentText, getText() );
    if ( buffer != null )
    {
      buffer.writeLock();
      try
      {
        buffer.remove( 0, buffer.getLength() );
        buffer.insert( 0, text.toCharArray() );
      }
      finally
      {
        buffer.writeUnlock();
      }
    }
    else
      Files.write( toFile( url ).toPath(), text.getBytes( StandardCharsets.UTF_8 ) );
    ParseResult<CompilationUnit> result = parse( text );
    if ( !result.getResult().isPresent() || !copyRanges( node, result.getResult().get() ) )
      expired = true;
    setParsed( text, result );
  }

  private static boolean copyRanges( Node to, Node from )
  {
    if ( from.getRange().isPresent() )
      to.setRange( from.getRange().get() );
    List<Node> a = codeChildren( to );
    List<Node> b = codeChildren( from );
    if ( a.size() != b.size() )
      return false;
    for ( int i = 0; i < a.size(); i++ )
      if ( a.get( i ).getClass() != b.get( i ).getClass() || !copyRanges( a.get( i ), b.get( i ) ) )
        return false;
    return true;
  }

  /** The child nodes, comments left out, in the order of the node's properties. */
  private static List<Node> codeChildren( Node node )
  {
    List<Node> children = new ArrayList<Node>();
    for ( PropertyMetaModel property : node.getMetaModel().getAllPropertyMetaModels() )
    {
      if ( !property.isNode() || property.getName().equals( "comment" ) )
        continue;
      Object value = property.getValue( node );
      if ( value instanceof Node )
        children.add( ( Node ) value );
      else if ( value instanceof NodeList )
        for ( Object child : ( NodeList<?> ) value )
          children.add( ( Node ) child );
    }
    return children;
  }

  private static String readBuffer( TextBuffer buffer )
  {
    buffer.readLock();
    try
    {
      return buffer.getString( 0, buffer.getLength() );
    }
    finally
    {
      buffer.readUnlock();
    }
  }

  private static String readURL( URL url ) throws IOException
  {
    return new String( Files.readAllBytes( toFile( url ).toPath() ), StandardCharsets.UTF_8 );
  }

  private static File toFile( URL url ) throws IOException
  {
    try
    {
      return new File( url.toURI() );
    }
    catch ( java.net.URISyntaxException e )
    {
      throw new IOException( e );
    }
  }
}
