// Stand-in for the help engine library (oracle.help): a book cannot be added to a library.
package oracle.help.library;

public class LibraryException extends Exception
{
  public LibraryException(String message)
  {
    super(message);
  }
}
