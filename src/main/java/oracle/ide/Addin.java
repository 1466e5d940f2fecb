package oracle.ide;

/**
 * A unit of the program loaded at start from an extension manifest's addins list.
 */
public interface Addin
{
  void initialize();
}
