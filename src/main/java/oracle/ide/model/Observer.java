package oracle.ide.model;

/**
 * Told of changes of a Subject it is attached to.
 */
public interface Observer
{
  void update(Object observed, UpdateMessage change);
}
