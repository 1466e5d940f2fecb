/*
 * Runs a deploy wizard as one dialog driven by a state machine. buildFSM has the start state add
 * itself and the states under it to a fresh FSMBuilder, and newTraversableContext makes the data
 * the pages share. runWizard then walks the machine one page at a time: each OK press exits the
 * current page and, unless its state is final, enters the next page and vetoes the close. When the
 * dialog ends with a true result, the log page may be shown and the DeployCommand stored in the
 * context is executed.
 */
package oracle.jdeveloper.deploy.dt.wizard.spi;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JPanel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.wizard.FSMBuilder;
import oracle.jdeveloper.deploy.cmd.DeployCommand;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.tk.spi.AbstractToolkitBuilder;
import oracle.jdeveloper.deploy.tk.spi.ToolkitContext;
import oracle.jdevimpl.deploy.res.DtArb;
import oracle.jdevimpl.deploy.res.FwkArb;

/**
 * The deploy wizard: the state machine built from its start state, walked page by page in a
 * dialog; finishing shows the deployment log and runs the deploy command chosen on the way.
 */
public class DeployWizardBuilder extends AbstractToolkitBuilder
{
  /**
   * The root of the state tree; each buildFSM call starts again from it, so each run gets its own
   * machine.
   */
  private final DeployWizardState _startState;

  public DeployWizardBuilder(ToolkitContext tkContext, DeployWizardState startState)
  {
    super(tkContext);
    _startState = startState;
  }

  /**
   * The builder is itself the toolkit, so a toolkit lookup for this type yields the builder.
   */
  public Object getToolkit()
  {
    return this;
  }

  public DeployWizardState getStartState()
  {
    return _startState;
  }

  public FSMBuilder buildFSM()
  {
    // A new FSMBuilder per call keeps states added by earlier calls out of this machine.
    FSMBuilder builder = new FSMBuilder();
    _startState.buildState(builder);
    return builder;
  }

  /** The data the pages share: the IDE context, the toolkit context, later the command. */
  public TraversableContext newTraversableContext()
  {
    // Entries are keyed by the class name of their type.
    Namespace data = new Namespace();
    data.put(Context.class.getName(), getToolkitContext().getIdeContext());
    data.put(ToolkitContext.class.getName(), getToolkitContext());
    return new TraversableContext(data);
  }

  /** Shows the wizard; on finish runs the chosen command. False when cancelled. */
  public boolean runWizard()
  {
    final FSMBuilder fsm = buildFSM();
    final TraversableContext tc = newTraversableContext();
    final JPanel content = new JPanel(new BorderLayout());
    final JEWTDialog dialog = new JEWTDialog(Ide.getMainWindow(), DtArb.getString(20), 3);
    // One-element arrays hold the current state and page so the anonymous listener can replace
    // them, since the locals it captures must be final.
    final FSMBuilder.State[] state = { fsm.getStartState() };
    // The first page is entered before setContent, so its component is already in the content
    // panel when the dialog gets it.
    final Traversable[] page = { enter(state[0], tc, content, dialog) };
    dialog.setContent(content);
    dialog.addVetoableChangeListener(new VetoableChangeListener()
      {
        public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException
        {
          // Only a change to Boolean.TRUE is handled; any other new value, null included, returns
          // without a veto.
          if (!Boolean.TRUE.equals(e.getNewValue()))
            return;
          try
          {
            // A TraversalException from onExit becomes a veto carrying its message, so the dialog
            // stays open on the same page.
            page[0].onExit(tc);
          }
          catch (TraversalException te)
          {
            throw new PropertyVetoException(te.getMessage(), e);
          }
          // On a final state nothing is vetoed and the dialog closes.
          if (!state[0].isFinal())
          {
            // The next state's page replaces the current one, and the veto that follows keeps the
            // dialog open to show it.
            state[0] = fsm.next(state[0]);
            page[0] = enter(state[0], tc, content, dialog);
            // stay open on the next page
            throw new PropertyVetoException(null, e);
          }
        }
      });
    // A false result returns without showing the log page or running the command.
    if (!WizardLauncher.runDialog(dialog))
      return false;
    Deployment.maybeShowLogPage();
    // An exception from execute is only printed; runWizard still returns true.
    try
    {
      ((DeployCommand) tc.get(DeployCommand.class)).execute();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return true;
  }

  /**
   * Makes a new page instance on each entry through its no-argument constructor and calls onEntry
   * before taking its component. The panel's children are then replaced, and it is revalidated and
   * repainted so the swap shows.
   */
  private static Traversable enter(FSMBuilder.State state, TraversableContext tc, JPanel content,
                                   JEWTDialog dialog)
  {
    try
    {
      Traversable page = (Traversable) state.getStep().getTraversableClass().newInstance();
      page.onEntry(tc);
      content.removeAll();
      content.add(page.getComponent(), BorderLayout.CENTER);
      content.revalidate();
      content.repaint();
      // The OK button gets one text on a final state and another on all others.
      dialog.setOKButtonText(state.isFinal() ? FwkArb.getString(7) : FwkArb.getString(6));
      return page;
    }
    catch (InstantiationException e)
    {
      // Reflection failures, such as a missing accessible no-argument constructor or an abstract
      // class, are rethrown unchecked, so runWizard declares no checked exception.
      throw new IllegalStateException(e);
    }
    catch (IllegalAccessException e)
    {
      throw new IllegalStateException(e);
    }
  }
}
