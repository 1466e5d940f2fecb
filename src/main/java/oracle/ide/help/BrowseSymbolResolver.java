package oracle.ide.help;

import java.net.URL;

import oracle.ide.Context;

/**
 * Finds the documentation of a language symbol.
 */
public interface BrowseSymbolResolver
{
  public URL resolveBrowseSymbol(Context context, String symbol);
}
