// Stand-in for the marshalling library: thrown by a getter whose value must not be stored.
package oracle.javatools.marshal;

public class TransientMarker extends RuntimeException
{
}
