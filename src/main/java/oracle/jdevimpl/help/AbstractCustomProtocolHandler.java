package oracle.jdevimpl.help;

import java.util.ArrayList;
import java.util.List;

import oracle.help.CustomProtocolHandler;

/**
 * A custom link protocol whose value is a path of page names separated by "/", as in
 * "jdevIdeSettings:Environment/Dockable Windows".
 */
abstract class AbstractCustomProtocolHandler implements CustomProtocolHandler
{
  List<String> parseInputString(String value)
  {
    List<String> names = new ArrayList<String>();
    for (String name : value.split("/"))
      if (name.trim().length() > 0)
        names.add(name.trim());
    return names;
  }

  /**
   * The names as an array, or null when there is none.
   */
  String[] parseTranslatableTextList(List<String> names)
  {
    return names.isEmpty() ? null : names.toArray(new String[names.size()]);
  }
}
