// Stand-in for the help engine library (oracle.help): prints topics through the platform print job.
package oracle.help.topicDisplay.print;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import java.net.MalformedURLException;
import java.net.URL;

import java.util.ArrayList;
import java.util.List;

import oracle.help.common.Topic;
import oracle.help.htmlBrowser.HTMLBrowser;

public class TopicPrintJob
{
  private HTMLBrowser _browser;

  public TopicPrintJob(HTMLBrowser browser)
  {
    _browser = browser;
  }

  public void printTopic(Topic topic)
  {
    printTopics(new Topic[] { topic });
  }

  /**
   * Topics without a URL are left out. Nothing is printed when the user cancels the print dialog.
   */
  public void printTopics(Topic[] topics)
  {
    List<URL> urls = new ArrayList<URL>();
    for (Topic topic : topics)
    {
      try
      {
        if (topic.hasTarget())
          urls.add(topic.getTarget().getURL());
      }
      catch (MalformedURLException e)
      {
        // not printable
      }
    }
    PrinterJob job = PrinterJob.getPrinterJob();
    job.setPrintable(_browser.getPrintable(urls.toArray(new URL[urls.size()])));
    try
    {
      if (job.printDialog())
        job.print();
    }
    catch (PrinterException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
