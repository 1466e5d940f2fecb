package oracle.ideimpl.editor;

/**
 * How the editor tabs look, as the product's manifest asks (see EditorCustomizationHook).
 */
final class EditorCustomizationOptions
{
  private final boolean _topTabMode;
  private final boolean _tabsUseGradient;
  private final boolean _hideTabsIfSingleEditor;

  EditorCustomizationOptions(boolean topTabMode, boolean tabsUseGradient,
                             boolean hideTabsIfSingleEditor)
  {
    _topTabMode = topTabMode;
    _tabsUseGradient = tabsUseGradient;
    _hideTabsIfSingleEditor = hideTabsIfSingleEditor;
  }

  /** The editor tabs of a document (Source, Design ...) at the top instead of the bottom. */
  boolean isTopTabMode() { return _topTabMode; }

  boolean isTabsUseGradient() { return _tabsUseGradient; }

  /** No editor tabs when a document has a single editor. */
  boolean isHideTabsIfSingleEditor() { return _hideTabsIfSingleEditor; }
}
