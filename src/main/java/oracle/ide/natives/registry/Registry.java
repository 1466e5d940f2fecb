package oracle.ide.natives.registry;

/**
 * Access to the Windows registry through the native library; made only when it is loaded.
 */
public class Registry
{
}
