package oracle.jdevimpl.java;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.TextNode;
import oracle.javatools.buffer.TextBuffer;

/**
 * Base of the helpers that take what an IDE context shows to the Java parser.
 */
public abstract class Context2ParserHelper
{
  /** The text of the context's node, or null when it has none. */
  public static TextBuffer getTextBuffer( Context context )
  {
    Node node = context != null ? context.getNode() : null;
    return node instanceof TextNode ? ( ( TextNode ) node ).acquireTextBuffer() : null;
  }
}
