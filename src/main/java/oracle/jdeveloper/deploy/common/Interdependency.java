package oracle.jdeveloper.deploy.common;

import java.util.Iterator;

import oracle.ide.model.Dependable;

/**
 * Something that depends on dependables (a profile, a dependable container).
 */
public interface Interdependency
{
  Iterator<Dependable> getDependencies();

  void addDependency(Dependable dependable);

  Dependable removeDependency(Dependable dependable);
}
