package oracle.jdevimpl.java.browse;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.help.BrowseSymbolResolver;
import oracle.ide.model.Project;

/**
 * Resolves the Java class names the help system is asked to show (Go to Source): to the class's
 * source file in the context's project, else its class file.
 */
public final class JavaBrowseSymbolResolver implements BrowseSymbolResolver
{
  public URL resolveBrowseSymbol( Context context, String symbol )
  {
    Project project = context != null ? context.getProject() : null;
    return BrowseSymbolDialog.findSymbol( project != null ? project : Ide.getDefaultProject(),
                                          symbol );
  }
}
