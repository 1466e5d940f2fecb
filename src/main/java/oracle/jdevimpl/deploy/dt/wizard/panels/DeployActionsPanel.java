/*
 * Wizard page that lists the deploy commands built for the IDE context by the main toolkit
 * registry and lets the user pick one. onEntry refills the list each time the page is entered and
 * reselects a command already held by the traversable context. onExit refuses to leave with
 * nothing selected and stores the choice in the context data under DeployCommand's class name.
 */
package oracle.jdevimpl.deploy.dt.wizard.panels;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import oracle.ide.Context;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.jdeveloper.deploy.cmd.DeployCommand;
import oracle.jdeveloper.deploy.dt.wizard.spi.DeployActionsToolkit;
import oracle.jdeveloper.deploy.tk.spi.ToolkitContext;
import oracle.jdevimpl.deploy.dt.wizard.res.Bundle;

/**
 * First page of the deploy wizard: the deploy actions of the element; the one chosen is the
 * wizard's command.
 */
public class DeployActionsPanel extends DefaultTraversablePanel
{
  private final DefaultListModel _model = new DefaultListModel();
  private final JList _list = new JList(_model);

  public DeployActionsPanel()
  {
    setLayout(new BorderLayout());
    JLabel label = new JLabel();
    // Ties the label's text and mnemonic from the bundle to the list.
    ResourceUtils.resLabel(label, _list, Bundle.get("DEPLOY_ACTIONS_DESCRIPTION"));
    _list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    add(label, BorderLayout.NORTH);
    add(new JScrollPane(_list), BorderLayout.CENTER);
    setHelpID("f1_deployactions_html");
  }

  public void onEntry(TraversableContext tc)
  {
    Context context = (Context) tc.get(Context.class);
    ToolkitContext tkContext = (ToolkitContext) tc.get(ToolkitContext.class);
    // At least one DeployActionsToolkit must be built for the context; only the first one is used.
    DeployActionsToolkit actions = tkContext.getMainToolkitRegistry()
      .getBuilder(context, DeployActionsToolkit.class)
      .narrowBuildToolkits(new DeployActionsToolkit[0])[0];
    // Cleared first so entering the page again does not list actions twice.
    _model.clear();
    for (DeployCommand c : actions.getAllActions())
      _model.addElement(c);
    Object chosen = tc.get(DeployCommand.class);
    // A held command not in the list gives indexOf -1, which max turns into 0, so the first action
    // is selected, as it is when nothing is held. On an empty list JList ignores index 0 and
    // nothing is selected.
    _list.setSelectedIndex(chosen != null ? Math.max(0, _model.indexOf(chosen)) : 0);
  }

  public void onExit(TraversableContext tc) throws TraversalException
  {
    Object chosen = _list.getSelectedValue();
    // Nothing selected is refused with the bundle's error text.
    if (chosen == null)
      throw new TraversalException(Bundle.get("DEPLOY_ACTIONS_NONE_ERROR"));
    tc.getData().put(DeployCommand.class.getName(), chosen);
  }
}
