/*
 * Gives the Java Print Service lookup one shared printer, PagesPrinter, which tests reach when
 * they ask for print services. A job takes the document's data as a Pageable, asks it for one page
 * after another, draws each page into an off-screen image and adds to the static pagesPrinted
 * counter, which tests read afterwards. The printer offers only the service-formatted Pageable and
 * Printable flavors and supports no attributes. Listener calls are accepted and dropped, so no job
 * events are ever sent.
 */
package oracle.jdevimpl.help;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.Pageable;
import java.awt.print.Printable;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

/**
 * The print service of the tests (registered in META-INF/services): a printer that renders the
 * pages of each job into images and counts them.
 */
public class PagesPrintServiceLookup extends PrintServiceLookup
{
  /** The pages printed so far. */
  static volatile int pagesPrinted;

  /**
   * One instance serves every lookup, so a job's getPrintService returns the same object the
   * lookup handed out.
   */
  private static final PrintService SERVICE = new PagesPrinter();

  public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes)
  {
    // A null flavor matches anything. Asking for PAGEABLE gives the printer, and any flavor other
    // than the two service-formatted ones gives an empty array. The attribute set is not looked
    // at.
    return flavor == null || SERVICE.isDocFlavorSupported(flavor) ? new PrintService[] { SERVICE } : new PrintService[0];
  }

  public PrintService[] getPrintServices()
  {
    return new PrintService[] { SERVICE };
  }

  public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes)
  {
    // No multi-document service is offered, whatever flavors are asked for.
    return new MultiDocPrintService[0];
  }

  public PrintService getDefaultPrintService()
  {
    // Returned as the default, so code that asks this lookup for a default printer gets the test
    // printer.
    return SERVICE;
  }

  private static final class PagesPrinter implements PrintService
  {
    public String getName()
    {
      return "Test Printer";
    }

    public DocPrintJob createPrintJob()
    {
      return new DocPrintJob()
      {
        public PrintService getPrintService()
        {
          return PagesPrinter.this;
        }

        public PrintJobAttributeSet getAttributes()
        {
          // A job reports null here, not an empty set.
          return null;
        }

        public void addPrintJobListener(PrintJobListener listener)
        {
        }

        public void removePrintJobListener(PrintJobListener listener)
        {
        }

        public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes)
        {
        }

        public void removePrintJobAttributeListener(PrintJobAttributeListener listener)
        {
        }

        public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException
        {
          // Any exception while rendering, including one thrown by a Printable, reaches the caller
          // wrapped in a PrintException.
          try
          {
            Pageable pageable = (Pageable) doc.getPrintData();
            // Pages are requested from 0 upward with no upper bound, and getNumberOfPages is never
            // consulted. The loop ends only when a Printable answers something other than
            // PAGE_EXISTS, or when an exception leaves it.
            for (int page = 0; ; page++)
            {
              // A new image is made for every page and is never kept; only the drawing into it
              // matters.
              BufferedImage image = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
              Graphics2D g = image.createGraphics();
              Printable printable = pageable.getPrintable(page);
              // A page counts only if its Printable returns PAGE_EXISTS. For example, a Pageable
              // whose page 3 answers NO_SUCH_PAGE renders pages 0 to 2, adds 3 to the counter, and
              // stops.
              if (printable.print(g, pageable.getPageFormat(page), page) != Printable.PAGE_EXISTS)
                break;
              pagesPrinted++;
            }
          }
          catch (Exception e)
          {
            throw new PrintException(e);
          }
        }
      };
    }

    public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener)
    {
    }

    public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener)
    {
    }

    public PrintServiceAttributeSet getAttributes()
    {
      // This is a new, empty set on each call, so the printer reports no service attributes.
      return new HashPrintServiceAttributeSet();
    }

    public <T extends PrintServiceAttribute> T getAttribute(Class<T> category)
    {
      return null;
    }

    public DocFlavor[] getSupportedDocFlavors()
    {
      return new DocFlavor[] { DocFlavor.SERVICE_FORMATTED.PAGEABLE, DocFlavor.SERVICE_FORMATTED.PRINTABLE };
    }

    public boolean isDocFlavorSupported(DocFlavor flavor)
    {
      // The lookup's flavor filter relies on this check, so these two flavors are the only ones
      // that match.
      return DocFlavor.SERVICE_FORMATTED.PAGEABLE.equals(flavor) || DocFlavor.SERVICE_FORMATTED.PRINTABLE.equals(flavor);
    }

    public Class<?>[] getSupportedAttributeCategories()
    {
      return new Class<?>[0];
    }

    public boolean isAttributeCategorySupported(Class<? extends Attribute> category)
    {
      // Each attribute question answers no or null, so any attribute-dependent choice made by a
      // caller finds nothing to use.
      return false;
    }

    public Object getDefaultAttributeValue(Class<? extends Attribute> category)
    {
      return null;
    }

    public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes)
    {
      return null;
    }

    public boolean isAttributeValueSupported(Attribute attribute, DocFlavor flavor, AttributeSet attributes)
    {
      return false;
    }

    public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes)
    {
      return new HashAttributeSet();
    }

    public ServiceUIFactory getServiceUIFactory()
    {
      return null;
    }
  }
}
