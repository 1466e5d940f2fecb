/*
 * Attaches name completion to a text field. Each insert or removal in the field's document
 * recomputes the matches from the class locator and shows them in a popup list just under the
 * field. Keys pressed in the field move the list's selection, and Enter or a double click passes
 * the chosen name to the listener as the command of an ActionEvent. A new popup is made on each
 * update and kept in _popup, which is null whenever none is shown. dispose hides it and detaches
 * the document and key listeners from the field.
 */
package oracle.jdeveloper.dialogs;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.jdeveloper.java.JavaClassLocator;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.filter.ClassNameFilter;

/**
 * Completes class and package names typed in a text field: a list under the field shows the
 * matches; Up and Down choose one, Enter or a double click takes it and reports it to the listener
 * (as the action command).
 */
public final class BrowseHandler2
{
  /**
   * Caps the list: of 250 matches only the first 200 are shown.
   */
  private static final int MAX_MATCHES = 200;

  private final JavaClassLocator _locator;
  private final JTextField _field;
  private final ActionListener _listener;
  private final JList _list = new JList();
  /**
   * Non-null only while a popup is showing; key handling does nothing while it is null.
   */
  private Popup _popup;

  private final DocumentListener _documentListener = new DocumentListener()
  {
    public void insertUpdate( DocumentEvent e )
    {
      update();
    }

    public void removeUpdate( DocumentEvent e )
    {
      update();
    }

    // Attribute changes leave the text as it is, so they trigger no update.
    public void changedUpdate( DocumentEvent e )
    {
    }
  };

  private final KeyListener _keyListener = new KeyAdapter()
  {
    public void keyPressed( KeyEvent e )
    {
      if ( _popup == null )
        return;
      // index is -1 with no selection, so the first Down selects row 0, since min(-1 + 1, count -
      // 1) is 0. Up from row 0 stays at 0, and Down from the last row stays there.
      int index = _list.getSelectedIndex();
      int count = _list.getModel().getSize();
      if ( e.getKeyCode() == KeyEvent.VK_DOWN && count > 0 )
        select( Math.min( index + 1, count - 1 ) );
      else if ( e.getKeyCode() == KeyEvent.VK_UP && count > 0 )
        select( Math.max( index - 1, 0 ) );
      else if ( e.getKeyCode() == KeyEvent.VK_ENTER && index >= 0 )
        choose();
      else if ( e.getKeyCode() == KeyEvent.VK_ESCAPE )
        hide();
      else
        return;
      // Only handled keys are consumed, so every other key still edits the field.
      e.consume();
    }
  };

  private BrowseHandler2( JavaClassLocator locator, JTextField field, ActionListener listener )
  {
    _locator = locator;
    _field = field;
    _listener = listener;
    _field.getDocument().addDocumentListener( _documentListener );
    _field.addKeyListener( _keyListener );
    // The list is reused by every popup, so its mouse listener is added once, here.
    _list.addMouseListener( new MouseAdapter()
    {
      public void mouseClicked( MouseEvent e )
      {
        if ( e.getClickCount() == 2 && _list.getSelectedIndex() >= 0 )
          choose();
      }
    } );
  }

  public static BrowseHandler2 createClassPackageBrowserPopup( JavaManager javaManager,
                                                               JTextField field,
                                                               ActionListener listener )
  {
    return new BrowseHandler2( javaManager.getJavaClassLocator(), field, listener );
  }

  /**
   * The names for the text: with a dot, the subpackages and classes of the package before the
   * last dot; without, the classes whose simple name starts with the text.
   */
  public List<String> getMatches( String text )
  {
    List<String> matches = new ArrayList<String>();
    // The text is split at its last dot. "java.ut" gives package "java" and prefix "ut", so a
    // subpackage util matches as "java.util". "java." gives an empty prefix, so everything
    // directly in java matches.
    int dot = text.lastIndexOf( '.' );
    if ( dot >= 0 )
    {
      String pkg = text.substring( 0, dot );
      String prefix = text.substring( dot + 1 );
      for ( String name : _locator.getPackages( pkg ) )
        if ( name.startsWith( prefix ) )
          matches.add( pkg + "." + name );
      // Classes are added after the subpackages, each group in the locator's order.
      for ( String name : _locator.getClassesInPackage( pkg ) )
        if ( name.startsWith( prefix ) )
          matches.add( pkg + "." + name );
    }
    else if ( text.length() > 0 )
    {
      // Empty text gives no matches rather than every class; prefix is a final copy for the
      // anonymous filter.
      final String prefix = text;
      matches.addAll( _locator.getAllClasses( new ClassNameFilter()
      {
        public boolean acceptClassName( String className, String packageName )
        {
          return className.startsWith( prefix );
        }
      } ) );
    }
    // subList is a view of matches, not a copy.
    return matches.size() > MAX_MATCHES ? matches.subList( 0, MAX_MATCHES ) : matches;
  }

  private void update()
  {
    // The old popup is hidden first, so an empty result or a field that is not showing leaves no
    // popup.
    hide();
    // getLocationOnScreen throws when the component is not showing, so an update is skipped while
    // the field is off screen.
    if ( !_field.isShowing() )
      return;
    List<String> matches = getMatches( _field.getText().trim() );
    if ( matches.isEmpty() )
      return;
    _list.setListData( matches.toArray() );
    // At most ten rows are visible; further rows scroll.
    _list.setVisibleRowCount( Math.min( matches.size(), 10 ) );
    JScrollPane scroller = new JScrollPane( _list );
    Point p = _field.getLocationOnScreen();
    // The popup's top-left corner is the field's screen position moved down by the field's height,
    // so it sits directly under the field.
    _popup = PopupFactory.getSharedInstance().getPopup( _field, scroller, p.x,
                                                        p.y + _field.getHeight() );
    _popup.show();
  }

  private void select( int index )
  {
    _list.setSelectedIndex( index );
    _list.ensureIndexIsVisible( index );
  }

  private void choose()
  {
    // The popup is hidden before the listener runs. If the listener sets the field's text, the
    // document listener calls update again and may show a new popup.
    String name = String.valueOf( _list.getSelectedValue() );
    hide();
    _listener.actionPerformed( new ActionEvent( _field, ActionEvent.ACTION_PERFORMED, name ) );
  }

  private void hide()
  {
    if ( _popup != null )
    {
      _popup.hide();
      _popup = null;
    }
  }

  public void dispose()
  {
    // The list's mouse listener stays attached, but update is no longer called, so no new popup
    // appears.
    hide();
    _field.getDocument().removeDocumentListener( _documentListener );
    _field.removeKeyListener( _keyListener );
  }
}
