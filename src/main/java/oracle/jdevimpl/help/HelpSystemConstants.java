/*
 * Holds command ids, each obtained once from its own name string when the class is initialized.
 * Actions are matched by comparing their command id with these values, as HelpSystemAddin does for
 * CHELP_TOPICS_ID.
 */
package oracle.jdevimpl.help;

import oracle.ide.Ide;

/**
 * Command ids of the help system's actions.
 */
final class HelpSystemConstants
{
  static final int CHELP_TOPICS_ID = Ide.findOrCreateCmdID("oracle.jdevimpl.help.ContextHelpCommand");
  static final int FORWARD_CMD_ID = Ide.findOrCreateCmdID("oracle.jdevimpl.help.ForwardCmd");
  static final int BACKWARD_CMD_ID = Ide.findOrCreateCmdID("oracle.jdevimpl.help.BackwardCmd");
  static final int ADD_FAVORITE_CMD_ID = Ide.findOrCreateCmdID("oracle.jdevimpl.help.AddFavoriteCmd");
  static final int INCREASE_FONT_SIZE_CMD_ID =
    Ide.findOrCreateCmdID("oracle.jdevimpl.help.HelpContentPanel.IncreaseFontSizeCmd");
  static final int DECREASE_FONT_SIZE_CMD_ID =
    Ide.findOrCreateCmdID("oracle.jdevimpl.help.HelpContentPanel.DecreaseFontSizeCmd");
}
