/*
 * Looks up parsed Java files and classes for a Java model. Files are found by URL or text buffer,
 * classes by qualified name, and array types are built from a component type and a dimension
 * count. createSourceFile declares IOException and IllegalArgumentException.
 */
package oracle.jdeveloper.java;

import java.io.IOException;
import java.net.URL;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceFile;

/**
 * Gives the Java files and classes of a source path and class path.
 */
public interface JavaFileProvider
{
  JavaFile getFile( URL url );

  SourceFile getSourceFile( URL sourceURL );

  SourceFile createSourceFile( URL sourceURL ) throws IOException, IllegalArgumentException;

  SourceFile getSourceFile( TextBuffer textBuffer );

  JavaClass getClass( String fqName );

  JavaType getArrayType( JavaType javaType, int dimensions );
}
