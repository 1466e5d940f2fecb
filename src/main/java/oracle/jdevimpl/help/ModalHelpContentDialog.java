package oracle.jdevimpl.help;

import javax.swing.JDialog;

/**
 * A modal dialog showing help content; the help system records the one showing.
 */
class ModalHelpContentDialog extends JDialog
{
}
