package oracle.ide.controller;

/**
 * Section ids (where in a menu an item goes; a separator parts two sections) and weights
 * (the order within a section) of the IDE menus. Lower values come first.
 */
public interface MenuConstants
{
  // Context-menu sections.
  public static final float SECTION_EDIT_CTXT_MENU = 1.0f;
  public static final float SECTION_NAVIGATE_CTXT_MENU = 2.0f;
  public static final float SECTION_BUILD_CTXT_MENU = 3.0f;
  public static final float SECTION_LOG_WINDOW_CTXT_MENU = 4.0f;
  public static final float SECTION_DYNAMIC_CTXT_MENU = 5.0f;
  public static final float SECTION_ADDITIONAL_CTXT_MENU = 6.0f;

  // Menu-bar sections.
  public static final float SECTION_NAVIGATE_GOTO_ELEMENT = 2.0f;

  // Weights (undo is 1.0).
  public static final float WEIGHT_EDIT_REDO = 2.0f;
  public static final float WEIGHT_EDIT_CUT = 3.0f;
  public static final float WEIGHT_EDIT_COPY = 4.0f;
  public static final float WEIGHT_EDIT_PASTE = 5.0f;
  public static final float WEIGHT_EDIT_EXTENDED_PASTE = 6.0f;
  public static final float WEIGHT_EDIT_SELECT_ALL = 7.0f;
  public static final float WEIGHT_NAVIGATE_GO_TO_CLASS = 1.0f;
  public static final float WEIGHT_NAVIGATE_SELECT_IN_NAVIGATOR = 2.0f;
  public static final float WEIGHT_NAVIGATE_GO_TO_RECENTFILE = 3.0f;
  public static final float WEIGHT_LOG_WINDOW_SAVE_AS = 10.0f;
  public static final float WEIGHT_TOOLS_MENU = 1.0f;

  /** The section id right after the given one (a new section just behind it). */
  public static float increment(float sectionId)
  {
    return Math.nextUp(sectionId);
  }
}
