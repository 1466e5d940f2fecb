package oracle.jdevimpl.java.browse;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.model.Project;

/**
 * The field where the symbol to browse is typed. Enter reports an action with no command, so the
 * listener reads the field's text.
 */
final class BrowseSymbolPanel extends JPanel
{
  private final JTextField _field = new JTextField( 30 );

  BrowseSymbolPanel( Project project, final ActionListener listener )
  {
    super( new BorderLayout() );
    add( _field, BorderLayout.CENTER );
    _field.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        listener.actionPerformed( new ActionEvent( BrowseSymbolPanel.this,
                                                   ActionEvent.ACTION_PERFORMED, null ) );
      }
    } );
  }

  JTextField getTextField()
  {
    return _field;
  }

  String getBrowseText()
  {
    return _field.getText().trim();
  }
}
