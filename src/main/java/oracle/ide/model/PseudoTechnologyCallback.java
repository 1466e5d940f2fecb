package oracle.ide.model;

/**
 * Decides whether a pseudo technology is in a scope.
 */
public interface PseudoTechnologyCallback
{
  boolean isInScope(TechnologyScope scope);
}
