// Stand-in for the naming library: a process-wide naming context held in memory, so that
// modules can bind and look up shared objects without a JNDI provider.
package oracle.javatools.jndi;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public final class Names
{
  private static final Map<String, Object> _bindings = new ConcurrentHashMap<String, Object>();

  private Names()
  {
  }

  /** An initial context; bindings go through bind/lookup of this class. */
  public static InitialContext newInitialContext()
  {
    try
    {
      return new InitialContext(new Hashtable<Object, Object>())
      {
        protected void init(Hashtable<?, ?> environment)
        {
          // no provider: nothing to connect to
        }
      };
    }
    catch (NamingException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public static void bind(Context ic, String name, Object value)
  {
    _bindings.put(name, value);
  }

  public static Object lookup(Context ic, String name)
  {
    return _bindings.get(name);
  }
}
