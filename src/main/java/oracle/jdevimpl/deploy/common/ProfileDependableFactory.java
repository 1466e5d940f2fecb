/*
 * Turns a source element into a dependable: a Profile becomes a DefaultProfileDependable, which
 * ignores the owner and takes its container from the profile, and a Node becomes a
 * DataContainerNodeDependable, which needs a DataContainer owner. recognize accepts exactly these
 * two kinds, so create is meant only for elements it accepts.
 */
package oracle.jdevimpl.deploy.common;

import oracle.ide.model.DataContainer;
import oracle.ide.model.Dependable;
import oracle.ide.model.DependableRecognizer;
import oracle.ide.model.Element;
import oracle.ide.model.Folder;
import oracle.ide.model.Node;
import oracle.ide.util.Assert;
import oracle.jdeveloper.deploy.dt.Profile;

/**
 * Creates dependables for Profiles and for Nodes contained in a
 * DataContainer.
 */
public class ProfileDependableFactory implements DependableRecognizer
{
  public ProfileDependableFactory()
  {
  }

  // --- DependableRecognizer API methods --- //

  public Dependable create(Element source, Folder owner)
  {
    if (source instanceof Profile)
    {
      return new DefaultProfileDependable((Profile)source);
    }
    else if (source instanceof Node)
    {
      // A Node with any other kind of owner fails this check before the cast.
      Assert.check(owner instanceof DataContainer);
      return new DataContainerNodeDependable((Node)source,
                                             (DataContainer)owner);
    }

    // Any other element fails the assertion and yields null.
    Assert.fail("Cannot create unrecognized source " + source.
                 getClass());

    return null;
  }

  public boolean recognize(Element source)
  {
    return (source instanceof Profile)
        || (source instanceof Node);
  }
}
