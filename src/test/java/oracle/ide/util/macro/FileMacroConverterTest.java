/*
 * Expands ${...} macros in a three-line input with the DOLLAR_BRACES converter. It checks that
 * known names are replaced, an unknown name is kept as written, the empty line stays and each
 * output line ends with the platform separator.
 */
package oracle.ide.util.macro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class FileMacroConverterTest
{
  @Test
  public void expandsMacrosLineByLine()
  {
    Map<String, String> macros = new HashMap<String, String>();
    macros.put("name", "demo");
    macros.put("user.home", "/home/u");
    StringWriter out = new StringWriter();
    assertTrue(FileMacroConverter.getConverter(MacroConverter.DOLLAR_BRACES)
               .expandFile(new StringReader("project ${name}\n\nhome=${user.home} ${unknown}"), out, macros));
    String nl = System.getProperty("line.separator");
    // The input has no final newline, yet the expected output ends with one, because each line is
    // written followed by the separator.
    assertEquals("project demo" + nl + nl + "home=/home/u ${unknown}" + nl, out.toString());
  }
}
