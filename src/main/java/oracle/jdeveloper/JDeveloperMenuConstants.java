package oracle.jdeveloper;

import oracle.ide.controller.MenuConstants;

/**
 * Section ids of the menus of the database and file navigators (see MenuConstants).
 */
public interface JDeveloperMenuConstants extends MenuConstants {
  public static final float SECTION_CONNECTION_WINDOW_FILTER_CTXT = 7.0f;
}
