package oracle.ide;

import oracle.ide.view.View;

/**
 * Gives the main window's title for the active view.
 */
public interface TitleProvider
{
  String getTitle(View view);
}
