/*
 * Forwards deployment module events to a wrapped listener, but only events of type 6 or 7 whose
 * archive entry name matches at least one include pattern given to the constructor; all other
 * events are dropped.
 */
package oracle.jdeveloper.deploy;

import oracle.ide.util.Assert;
import oracle.ide.util.ModelUtil;

public class PatternFilter implements DeploymentModuleListener
{
    /**
     * One include filter per constructor pattern, in the same order; an empty pattern array means
     * no event is ever forwarded.
     */
    final oracle.ide.util.PatternFilter[] patterns_;
    final DeploymentModuleListener        delegate_;

    public PatternFilter(String pattern,
                         DeploymentModuleListener listener)
    {
        // The single-pattern form wraps the pattern in a one-element array.
        this(new String[] { pattern }, listener);
    }
    
    public PatternFilter(String[] patterns, DeploymentModuleListener listener)
    {
        delegate_ = listener;
        // A null listener fails this check before any pattern is built.
        Assert.check(delegate_ != null, 
                     "Listener passed into PatternFilter cannot be null");
        
        patterns_ = new oracle.ide.util.PatternFilter[patterns.length];
        for (int i = 0; i < patterns_.length; i++)
        {
            patterns_[i] = oracle.ide.util.PatternFilter.newInclude(patterns[i]);
        }
    }
    
    @Override
    public void moduleChanged(DeploymentModuleEvent deploymentModuleEvent)
    {
        int eventType = deploymentModuleEvent.getType();
        // only these event types carry an archive entry to match against
        if (eventType == 6 ||
            eventType == 7)
        {
            boolean fire = false;
            for (oracle.ide.util.PatternFilter pattern: patterns_)
            {
                String entryName = deploymentModuleEvent.getArchiveEntry().getName();
                Assert.check(ModelUtil.hasLength(entryName), "Archive entry name is null");
                if (pattern.matches(entryName))
                {
                    fire = true;
                    // Stopping at the first match means the delegate is called at most once per
                    // event, however many patterns match.
                    break;
                }
            }
            
            if (fire)
            {
                delegate_.moduleChanged(deploymentModuleEvent);
            }
        }
    }
}
