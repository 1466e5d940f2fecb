package oracle.ide.net;

/**
 * Gives candidate names, one per call.
 */
public interface NameGenerator
{
  String nextName();
}
