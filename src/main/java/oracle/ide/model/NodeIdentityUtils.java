package oracle.ide.model;

import java.net.URL;
import java.util.Set;

import oracle.ide.Ide;
import oracle.ide.config.ClientSetting;
import oracle.ide.config.DocumentExtensions;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Assert;

/**
 * This class has assorted node oriented utility methods for determining node identity.
 */
public final class NodeIdentityUtils
{
    /**
     * Return true if URL is that of the given Node class.
     * 
     * @param url The URL to be verified
     * @param nodeClass The class of the node to be verified.
     * @param matchIfCaseInsensitive If true then echo case insensitive match
     * @precondition url != null
     * @precondition nodeClass != null
     * @precondition Node.class.isAssignable(nodeClass)
     */
    public static boolean isNodeClass( URL url,
                                       Class nodeClass,
                                       boolean matchIfCaseInsensitive )
    {
        Assert.precondition(url != null);
        Assert.precondition(nodeClass != null);
        Assert.precondition(Node.class.isAssignableFrom(nodeClass));

        // The suffix is lowercased when the local file system is case-insensitive, so "A.JAVA" and
        // "a.java" give the same key.
        String fileExt = getSuffix( url );
        Set validExtensions = getNodeExtensions( nodeClass,
                                                 matchIfCaseInsensitive );
        // matchIfCaseInsensitive is passed through unchanged to DocumentExtensions, which builds
        // the set the suffix is tested against.
        return validExtensions.contains(fileExt);
    }
    /**
     * Return true if name is that of the given Node class.  Name is a somewhat opaque 
     * "name", it may be a URL (file name) or a simple node name such as Document.getName().
     * 
     * @param name The name of the nodeto be verified
     * @param nodeClass The class of the node to be verified.
     * @param matchIfCaseInsensitive If true then echo case insensitive match
     * @precondition name != null
     * @precondition nodeClass != null
     * @precondition Node.class.isAssignable(nodeClass)
     */
    public static boolean isNodeClass( String name,
                                       Class nodeClass,
                                       boolean matchIfCaseInsensitive)
    {
        Assert.precondition(name != null);
        Assert.precondition(nodeClass != null);
        Assert.precondition(Node.class.isAssignableFrom(nodeClass));

        String suffix = getSuffix(name);
        Set validExtensions = getNodeExtensions(nodeClass,
                                                matchIfCaseInsensitive);
        return validExtensions.contains(suffix);
    }

    /**
     * Return true if URL is that of any of the given node classes.
     * 
     * @param url The URL to be verified
     * @param nodeClasses An array of Node classes to be verified.
     * @param matchIfCaseInsensitive If true then echo case insensitive match
     * @precondition url != null
     * @precondition nodeClasses != null
     */
    public static boolean isNodeClass( URL url,
                                       Class[] nodeClasses,
                                       boolean matchIfCaseInsensitive )
    {
        Assert.precondition(url != null);
        Assert.precondition(nodeClasses != null);

        String fileExt = getSuffix(url);
        Set validExtensions = getNodeExtensions(nodeClasses,
                                                matchIfCaseInsensitive);
        return validExtensions.contains(fileExt);
    }
    
    /**
     * Return true if name is that of any of the given node classes.  Name is a somewhat opaque 
     * "name", it may be a URL (file name) or a simple node name such as Document.getName().
     * 
     * @param name The name of the nodeto be verified
     * @param nodeClasses The array of Node classes to be verified.
     * @param matchIfCaseInsensitive If true then echo case insensitive match
     * @precondition name != null
     * @precondition nodeClasses != null
     */
    public static boolean isNodeClass( String name,
                                       Class[] nodeClasses,
                                       boolean matchIfCaseInsensitive )
    {
        Assert.precondition(name != null);
        Assert.precondition(nodeClasses != null);

        String suffix = getSuffix(name);
        Set validExtensions = getNodeExtensions(nodeClasses,
                                                matchIfCaseInsensitive);
        return validExtensions.contains(suffix);
    }


    /**
     * Return true if URL is that of any of the given node class.
     * 
     * @param urls An array of URLs to be verified
     * @param nodeClass The class of the node to be verified.
     * @param matchIfCaseInsensitive If true then echo case insensitive match
     * @precondition urls != null
     * @precondition nodeClass != null
     * @precondition Node.class.isAssignable(nodeClass)
     */
    public static boolean isNodeClass( URL[] urls,
                                       Class nodeClass,
                                       boolean matchIfCaseInsensitive )
    {
        Assert.precondition( urls != null );
        Assert.precondition( nodeClass != null );
        Assert.precondition( Node.class.isAssignableFrom( nodeClass ) );
        Set validExtensions = getNodeExtensions( nodeClass, matchIfCaseInsensitive );

        // An empty extension set returns false without examining any URL. An empty array also
        // yields false.
        if ( !validExtensions.isEmpty() )
        {
            // Returns on the first URL whose suffix is in the set, so the order of urls does not
            // change the result.
            for ( int i = 0; i < urls.length; i++ )
            {
                if ( validExtensions.contains( getSuffix( urls[i] ) ) )
                    return true;
            }
        }

        return false;
    }

    /**
     * Return true if name is that of any of the given node classes.  Name is a somewhat opaque 
     * "name", it may be a URL (file name) or a simple node name such as Document.getName().
     * 
     * @param name The array of node names to be verified
     * @param nodeClass The class of the node to be verified.
     * @param matchIfCaseInsensitive If true then echo case insensitive match
     * @precondition name != null
     * @precondition nodeClass != null
     * @precondition Node.class.isAssignable( nodeClass )
     */
    public static boolean isNodeClass( String[] names,
                                       Class nodeClass,
                                       boolean matchIfCaseInsensitive )
    {
        Assert.precondition( names != null );
        Assert.precondition( nodeClass != null );
        Assert.precondition( Node.class.isAssignableFrom( nodeClass ) );

        Set validExtensions = getNodeExtensions( nodeClass, matchIfCaseInsensitive );

        // Same short-circuit as the URL array form: empty set or empty array gives false.
        if ( !validExtensions.isEmpty() )
        {
            for ( int i = 0; i < names.length; i++ )
            {
                if ( validExtensions.contains( getSuffix( names[i] ) ) )
                    return true;
            }
        }

        return false;
    }


    /**
     * Return true if URL is that of any of the given node classes.
     * 
     * @param url The array of URLs to be verified
     * @param nodeClass The array of classes of the node to be verified.
     * @param matchIfCaseInsensitive If true then echo case insensitive match
     * @precondition urls != null
     * @precondition nodeClasses != null
     */
    public static boolean isNodeClass( URL[] urls,
                                       Class[] nodeClasses,
                                       boolean matchIfCaseInsensitive )
    {
        Assert.precondition( urls != null );
        Assert.precondition( nodeClasses != null );
        
        Set validExtensions = getNodeExtensions( nodeClasses, matchIfCaseInsensitive );

        // The extensions of all classes are merged into one set, so a URL matches if it fits any
        // of them.
        if ( !validExtensions.isEmpty() )
        {
            for ( int i = 0; i < urls.length; i++ )
            {
                if ( validExtensions.contains( getSuffix( urls[i] ) ) )
                    return true;
            }
        }

        return false;
    }    
    
    /**
     * Return true if name is that of any of the given node classes.  Name is a somewhat opaque 
     * "name", it may be a URL (file name) or a simple node name such as Document.getName().
     * 
     * @param name The array of names to be verified.
     * @param nodeClasses The array of Node classes to be verified.
     * @param matchIfCaseInsensitive If true then echo case insensitive match
     * @precondition name != null
     * @precondition nodeClasses != null
     */
    public static boolean isNodeClass( String[] names,
                                       Class[] nodeClasses,
                                       boolean matchIfCaseInsensitive )
    {
        Assert.precondition( names != null );
        Assert.precondition( nodeClasses != null );        

        Set validExtensions = getNodeExtensions( nodeClasses, matchIfCaseInsensitive );

        // True as soon as any name carries an extension of any of the given classes.
        if ( !validExtensions.isEmpty() )
        {
            for ( int i = 0; i < names.length; i++ )
            {
                if ( validExtensions.contains( getSuffix( names[i] ) ) )
                    return true;
            }
        }

        return false;
    }    

    private static String getSuffix(URL url)
    {
        String fileExt = URLFileSystem.getSuffix(url);

        if (!URLFileSystem.isLocalFileSystemCaseSensitive())
        {
            fileExt = fileExt.toLowerCase();
        }
        return fileExt;
    }

    private static String getSuffix(String name)
    {
        String fileExt;

        // The last dot anywhere in the name is used, and the result keeps the dot. For example,
        // "archive.tar.gz" gives ".gz", and "dir.v2/readme" gives ".v2/readme".
        int dotIndex  = name.lastIndexOf('.');
        if (dotIndex != -1)
            fileExt = name.substring(dotIndex);
        else
            fileExt = "";

        // Lowercasing follows the same rule as getSuffix(URL), so both forms compare alike.
        if (!URLFileSystem.isLocalFileSystemCaseSensitive())
        {
            fileExt = fileExt.toLowerCase();
        }
        return fileExt;
    }       
    
    private static Set getNodeExtensions(Class nodeClass, boolean matchIfCaseInsensitive)
    {
        // The single-class form delegates to the array form, so both apply identical lookup rules.
        return getNodeExtensions(new Class[]{nodeClass}, matchIfCaseInsensitive);
    } 

    private static Set getNodeExtensions(Class[] nodeClasses, boolean matchIfCaseInsensitive)
    {
        ClientSetting clientSetting = ClientSetting.findOrCreate(Ide.getProductID());
        
        DocumentExtensions docExts = 
            (DocumentExtensions) clientSetting.getData("document-extensions-options");
        
        // Created lazily and stored under the same key, so later calls share one
        // DocumentExtensions instance for this product's client setting.
        if (docExts ==  null)
        {
            docExts = new DocumentExtensions();
            clientSetting.putData("document-extensions-options", docExts);
        }
        
        return docExts.getNodeExtensions(nodeClasses, matchIfCaseInsensitive);         
    } 
    

    private NodeIdentityUtils()
    {
    }
}
