package oracle.jdevimpl.deploy.common;

import oracle.ide.model.Dependable;
import oracle.ide.model.DependableRecognizer;
import oracle.ide.model.Element;
import oracle.ide.model.Folder;
import oracle.ide.util.Assert;
import oracle.jdeveloper.deploy.dt.Profile;

/**
 * The <code>ProfileRecognizer</code> class recognizes a {@link Profile} instance and returns
 * a {@link DefaultProfileDependable} instance.  A ProfileRecognizer is a special-purpose
 * recognizer that must also require the data container hosting the profile.
 */
public class ProfileRecognizer
  implements DependableRecognizer {

    /**
     * Creates a Dependable for the given source.
     * @param source the Profile, possibly recognized
     * @param owner the folder owning the profile; must be its data container
     * @return the resultant Dependable
     */
    @Override
    public Dependable create(Element source, Folder owner) {
        // The cast depends on the source being a Profile, as recognize accepts; any other Element
        // throws ClassCastException here.
        Profile p = (Profile)source;
        // The owner must be the very object returned by getDataContainer, compared by identity,
        // not an equal copy.
        Assert.precondition
          (owner == p.getDataContainer(),
           "Profile can only be contained in its associated DataContainer");
        return new DefaultProfileDependable(p);
    }

    /**
     * Determines whether the Profile is recognized.
     * @param source candidate for recognition.
     * @return <code>true</code> if the Profile is recognized;
     *         <code>false</code> otherwise.
     */
    public boolean recognize(Element source) {
        // Subclasses of Profile are recognized as well.
        return source instanceof Profile;
    }
}
