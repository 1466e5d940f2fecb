/*
 * Holds a message's type and text about reading a component; the manager, component and offsets
 * passed to the constructor are not kept, and toString returns the text.
 */
package oracle.jdevimpl.cmtimpl;

import oracle.jdeveloper.cmt.CmtComponents;
import oracle.jdeveloper.cmt.CmtMessage;

/**
 * A message about reading a component.
 */
final class JbMessage implements CmtMessage
{
  private final int _type;
  private final String _text;

  JbMessage( CmtComponents manager, JbComponent component, int startOffset, int endOffset,
             int type, String text )
  {
    _type = type;
    _text = text;
  }

  public int getType()
  {
    return _type;
  }

  public String getText()
  {
    return _text;
  }

  public String toString()
  {
    return _text;
  }
}
