package oracle.jdeveloper.cmt;

/**
 * A property of a component read from source.
 */
public interface CmtPropertySource extends CmtProperty
{
}
