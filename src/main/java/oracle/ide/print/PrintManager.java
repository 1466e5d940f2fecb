/*
 * Acts as the controller for command 16: update enables the action only when a factory is
 * registered for the current view's class or a superclass and that factory allows printing, and
 * handleEvent asks a new factory instance to create output. The factory hands its Printable back
 * through setPrintable during create; the printable then goes to a printer job behind the platform
 * print dialog, using the stored page format when one was set.
 */
package oracle.ide.print;

import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JOptionPane;

import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.view.View;

/**
 * Prints views (command 16): the DocumentPrintFactory registered for the view's class makes a
 * Printable, which is printed after the print dialog.
 */
public class PrintManager implements Controller
{
  private static PrintManager _printManager;

  /**
   * Maps view classes to factory classes; findFactory makes a new factory instance on each lookup.
   */
  private final Map<Class, Class> _factories = new HashMap<Class, Class>();
  private Printable _printable;
  private PageFormat _pageFormat;

  public static synchronized PrintManager getPrintManager()
  {
    if (_printManager == null)
      _printManager = new PrintManager();
    return _printManager;
  }

  public synchronized void registerDocumentPrintFactory(Class viewClass, Class factoryClass)
  {
    _factories.put(viewClass, factoryClass);
  }

  /** The factory for the view's class or its nearest superclass, or null. */
  private synchronized DocumentPrintFactory findFactory(View view)
  {
    // Walks up from the view's class, so a factory for a superclass covers its subclasses unless a
    // closer class is registered; a null view yields null.
    for (Class c = view != null ? view.getClass() : null; c != null; c = c.getSuperclass())
    {
      Class factoryClass = _factories.get(c);
      if (factoryClass != null)
      {
        try
        {
          return (DocumentPrintFactory) factoryClass.newInstance();
        }
        catch (Exception e)
        {
          // an abstract or broken factory: the view cannot be printed
          return null;
        }
      }
    }
    return null;
  }

  public void setPrintable(Printable printable, PageFormat pageFormat)
  {
    _printable = printable;
    _pageFormat = pageFormat;
  }

  public PageFormat getPageFormat()
  {
    return _pageFormat;
  }

  public boolean handleEvent(IdeAction action, Context context)
  {
    if (action.getCommandId() != 16)
      return false;
    DocumentPrintFactory factory = findFactory(context.getView());
    if (factory == null || !factory.isPrintingEnabled(context))
      return true;
    // Cleared first so a factory that supplies nothing leaves no printable from an earlier run;
    // _pageFormat is kept, so an earlier format is reused unless setPrintable replaces it.
    _printable = null;
    factory.create(context);
    if (_printable != null)
    {
      PrinterJob job = PrinterJob.getPrinterJob();
      if (_pageFormat != null)
        job.setPrintable(_printable, _pageFormat);
      else
        job.setPrintable(_printable);
      try
      {
        // A cancelled print dialog skips printing without an error.
        if (job.printDialog())
          job.print();
      }
      catch (PrinterException e)
      {
        e.printStackTrace();
        JOptionPane.showMessageDialog(null, e.toString(), (String) action.getValue(Action.NAME), JOptionPane.ERROR_MESSAGE);
      }
    }
    // True whenever the command is 16, whether or not anything was printed.
    return true;
  }

  public boolean update(IdeAction action, Context context)
  {
    if (action.getCommandId() != 16)
      return false;
    DocumentPrintFactory factory = findFactory(context.getView());
    action.setEnabled(factory != null && factory.isPrintingEnabled(context));
    return true;
  }
}
