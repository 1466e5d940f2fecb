package oracle.jdevimpl.help;

import oracle.help.htmlBrowser.HTMLBrowser;
import oracle.help.library.Library;
import oracle.help.topicDisplay.BrowserTopicDisplay;

/**
 * The topic display of the cue card viewer: it shows the cards of a cue card set like topics.
 */
class BrowserCueCardDisplay extends BrowserTopicDisplay
{
  BrowserCueCardDisplay(HTMLBrowser browser, Library library)
  {
    super(browser, library);
  }
}
