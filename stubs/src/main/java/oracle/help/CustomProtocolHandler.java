// Stand-in for the help engine library (oracle.help): handles a link "protocol:value" clicked in a
// help page; the browser passes the text after the colon.
package oracle.help;

public interface CustomProtocolHandler
{
  void handleValue(String value);
}
