/*
 * Builds a Printable for the help content in the current view and registers it with the IDE print
 * manager, together with a page format that has fixed margins. create chooses the URLs by view
 * type. For a topic editor or content panel it uses the single URL now displayed. For the help
 * center view it uses the context's topics, or the TOC navigator's selection when the context has
 * none. isPrintingEnabled reports which views allow printing. configurePageFormat supplies the
 * margins for each branch of create.
 */
package oracle.jdevimpl.help;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import oracle.help.common.Topic;
import oracle.help.htmlBrowser.HTMLBrowser;
import oracle.help.topicDisplay.TopicDisplay;
import oracle.help.topicDisplay.print.TopicPrintJob;
import oracle.ide.Context;
import oracle.ide.print.DocumentPrintFactory;
import oracle.ide.print.PrintManager;
import oracle.ide.util.Assert;

/**
 * This class implements the DocumentPrintFactory, designed to
 * print out the content of the help topics shown in the current view.
 */
public class HelpTopicDocumentPrintFactory extends DocumentPrintFactory
{
    private Context _context;
    private Printable _printable;
    /**
     * The margin is in Java 2D paper units of 1/72 inch, so 54 is three quarters of an inch on
     * each side.
     */
    private static double PAGE_MARGIN = 54;

    public HelpTopicDocumentPrintFactory()
    {
    }

    /**
     * Create the resource to be printed out, in our case
     * it is a Printable
     * @param   context Context
     */
    public void create(Context context)
    {
        // The context is stored even when it is null, and then nothing is registered.
        _context = context;
        if(_context != null)
        {
            if(_context.getView() instanceof HelpTopicEditor)
            {
              HelpTopicEditor helpTopicEditor = (HelpTopicEditor)_context.getView();
              HTMLBrowser browser = helpTopicEditor.getBrowser();
              URL[] urls = new URL[1];
              // Only the topic now shown is printed, so the array has exactly one URL.
              urls[0] = helpTopicEditor.getTopicDisplay().getCurrentURL();
              _printable = browser.getPrintable(urls);

              PageFormat pf = configurePageFormat();
              PrintManager.getPrintManager().setPrintable(_printable, pf);
            }
            else if(_context.getView() instanceof HelpContentPanel)
            {
              HelpContentPanel helpContentPanel = (HelpContentPanel)_context.getView();
              HTMLBrowser browser = helpContentPanel.getBrowser();
              URL[] urls = new URL[1];
              urls[0] = helpContentPanel.getTopicPanel().getCurrentURL();
              _printable = browser.getPrintable(urls);

              PageFormat pf = configurePageFormat();
              PrintManager.getPrintManager().setPrintable(_printable, pf);
            }
            else if (_context.getView() instanceof HelpCenterWindow.HelpCenterView)
            {
              Class browserClass = null;
              HelpWindow helpWindow = HelpCenterWindow.getInstance().getHelpWindow();

              // fall back to the topic selected in the TOC navigator
              Topic[] topics = HelpContext.getTopics(_context);
              // When the context carries no topics, the single topic selected in the table of
              // contents is printed.
              if (topics == null)
              {
                topics = new Topic[1];
                topics[0] = helpWindow.getTOCNavigator().getCurrentSelection();
              }
              
              if (topics != null && topics.length > 0)
              {
                HTMLBrowser browser = null;
                browser = HelpContentPanel.createHTMLBrowser();
                // With no browser, create returns without registering anything, so any earlier
                // _printable is left as it was.
                if (browser == null)
                return;

                ArrayList urlList = new ArrayList(topics.length);

                for (int i = 0; i < topics.length ;i++)
                {
                  try
                  {
                    // Topics without a target are skipped, and so are targets with malformed URLs,
                    // so the URL array can be shorter than topics or even empty.
                    if (topics[i].hasTarget())
                    {
                      URL url = topics[i].getTarget().getURL();
                      urlList.add(url);
                    }
                  }
                  catch (MalformedURLException e)
                  {}
                }
                URL[] urls = (URL[])urlList.toArray(new URL[urlList.size()]);
                _printable = browser.getPrintable(urls);

                PageFormat pf = configurePageFormat();
                PrintManager.getPrintManager().setPrintable(_printable,pf);
              }
            }

        }
    }

    /**
     * Describe whether printing is enabled for the passed in Context
     * @param   context Context
     */
    public boolean isPrintingEnabled(Context context)
    {
    if (context != null)
    {
        if (context.getView() instanceof HelpWindow)
        {
            HelpWindow helpWindow = (HelpWindow)context.getView();
            // For a help window, the answer is left to the window itself.
            boolean isPPEnabled = helpWindow.isPrintingEnabled();
            return isPPEnabled;
        }

        if(context.getView() instanceof HelpTopicEditor)
        {
            return true;
        }

        if(context.getView() instanceof HelpContentPanel)
        {
            return true;
        }
      }
      return false;
    }

    /**
     * This method prints out the selected Topic by the user.
     * @param   topicDisplay TopicDisplay this is the selected TopicDisplay
     * @param   topics Topic[] this is the list of topics to be printed
     */
    private void printIt(TopicDisplay topicDisplay, Topic[] topics)
    {
    TopicPrintJob printJob = topicDisplay.getTopicPrintJob();

    if(printJob != null)
    {
        // A single topic goes through printTopic, and several go through printTopics as one job.
        if(topics.length == 1)
        {
          printJob.printTopic(topics[0]);
        }
        else
        {
          printJob.printTopics(topics);
        }
    }
    else
    {
        Assert.println("Error in printing printJob == null");
    }
    }

    // Applies fixed margins to the current page format.
    private PageFormat configurePageFormat()
    {
      // The manager's current format is reused so the user's paper size and orientation are kept,
      // and the printer's default page is used only when none is set.
      PageFormat pf=PrintManager.getPrintManager().getPageFormat();
      PrinterJob printerJob = PrinterJob.getPrinterJob();
      if(pf == null)
      {
        pf=printerJob.defaultPage();
      }
      // On US Letter paper, 612 by 792 units, the imageable area becomes x 54, y 54, width 612 -
      // 108 = 504 and height 792 - 108 = 684.
      Paper paper = pf.getPaper();
      double paperWidth = paper.getWidth();
      double paperHeight = paper.getHeight();
      paper.setImageableArea(PAGE_MARGIN,
                             PAGE_MARGIN,
                             paperWidth - (2*PAGE_MARGIN),
                             paperHeight - (2*PAGE_MARGIN));
      // PageFormat.getPaper returns a copy, so the changed margins only take effect once the paper
      // is set back.
      pf.setPaper(paper);
      // validatePage may shrink the imageable area to fit what the printer can really print.
      pf=printerJob.validatePage(pf);
      return pf;
    }
}
