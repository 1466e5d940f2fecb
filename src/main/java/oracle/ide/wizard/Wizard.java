package oracle.ide.wizard;

import javax.swing.Icon;

import oracle.ide.Context;

/**
 * An item of the New gallery: invoking it creates something in the context.
 */
public abstract class Wizard
{
  public abstract String getShortLabel();

  public String getLongLabel()
  {
    return getShortLabel();
  }

  public Icon getIcon()
  {
    return null;
  }

  public boolean isAvailable(Context context)
  {
    return true;
  }

  /** True when the wizard finished. */
  public abstract boolean invoke(Context context);
}
