package oracle.ide.xml;

/**
 * Tells which node class an XML file opens as (registered with XMLRecognizer).
 */
public interface NodeInfoLoader
{
}
