package oracle.ide.wizard;

/**
 * A page of a wizard, made from its Traversable class.
 */
public class Step
{
  private final Class _traversableClass;

  public Step(Class traversableClass)
  {
    _traversableClass = traversableClass;
  }

  public Class getTraversableClass()
  {
    return _traversableClass;
  }
}
