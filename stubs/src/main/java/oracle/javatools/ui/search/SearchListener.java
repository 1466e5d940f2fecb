// Stand-in for the search UI library interface of the same name.
package oracle.javatools.ui.search;

import java.util.EventListener;

public interface SearchListener extends EventListener
{
  void searchPerformed(SearchEvent se);

  void searchCategoryChanged(SearchEvent se);
}
