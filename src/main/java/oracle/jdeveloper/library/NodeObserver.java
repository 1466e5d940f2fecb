package oracle.jdeveloper.library;

import oracle.ide.model.Node;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;

/**
 * Passes the close and rename of a node to an observer (a library derived from the node). It
 * stops observing once the node is closed.
 */
public class NodeObserver implements Observer
{
  private final Observer _observer;

  public NodeObserver( Node node, Observer observer )
  {
    _observer = observer;
    node.attach( this );
  }

  public void update( Object observed, UpdateMessage change )
  {
    int id = change.getMessageID();
    if ( id == UpdateMessage.OBJECT_CLOSED || id == UpdateMessage.OBJECT_RENAMED )
    {
      _observer.update( observed, change );
      if ( id == UpdateMessage.OBJECT_CLOSED && observed instanceof Node )
        ( ( Node ) observed ).detach( this );
    }
  }
}
