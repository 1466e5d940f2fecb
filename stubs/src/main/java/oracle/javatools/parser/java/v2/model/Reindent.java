/*
 * Stand-in for the Java source model library: indents the lines that a change of the model wrote,
 * by their brace depth, since the lexical-preserving printer of javaparser-core does not always
 * indent inserted code. Lines the change did not touch keep their text.
 */
package oracle.javatools.parser.java.v2.model;

final class Reindent
{
  private Reindent()
  {
  }

  static String apply( String oldText, String newText )
  {
    String[] a = oldText.split( "\n", -1 );
    String[] b = newText.split( "\n", -1 );
    boolean[] kept = keptLines( a, b );
    String unit = indentUnit( a );
    StringBuilder out = new StringBuilder();
    int depth = 0;
    boolean lastBlank = false;
    boolean lastKept = true;
    boolean lastOpen = false;
    for ( int i = 0; i < b.length; i++ )
    {
      String line = b[i];
      String code = line.trim();
      // blank lines the change wrote next to another blank line, or after an opening brace, are
      // dropped
      if ( code.length() == 0 && ( lastBlank || lastOpen ) && !( kept[i] && lastKept ) &&
           i < b.length - 1 )
        continue;
      lastBlank = code.length() == 0;
      lastOpen = code.endsWith( "{" );
      lastKept = kept[i];
      if ( !kept[i] && code.length() > 0 && !code.startsWith( "*" ) )
      {
        int d = code.startsWith( "}" ) ? depth - 1 : depth;
        StringBuilder indent = new StringBuilder();
        for ( int k = 0; k < d; k++ )
          indent.append( unit );
        line = indent + code;
      }
      out.append( line );
      if ( i < b.length - 1 )
        out.append( '\n' );
      depth = Math.max( 0, depth + braces( line ) );
    }
    return out.toString();
  }

  /**
   * Marks the lines of b that are lines of a: the common first and last lines, and between them
   * the longest common subsequence.
   */
  private static boolean[] keptLines( String[] a, String[] b )
  {
    boolean[] kept = new boolean[b.length];
    int head = 0;
    while ( head < a.length && head < b.length && a[head].equals( b[head] ) )
      kept[head++] = true;
    int tail = 0;
    while ( tail < a.length - head && tail < b.length - head &&
            a[a.length - 1 - tail].equals( b[b.length - 1 - tail] ) )
    {
      kept[b.length - 1 - tail] = true;
      tail++;
    }
    int n = a.length - head - tail;
    int m = b.length - head - tail;
    int[][] lcs = new int[n + 1][m + 1];
    for ( int i = n - 1; i >= 0; i-- )
      for ( int j = m - 1; j >= 0; j-- )
        lcs[i][j] = a[head + i].equals( b[head + j] ) ? lcs[i + 1][j + 1] + 1 :
          Math.max( lcs[i + 1][j], lcs[i][j + 1] );
    int i = 0, j = 0;
    while ( i < n && j < m )
    {
      if ( a[head + i].equals( b[head + j] ) )
      {
        kept[head + j] = true;
        i++;
        j++;
      }
      else if ( lcs[i + 1][j] >= lcs[i][j + 1] )
        i++;
      else
        j++;
    }
    return kept;
  }

  /** The indentation of the first line one brace deep, else four spaces. */
  private static String indentUnit( String[] lines )
  {
    int depth = 0;
    for ( String line : lines )
    {
      String code = line.trim();
      if ( depth == 1 && code.length() > 0 && !code.startsWith( "}" ) )
      {
        String indent = line.substring( 0, line.indexOf( code.charAt( 0 ) ) );
        if ( indent.length() > 0 )
          return indent;
      }
      depth = Math.max( 0, depth + braces( line ) );
    }
    return "    ";
  }

  /** Opened minus closed braces of a line, outside strings, characters and comments. */
  private static int braces( String line )
  {
    int count = 0;
    for ( int i = 0; i < line.length(); i++ )
    {
      char ch = line.charAt( i );
      if ( ch == '/' && i + 1 < line.length() && line.charAt( i + 1 ) == '/' )
        break;
      if ( ch == '"' || ch == '\'' )
      {
        for ( i++; i < line.length() && line.charAt( i ) != ch; i++ )
          if ( line.charAt( i ) == '\\' )
            i++;
      }
      else if ( ch == '{' )
        count++;
      else if ( ch == '}' )
        count--;
    }
    return count;
  }
}
