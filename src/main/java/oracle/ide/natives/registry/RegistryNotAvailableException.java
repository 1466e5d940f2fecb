package oracle.ide.natives.registry;

/**
 * The registry cannot be used: the native library is not loaded.
 */
public class RegistryNotAvailableException extends Exception
{
}
