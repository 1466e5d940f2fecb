package oracle.jdevimpl.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URL;

import oracle.ide.boot.IdeTestSupport;
import oracle.ide.help.HelpSystem;

import org.junit.BeforeClass;
import org.junit.Test;

public class JavadocBookTest
{
  @BeforeClass
  public static void boot()
  {
    IdeTestSupport.boot();
  }

  /** The help system maps a Javadoc id (prefix, one separator, the page URL) through its Javadoc book. */
  @Test
  public void javadocIdToURL() throws Exception
  {
    JDevHelpSystemImpl help = (JDevHelpSystemImpl) HelpSystem.getHelpSystem();
    String page = "file:/opt/api/java/lang/String.html#length()";
    assertEquals(new URL(page), help.resolveTopicId(JDevHelpSystemImpl.LANGUAGE_HELP_BOOK_NAME + "|" + page));
  }

  /** Ids without the prefix, and a prefix followed by no valid URL, are not the book's. */
  @Test
  public void otherIds()
  {
    JavadocBook book = new JavadocBook();
    assertNull(book.mapIDToURL("f1_helpnav_html"));
    assertNull(book.mapIDToURL(JDevHelpSystemImpl.LANGUAGE_HELP_BOOK_NAME + "|no url"));
  }
}
