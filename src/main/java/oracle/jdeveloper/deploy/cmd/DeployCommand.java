/*
 * Wraps a profile, a sequence id and a context as a navigator element whose execute runs that
 * sequence on the profile. Its labels come from the string table and its status tells whether the
 * profile can be deployed. Execute builds the context it deploys with from the stored one, puts
 * the profile in it, and hands it to the deployment manager.
 */
package oracle.jdeveloper.deploy.cmd;

import java.util.Collections;
import java.util.Iterator;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.model.Attributes;
import oracle.ide.model.DefaultAttributes;
import oracle.ide.model.Element;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdevimpl.deploy.res.DtArb;

/**
 * A deploy action on a profile: runs a deployment sequence on it.
 */
public class DeployCommand implements Element
{
  public enum Status
  {
    READY, INCOMPLETE
  }

  private final Profile _profile;
  private final int _sequence;
  private final Context _context;
  private final Attributes _attributes = new DefaultAttributes();

  public DeployCommand(Profile profile, int sequence, Context context)
  {
    _profile = profile;
    _sequence = sequence;
    _context = context;
  }

  public Profile getProfile()
  {
    return _profile;
  }

  public Status getStatus()
  {
    // READY needs a profile and a container that the profile still reaches. The profile holds its
    // container weakly, so a container that was collected, or never set, makes the command
    // INCOMPLETE.
    return _profile != null && _profile.getDataContainer() != null ? Status.READY : Status.INCOMPLETE;
  }

  /** Deploys the profile. */
  public void execute() throws Exception
  {
    // The profile goes into a new Context built from the stored one, so it is not set on _context
    // itself.
    Context context = new Context(_context);
    DeployUtil.setProfile(context, _profile);
    // Any exception from the deployment manager reaches the caller unchanged.
    DeploymentManager.deploy(_sequence, context);
  }

  // ---- Element ----

  public Object getData()
  {
    return this;
  }

  public Attributes getAttributes()
  {
    return _attributes;
  }

  public boolean mayHaveChildren()
  {
    return false;
  }

  public Iterator getChildren()
  {
    return Collections.emptyIterator();
  }

  public String getShortLabel()
  {
    return DtArb.getString(16);
  }

  public String getLongLabel()
  {
    // The long label joins the short label with the profile, so the tooltip names the profile.
    return DtArb.format(19, getShortLabel(), _profile);
  }

  public String getToolTipText()
  {
    return getLongLabel();
  }

  public Icon getIcon()
  {
    return OracleIcons.getIcon("deploy.png");
  }

  public String toString()
  {
    return getShortLabel();
  }
}
