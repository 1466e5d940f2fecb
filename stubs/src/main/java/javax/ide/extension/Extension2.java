// Stand-in for the extension API library: an extension that states which class loader it wants.
package javax.ide.extension;

public interface Extension2 extends Extension
{
  enum PreferredLoader { GLOBAL, ISOLATED }

  PreferredLoader getPreferredLoader();
}
