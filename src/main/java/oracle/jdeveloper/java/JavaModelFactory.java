package oracle.jdeveloper.java;

import oracle.ide.net.URLPath;
import oracle.jdeveloper.java.provider.CachedFileProvider;
import oracle.jdeveloper.java.provider.JdevProviderContext;

/**
 * Creates the JavaModels: each reads its files through the IDE's nodes and buffers.
 */
public class JavaModelFactory
{
  private static final JavaModelFactory INSTANCE = new JavaModelFactory();

  public static JavaModelFactory getInstance()
  {
    return INSTANCE;
  }

  public JavaModel newInstance( URLPath sourcepath, URLPath classpath )
  {
    return new JavaModel( new CachedFileProvider( new JdevProviderContext( true ), sourcepath,
                                                  classpath ) );
  }
}
