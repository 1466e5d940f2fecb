package oracle.jdevimpl.help;

import oracle.help.java.util.ImageLoader;

/**
 * The IDE's loader of images in help pages; pages load their images the default way.
 */
class JDevImageLoader extends ImageLoader
{
}
