package oracle.ide.boot;

/**
 * Why an extension class loader or code source was configured.
 */
public final class IdeConfigurationTypes
{
  private IdeConfigurationTypes()
  {
  }

  public static final String ISOLATED_LOADER = "isolated extension loader";
  public static final String MODULAR_BUILD_OUTPUT = "modular build output";
  public static final String EXTENSION_IMPORT = "extension import";
}
