package oracle.jdevimpl.help;

import oracle.help.library.Library;

/**
 * The library of the IDE's help: the registered help sets, in order, and the Javadoc book.
 */
public class JDevLibrary extends Library
{
}
