package oracle.ide.print;

import oracle.ide.Context;

/**
 * Makes what to print for a view: create hands a Printable to the PrintManager.
 */
public abstract class DocumentPrintFactory
{
  public abstract void create(Context context);

  public abstract boolean isPrintingEnabled(Context context);
}
