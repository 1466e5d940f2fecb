package oracle.jdeveloper.deploy.meta;

/**
 * A kind of platform a module can be deployed to.
 */
public class PlatformType
{
}
