// Stand-in for the help engine library (oracle.help): a keyword link between books. The help sets here
// declare none, so books return null where their links are asked for.
package oracle.help.common;

public class AssociativeLink
{
}
