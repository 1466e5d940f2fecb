package oracle.jdeveloper.deploy.dt;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.ide.layout.ViewId;
import oracle.ide.log.DefaultLogPage;
import oracle.javatools.icons.OracleIcons;

/**
 * The Deployment page of the log window: shows what is logged to the deployment logger.
 */
public class DeployLogPage extends DefaultLogPage
{
  // held so the logger (and the handler added to it) lives as long as the page
  private final Logger _logger = Deployment.getLogger();

  public DeployLogPage()
  {
    super(new ViewId("DeployLogPage", "Deployment"), OracleIcons.getIcon("deploy.png"), true);
    _logger.addHandler(new Handler()
      {
        public void publish(LogRecord record)
        {
          log(record.getMessage());
        }

        public void flush()
        {
        }

        public void close()
        {
        }
      });
  }
}
