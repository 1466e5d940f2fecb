package oracle.jdeveloper.library;

import java.net.URL;

import oracle.ide.model.Element;
import oracle.ide.model.Folder;

/**
 * A library derived from another element (a node, or the file at a URL).
 */
public interface DerivedLibrary extends Library
{
  Element getSource();

  URL getSourceURL();

  void setSourceURL( URL sourceURL );

  Folder getSourceOwner();

  URL getSourceOwnerURL();

  void setSourceOwnerURL( URL sourceOwnerURL );
}
