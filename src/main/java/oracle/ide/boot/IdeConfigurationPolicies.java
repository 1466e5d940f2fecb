package oracle.ide.boot;

/**
 * The search policy of extension class loaders: parent, own code sources, imports.
 */
public final class IdeConfigurationPolicies
{
  private IdeConfigurationPolicies()
  {
  }

  public static final String EXTENSION_LOADER_POLICY = "parent-first";
}
