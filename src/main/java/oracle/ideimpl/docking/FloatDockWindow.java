/*
 * Hosts a DockPanel in an undecorated JDialog that floats apart from the main frame, with its own
 * border and title Handlebar so the user can move it by dragging the title and resize it by
 * dragging the border. The constructor only makes the DockPanel, and createWindowUI, which
 * loadLayout calls after the panel's layout is loaded, builds the dialog and registers the host
 * with DockStationImpl. Container and component listeners on the panel and its TitledPanels all
 * lead to visibleCountChanges. That method closes the host when no titled panels remain, hides it
 * when none shows a client, and shows the title bar only for two or more. Mouse events from the
 * root pane resize the window through _nOrient, _ptLastDrag and _bDragging, while those from the
 * title move it, and saveLayout and loadLayout persist the bounds as x, y, width and height.
 */
package oracle.ideimpl.docking;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.MouseEvent;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.MouseInputListener;

import oracle.ide.Ide;
import oracle.ide.IdeConstants;
import oracle.ide.controls.FloatingToolWindow;
import oracle.ide.controls.SmallSquareButton;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.Assert;
import oracle.ide.util.DefaultStructuredPropertyAccess;
import oracle.ide.util.JDK;
import oracle.ide.util.StructuredPropertyAccess;
import oracle.ideimpl.ActiveViewHandlerImpl;
import oracle.ideimpl.controls.dockLayout.DockInsertionPoint;
import oracle.ideimpl.controls.dockLayout.XMLDockLayoutPersistence;
import oracle.ideimpl.docking.controls.Handlebar;
import oracle.javatools.icons.OracleIcons;

/**
 * Intended for floating docking windows.  
 * Contains an inner class for content pane. 
 */
final class FloatDockWindow extends AbstractDockPanelHost
    implements FloatingToolWindow, SwingConstants, MouseInputListener, ActionListener,
      ContainerListener, ComponentListener
{
  /**
   * Name of the property node that saveLayout builds.
   */
  static final String PANEL_NAME = "panel";
  /**
   * Bit flags that getPositionOnBorder ORs together, so a corner is two flags; for example
   * BORDER_NORTH | BORDER_WEST is 5.
   */
  private static final int BORDER_WEST      = 1;
  private static final int BORDER_EAST      = 2;
  private static final int BORDER_NORTH     = 4;
  private static final int BORDER_SOUTH     = 8;
  /**
   * Pixels from the top or bottom (or left or right) edge within which a point on a side border
   * also counts as a corner.
   */
  private static final int CORNER_SIZE      = 15;
  /**
   * Always true, so each drag step is applied to the window at once and a release ends the drag.
   */
  private static final boolean REALTIME_RESIZE = true;
  
  private static final String KEY_X = "x";
  private static final String KEY_Y = "y";
  private static final String KEY_WIDTH = "width";
  private static final String KEY_HEIGHT = "height";

  /**
   * Made once in the constructor and filled by loadLayout before any window UI exists.
   */
  private DockPanel      _dockPanel;
  private Handlebar      _title;
  private SmallSquareButton _buttonClose;
  /**
   * Null until createWindowUI runs, so every method that delegates to the dialog needs that call
   * first.
   */
  private FloatDockUI    _ui;
  /**
   * Owner for the dialog, used only when every client is float on top.
   */
  private JFrame         _frame;
  /**
   * Set by a press on a border position, cleared on release; only while set do border drags
   * resize.
   */
  private boolean        _bDragging;

  /**
   * Only the dock panel is made here; getGUI, the bounds methods and the mouse handlers work only
   * after createWindowUI.
   */
  public FloatDockWindow( JFrame frame )
  {
    _frame = frame;
    createHost();
  }

  public void createWindowUI()
  {
    // isFloatOnTop reads the panel's holders, so the panel content must already be loaded, as
    // loadLayout ensures.
    boolean floatOnTop = isFloatOnTop();
    if ( floatOnTop )
    {
      // A dialog owned by the frame stays in front of it; the ownerless one does not.
      _ui = new FloatDockDialogUI( _frame );
    }
    else
    {
        _ui = new FloatDockDialogUI();
    }
    // BorderLayout lets the title go NORTH and the dock panel CENTER.
    _ui.getContentPane().setLayout( new BorderLayout() );

    // Both helpers use _ui, so they must follow its creation.
    createTitle();
    createBorder();
    
    InputMap imIde = Ide.getIdeInputMap();
    InputMap imMe = _ui.getRootPane().getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
    // With these parents, key strokes not bound in this dialog fall back to the IDE's bindings
    // while focus is inside it.
    imMe.setParent( imIde );
    ActionMap amIde = Ide.getIdeActionMap();
    ActionMap amMe = _ui.getRootPane().getActionMap();
    amMe.setParent( amIde );
    
    // Runs last because visibleCountChanges inside it may hide or close the window, which needs
    // the title and content pane in place.
    attachHost();
  }

  private void createHost()
  {
    Assert.println( _dockPanel!=null, "Host was already created" );
    _dockPanel = new DockPanel();
  }

  private void attachHost()
  {
    DockPanel             dockPanel = getDockPanel();
    
    DockStationImpl       dockStation = DockStationImpl.getInstance();
    dockStation.registerDockPanelHost( this );
    
    ActiveViewHandlerImpl activeViewHandler = dockStation.getActiveViewHandler();
    // Pairs with removeControllerProvider in closeHost.
    activeViewHandler.addControllerProvider( dockPanel, dockStation );
    
    _ui.getContentPane().add( dockPanel, BorderLayout.CENTER );

    //
    // Ensure to update title bar and visibility
    //
    dockPanel.addContainerListener( this );
    // Only titled panels present now get a listener here; later ones get it in componentAdded.
    int titledPanelCount = dockPanel.getTitledPanelCount();
    for( int titledPanelPos = 0; titledPanelPos < titledPanelCount; ++titledPanelPos )
    {
      TitledPanel titledPanel = dockPanel.getTitledPanel( titledPanelPos );
      titledPanel.addComponentListener( this );
    }
    
    //
    // Make sure to sync visibility, this might hide the window!
    //
    visibleCountChanges();
  }

  private void createBorder()
  {
    Color   _fillColor = UIManager.getColor( "Panel.background" );
    Border  innerBorder = BorderFactory.createLineBorder(IdeConstants.COLOR_IDE_LINES);
    // The first border of the compound is the outside, so a 1-pixel line surrounds a 3-pixel band
    // in the panel color; these 4-pixel insets are what getPositionOnBorder treats as border.
    Border  outerBorder = BorderFactory.createLineBorder( _fillColor, ( 3 ) );
    Border  borderBevel = BorderFactory.createCompoundBorder( innerBorder , outerBorder );

    JRootPane rootPane = _ui.getRootPane();

    rootPane.setBorder( borderBevel );
    // The root pane takes events over its border area, where the resize handlers act.
    rootPane.addMouseListener( this );
    rootPane.addMouseMotionListener( this );
  }

  private void createTitle()
  {
    _title = new Handlebar();
    _title.setOrientation(HORIZONTAL);

    // Pressing this button runs whenClose through actionPerformed.
    _buttonClose = new SmallSquareButton(
        OracleIcons.getIcon("extras/small_close.gif"), IdeArb.getString(465) );
    _title.addButton( _buttonClose, 0 );

    // The mouse handlers tell title events from border events by comparing the source with _title.
    _title.addMouseListener( this );
    _title.addMouseMotionListener( this );
    _buttonClose.addActionListener( this );

    _ui.getContentPane().add( _title, BorderLayout.NORTH );
  }

  /**
   * Returns the object that shows the window.
   */
  public Window getGUI()
  {
    // The cast holds because _ui is a FloatDockDialogUI, which is a JDialog.
    return (Window) _ui;
  }

  /**
   * Figures out the size of the window decoration and turns the container size
   * into the client size, or the other way round.
   */
  public void adjustClientSize( Dimension d, boolean bContainerToClient )
  {
    // Decoration is the root pane insets plus the title height on top. With 4-pixel insets and a
    // 20-pixel title, container 300x200 becomes client 292x172 when bContainerToClient is true,
    // and the reverse adds the same amounts.
    Insets  insets = _ui.getRootPane().getInsets();

    insets.top += _title.getSize().height;
    d.width += ( insets.left + insets.right ) * ( bContainerToClient ? -1 : 1 );
    d.height += ( insets.top + insets.bottom ) * ( bContainerToClient ? -1 : 1 );
  }

  /**
   * @see AbstractDockPanelHost#getDockPanel
   */
  @Override
  public DockPanel getDockPanel()
  {
    return _dockPanel;
  }

  /**
   * @see AbstractDockPanelHost#getDockInsertionAt
   */
  @Override
  public DockInsertionPoint getDockInsertionAt( Point pt )
  {
    DockInsertionPoint  dip = null;
    
    // A hidden float returns null, so it never offers an insertion point.
    if ( isVisible() )
    {
        DockPanel           dp = getDockPanel();
        Point               ptLocal = new Point( pt );
        // The point is copied before conversion so the caller's screen point stays unchanged; the
        // dock panel expects its own coordinates.
        SwingUtilities.convertPointFromScreen( ptLocal, dp );
        dip = dp.getDockInsertionAt( ptLocal );
    }

    return dip;
  }

  private void closeHost()
  {
    // The dialog's dispose override also unregisters this host unless the IDE is quitting; the
    // call below unregisters in either case.
    Window parent  = _ui.asWindow();
    parent.dispose();

	DockStationImpl ds = DockStationImpl.getInstance();
    ds.unregisterDockPanelHost( this );

    ActiveViewHandlerImpl activeViewHandler = ds.getActiveViewHandler();
    activeViewHandler.removeControllerProvider( _dockPanel );
  }

  /**
   * Saves the settings of the current window.
   * @param layoutPersistence the XML DOM document.
   * @return a DOM tree.
   */
  @Override
  public StructuredPropertyAccess saveLayout( XMLDockLayoutPersistence layoutPersistence )
  {
    // Writes a "panel" node with the "float" position, the bounds, and the visibility, then lets
    // the dock panel add its own content under it.
    DefaultStructuredPropertyAccess panelNode
      = new DefaultStructuredPropertyAccess( PANEL_NAME );
      
    Point pt = new Point();
    getLocation( pt );
    Dimension d = new Dimension();
    getSize( d );
    
    panelNode.setProperty( "position", "float" );

    panelNode.setProperty( FloatDockWindow.KEY_X, 
                           Integer.toString( pt.x ) );
    panelNode.setProperty( FloatDockWindow.KEY_Y, 
                           Integer.toString( pt.y ) );
    panelNode.setProperty( FloatDockWindow.KEY_WIDTH, 
                           Integer.toString( d.width ) );
    panelNode.setProperty( FloatDockWindow.KEY_HEIGHT, 
                           Integer.toString( d.height ) );
        
    panelNode.setProperty( "visible", Boolean.toString( isVisible() ) );

    DockPanel dockPanel = getDockPanel();
    dockPanel.saveLayout( layoutPersistence, panelNode ); 
        
    return panelNode;
  }

  private static int getAttribute(
    StructuredPropertyAccess  parent, String key, int defaultValue )
  {
    // A missing key yields the default; a value that isn't an integer makes Integer.parseInt throw
    // NumberFormatException out of the load.
    String    property = parent.getProperty( key, null );
    int       ret;
    
    if ( property==null )
    {
      ret = defaultValue;
    }
    else
    {
      ret = Integer.parseInt( property );
    }

    return ret;
  }

  /**
   * Loads settings into the current window.
   * @param layoutPersistence the XML DOM document.
   */
  public void loadLayout(
    XMLDockLayoutPersistence  layoutPersistence, StructuredPropertyAccess parent )
  {
    DockPanel   dockPanel = getDockPanel();
    
    // Panel content is loaded before createWindowUI so isFloatOnTop sees the loaded holders;
    // missing bounds fall back to 0, 0, 100, 100.
    dockPanel.loadLayout( layoutPersistence, parent );
    createWindowUI();

    int         x = getAttribute( parent, KEY_X, 0 );
    int         y = getAttribute( parent, KEY_Y, 0 );
    int         width = getAttribute( parent, KEY_WIDTH, 100 );
    int         height = getAttribute( parent, KEY_HEIGHT, 100 );
    setBounds( x, y, width, height );
  }

  /**
   * Should return true when every titled panels in this FloatDockWindow is 'float on top'
   * otherwise return false
   */
  private boolean isFloatOnTop()
  {
      DockPanel dockPanel = getDockPanel();
      TitledPanel[] allTitledPanels = dockPanel.getAllTitledPanels();
      // Starting at true means a panel with no titled panels or no clients counts as float on top;
      // both loops stop at the first holder that isn't.
      boolean floatOnTop = true;
      for( int i = 0; floatOnTop && i < allTitledPanels.length; ++i )
      {
          TitledPanel titledPanel = allTitledPanels[ i ];
          int clientCount = titledPanel.getClientCount();
          for( int clientPos = 0; floatOnTop && clientPos < clientCount; ++clientPos )
          {
              TitledPanelHolder holder = titledPanel.getHolder( clientPos );
              floatOnTop = floatOnTop && holder.isFloatOnTop();
          }
      }
      return floatOnTop;
  }

  private Handlebar getHandlebar()
  {
    return _title;
  }

  private void whenClose()
  {
	DockStationImpl     ds = DockStationImpl.getInstance();
      
    // The same context value opens the event context, is passed to each closePanel, and is removed
    // in finally even if a close throws.
    ds.addDockableEventContext( 20 );
    try
    {
      DockPanel           dp = getDockPanel();
      TitledPanel[]       allTP = dp.getAllTitledPanels();
      int                 n = allTP.length;
      for( int i=0; i<n; ++i )
      {
        TitledPanel     tp = allTP[i];

        // allTP is taken before any close, so each entry is checked against the panel's current
        // content and skipped once it is gone.
        if( -1 != dp.indexOfTitledPanel( tp ) )
        {
          tp.closePanel( 20 );
        }
      }
    }
    finally
    {
      ds.removeDockableEventContext( 20 );
    }
    
    // Closing the panels may already have closed the host through componentRemoved; hiding is
    // applied regardless.
    hide();
  }

  @Override
  public void actionPerformed( ActionEvent e )
  {
    // Only the close button has this listener registered, and the source check keeps other sources
    // from closing.
    if ( e.getSource() == _buttonClose )
    {
      whenClose();
    }
  }

  private boolean isVisible()
  {
    return _ui.asWindow().isVisible();
  }

  private void hide()
  {
    _ui.asWindow().setVisible( false );
  }

  /**
   * These accessors delegate to the dialog and so need createWindowUI to have run.
   */
  public Dimension getSize( Dimension  rv )
  {
    return _ui.asWindow().getSize( rv );
  }

  public void setSize( int x, int y )
  {
    _ui.asWindow().setSize( x, y );
  }
  
  public Point getLocation( Point  rv )
  {
    return _ui.asWindow().getLocation( rv );
  }
  
  private void setLocation( int x, int y )
  {
    _ui.asWindow().setLocation( x, y );
  }

  public Rectangle  getBounds()
  {
    return _ui.asWindow().getBounds();
  }
  
  public void setBounds( int x, int y, int width, int height )
  {
    _ui.asWindow().setBounds( x, y, width, height );
  }

  public void validate()
  {
    _ui.asWindow().validate();
  }

  @Override
  public void componentAdded( ContainerEvent e )
  {
    Component titledPanel = e.getChild();
    // The child's show and hide events then re-run visibleCountChanges through componentShown and
    // componentHidden.
    titledPanel.addComponentListener( this );
    visibleCountChanges();
  }

  @Override
  public void componentRemoved( ContainerEvent e )
  {
    Component titledPanel = e.getChild();
    // Removes the listener added in componentAdded or attachHost.
    titledPanel.removeComponentListener( this );

    // Ensure to update host title+visibility, and dispose when the user
    // hides or removes all tabs (the window will no longer be visible).
    visibleCountChanges();
  }

  @Override
  public void componentResized( ComponentEvent e )
  {
    // nothing for now
  }

  @Override
  public void componentMoved( ComponentEvent e )
  {
    // nothing for now
  }

  @Override
  public void componentShown( ComponentEvent e )
  {
    // Update multi-tab states.
    visibleCountChanges();
  }

  @Override
  public void componentHidden( ComponentEvent e )
  {
    // Update multi-tab states.
    visibleCountChanges();
  }

  //
  // Update multi-tab states.
  //
  private void visibleCountChanges()
  {
	// Counts titled panels, not clients: one panel with three visible clients gives 1 and hides
	// the handlebar, while two panels with any visible client give 2 and show it.
	DockPanel dockPanel = getDockPanel();
    int titledPanelCount = dockPanel.getTitledPanelCount();
    if ( titledPanelCount == 0 )
    {
      // This float is now empty, get rid of it
      closeHost();
    }
    else
    {
      // Count the number of titled panels that have visible children.
      int visibleCount = 0;
      for( int i = 0; i < titledPanelCount; ++i )
      {
    	TitledPanel titledPanel = dockPanel.getTitledPanel( i );
        if ( titledPanel.getVisibleCount() > 0 )
        {
          ++visibleCount;
        }
      }

      DockStationImpl ds = DockStationImpl.getInstance();
      switch( visibleCount )
      {
        case 0:
          ds.setFloatVisible( this, false );
          break;
          
        case 1:
          setMultiHost( false );
          ds.setFloatVisible( this, true );
          break;
          
        default:
          setMultiHost( true );
          ds.setFloatVisible( this, true );
          break;
      }
    }
  }

  private void setMultiHost( boolean bMulti )
  {
    // The handlebar holds the close button and the move area, so a single-panel float has neither.
    getHandlebar().setVisible( bMulti );
  }

  @Override
  public void mouseClicked( MouseEvent e )
  {
    // do nothing at the moment
  }

  @Override
  public void mouseEntered( MouseEvent e )
  {
    // do nothing at the moment
  }

  @Override
  public void mouseDragged( MouseEvent e )
  {
    // Any source other than the title is the root pane, so it is handled as a border event.
    if ( e.getSource() != _title )
    {
      borderMouseDragged( e );
    }
    else
    {
      titleMouseDragged( e );
    }
  }

  @Override
  public void mouseExited( MouseEvent e )
  {
    if ( e.getSource() != _title )
    {
      borderMouseExited();
    }
  }

  @Override
  public void mouseMoved( MouseEvent e )
  {
    if ( e.getSource() != _title )
    {
      borderMouseMoved( e );
    }
  }

  @Override
  public void mousePressed( MouseEvent e )
  {
    if ( e.getSource() != _title )
    {
      borderMousePressed( e );
    }
    else
    {
      titleMousePressed( e );
    }
  }

  @Override
  public void mouseReleased( MouseEvent e )
  {
    if ( e.getSource() != _title )
    {
      borderMouseReleased();
    }
  }

  /**
   * Returns BORDER flags or 0 for the interior. On a 200x150 root pane with 4-pixel insets, (2,10)
   * gives WEST and, since 10 < 15, NORTH: 5. (100,2) gives only NORTH, 4, and (100,100) gives 0.
   */
  private int getPositionOnBorder( Point pt )
  {
    JRootPane  rp = _ui.getRootPane();
    Dimension  dim = rp.getSize();
    Insets     ins = rp.getInsets();
    
    //
    // First, locate possible x location
    //
    int        nxRet = 0;
    
    //
    // First we get the basic test
    //
    if ( pt.x < ins.left )
    {
      // West is either set or not
      nxRet |= BORDER_WEST;
    }
    else if ( pt.x > dim.width - ins.right )
    {
      nxRet |= BORDER_EAST;
    }
    
    //
    // We have an X range, calculate if we are on the N or S.
    //
    if ( nxRet != 0 )
    {
      // Widens the corner zone CORNER_SIZE pixels along the side edge.
      if ( pt.y < CORNER_SIZE )
      {
        nxRet |= BORDER_NORTH;
      }
      else if ( pt.y > dim.height - CORNER_SIZE )
      {
        nxRet |= BORDER_SOUTH;
      }
    }
    
    //
    // Now locate possible y location
    //
    int        nyRet = 0;
    
    //
    // First we get the basic test
    //
    if ( pt.y < ins.top )
    {
      // North is either set or not
      nyRet |= BORDER_NORTH;
    }
    else if ( pt.y > dim.height - ins.bottom )
    {
      nyRet |= BORDER_SOUTH;
    }
    
    //
    // We have an Y range, calculate if we are on the W or E.
    //
    if ( nyRet != 0 )
    {
      if ( pt.x < CORNER_SIZE )
      {
        nyRet |= BORDER_WEST;
      }
      else if ( pt.x > dim.width - CORNER_SIZE )
      {
        nyRet |= BORDER_EAST;
      }
    }
    
    // Both passes can mark the same corner; OR merges them without change.
    return nxRet | nyRet;
  }

  /**
   * The else-if tests never set WEST with EAST or NORTH with SOUTH, so any other value, including
   * 0, gives the default cursor.
   */
  private static int borderToCursor( int nOrient )
  {
    switch( nOrient )
    {
      case BORDER_NORTH:
        return Cursor.N_RESIZE_CURSOR;
      case BORDER_SOUTH:
        return Cursor.S_RESIZE_CURSOR;

      case BORDER_WEST:
        return Cursor.W_RESIZE_CURSOR;
      case BORDER_NORTH | BORDER_WEST:
        return Cursor.NW_RESIZE_CURSOR;
      case BORDER_SOUTH | BORDER_WEST:
        return Cursor.SW_RESIZE_CURSOR;
        
      case BORDER_EAST:
        return Cursor.E_RESIZE_CURSOR;
      case BORDER_NORTH | BORDER_EAST:
        return Cursor.NE_RESIZE_CURSOR;
      case BORDER_SOUTH | BORDER_EAST:
        return Cursor.SE_RESIZE_CURSOR;
    }
    
    return Cursor.DEFAULT_CURSOR;
  }

  /**
   * _ptLastDrag holds the screen position of the last applied drag point; _nOrient holds the flags
   * captured at press and is fixed for the whole drag.
   */
  private Point  _ptLastDrag = new Point();
  private int    _nOrient;
  
  
  private void setDragLastPosition( int nxInComponent, int nyInComponent )
  {
    _ptLastDrag.setLocation( nxInComponent, nyInComponent );
    // Stored in screen coordinates so getDragOffset still compares correctly after setBounds has
    // moved the window.
    SwingUtilities.convertPointToScreen( _ptLastDrag, 
                                         _ui.asWindow() );
  } 
  
  private void setDragLastPosition( Point ptInComponent )
  {
    setDragLastPosition( ptInComponent.x, ptInComponent.y  );
  }
    
  private Point getDragOffset( Point pt )
  {
    // The point is copied so the event's own point stays in window coordinates. Example: last
    // (500,300) and the converted point (510,295) give offset (10,-5).
    pt = new Point( pt );
    SwingUtilities.convertPointToScreen( pt, 
                                         _ui.asWindow() );
    pt.x -= _ptLastDrag.x;
    pt.y -= _ptLastDrag.y;
    
    return pt;
  }

  private void borderMouseMoved( MouseEvent e )
  {
    Point   pt = e.getPoint();
    int     n  = getPositionOnBorder( pt );
    
    Cursor  cursor = Cursor.getPredefinedCursor( borderToCursor( n ) );
    _ui.getRootPane().setCursor( cursor );
  }

  private void borderMouseExited()
  {
    Cursor  cursor = Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR );
    _ui.getRootPane().setCursor( cursor );
  }

  private void borderMousePressed( MouseEvent e )
  {
    Point pt = e.getPoint();
    int   n = getPositionOnBorder( pt );
    
    // A press in the interior (0) starts no resize.
    if ( n != 0 )
    {
      setDragLastPosition( pt );
      _nOrient = n;
      _bDragging = true;
    }
  }

  private void borderMouseDragged( MouseEvent e )
  {
    if ( _bDragging )
    {
      Point     ptNew  = e.getPoint();

      //
      // Get the difference to the last drag position, in screen
      // coordinates since the window itself moves while resizing.
      //
      Point     ptDiff = getDragOffset( ptNew );
      Dimension dMin   = _ui.asWindow().getMinimumSize();
      Rectangle r      = getBounds();

      //
      // Modify the rectangle
      //
      if ( ( _nOrient & BORDER_EAST ) != 0 )
      {
        int nNewSize = r.width + ptDiff.x;
        if ( nNewSize < dMin.width )
        {
          nNewSize = dMin.width;
        }
        r.width = nNewSize;
      }
      
      if ( ( _nOrient & BORDER_WEST ) != 0 )
      {
        // West and north keep the opposite edge fixed. Example: width 300, minimum 120, dx +200
        // gives 100, which is clamped to 120. dx then becomes 180, so x moves by 180 and the right
        // edge stays put.
        int nNewSize = r.width - ptDiff.x;
        if ( nNewSize < dMin.width )
        {
          nNewSize = dMin.width;
          ptDiff.x  = r.width - nNewSize;
        }

        r.width  = nNewSize;
        r.x     += ptDiff.x;
      }
      
      if ( ( _nOrient & BORDER_SOUTH ) != 0 )
      {
        int nNewSize = r.height + ptDiff.y;
        
        if ( nNewSize < dMin.height )
        {
          nNewSize = dMin.height;
        }
        r.height = nNewSize;
      }

      if ( ( _nOrient & BORDER_NORTH ) != 0 )
      {
        int nNewSize = r.height - ptDiff.y;
        
        if ( nNewSize < dMin.height )
        {
          nNewSize  = dMin.height;
          ptDiff.y  = r.height - nNewSize;
        }

        r.height  = nNewSize;
        r.y      += ptDiff.y;
      }

      //
      // Set the new size
      //
      if ( REALTIME_RESIZE )
      {
        // Update the last position, if this doesn't change on next move,
        // you know the size has reached its minimum.
        setDragLastPosition( ptNew );

        // Set the new position
        setBounds( r.x, r.y, r.width, r.height );
        validate();
      }
    }
  }

  private void borderMouseReleased()
  {
    // if we have a dragging in progress then ...
    if ( _bDragging )
    {
      if ( REALTIME_RESIZE )
      {// real time resize so stop tracking
        // After this, root pane moves only change the cursor.
        _bDragging = false;
      }
    }
  }

  private Point _ptDraggedFrom;
  private Point _ptMovedFrom;
  
  private void titleMousePressed( MouseEvent e )
  {
    // The press point in screen coordinates and the window location are saved; each drag moves the
    // window by the screen distance from the press.
    _ptDraggedFrom  = new Point( e.getPoint() );
    SwingUtilities.convertPointToScreen( _ptDraggedFrom, _ui.asWindow() );
    _ptMovedFrom = new Point(); getLocation( _ptMovedFrom );
  }

  private void titleMouseDragged( MouseEvent e )
  {
    Toolkit   tk = Toolkit.getDefaultToolkit();
    EventQueue eq = tk.getSystemEventQueue();
    
    // Only move when no further event with the same ID is pending.
    // If the event was consumed, we bail out as well.
    if ( ( null == eq.peekEvent( e.getID() ) ) && !e.isConsumed() )
    {
      Point ptClient = e.getPoint();

      // Move to the current moving client point
      SwingUtilities.convertPointToScreen( ptClient, _ui.asWindow() );

      setLocation( _ptMovedFrom.x + ( ptClient.x-_ptDraggedFrom.x ),
                   _ptMovedFrom.y + ( ptClient.y-_ptDraggedFrom.y ) );
    }
  }
  
  /**
   * The dialog shown for the float is undecorated, so the host's own border and handlebar are its
   * only frame.
   */
  private class FloatDockDialogUI extends JDialog implements FloatDockUI
  {
    public FloatDockDialogUI()
	{
		setUndecorated(true);
	}

    public FloatDockDialogUI( Frame frame )
    {
      super( frame );
      setUndecorated(true);
    }

    @Override
    public FloatDockWindow getFloatDockWindow()
    {
      return FloatDockWindow.this;
    }

    @Override
    public Window asWindow()
    {
      return this;
    }

    @Override
    public boolean isFocusable()
    {
        // The dialog itself reports not focusable; show() then passes focus from the dock panel to
        // the next component.
        return false;
    }

    /**
     * Used only when JDK.HAS_BUG_4390137 is set.
     */
    private boolean   _bIsVisible = false;
    private Dimension _dimSaved = new Dimension( 0, 0 );

    @Override
    public boolean isVisible()
    {
      if ( JDK.HAS_BUG_4390137 )
      {
        return _bIsVisible;
      }
      else
      {
        return super.isVisible();
      }
    }

    @Override
    public void setSize( Dimension size )
    {
      if ( JDK.HAS_BUG_4390137 )
      {
        _dimSaved.setSize( size );
        super.setSize( size );
      }
      else
      {
        super.setSize( size );
      }
    }

    @Override
    public void setVisible( boolean bVisible )
    {
      // With the flag set, hiding saves the size and shrinks the dialog to 0x0 rather than calling
      // setVisible(false). Showing restores the saved size, for example 300x200, and calls
      // super.setVisible(true) only when the window isn't already showing.
      if ( JDK.HAS_BUG_4390137 )
      {
        if ( bVisible != _bIsVisible )
        {
          if ( bVisible )
          {
            setSize( _dimSaved );

            // Only call when the component is _currently_ not visible
            if ( !super.isVisible() )
            {
              super.setVisible( true );
            }
          }
          else
          {
            _dimSaved.setSize( getSize() );

            super.setSize( 0, 0 );
          }

          _bIsVisible = bVisible;
        }
      }
      else
      {
        super.setVisible( bVisible );
      }
    }

    @Override
    public Dimension getMinimumSize()
    {
      // The minimum width comes from the dock panel alone; the height adds the title. A 150x100
      // panel with a 20-pixel title gives 150x120.
      Dimension dPanel = FloatDockWindow.this.getDockPanel().getMinimumSize();
      Dimension dTitle = FloatDockWindow.this.getHandlebar().getMinimumSize();
  
      dPanel.height += dTitle.height;
  
      return dPanel;
    }

    @Override
    public Dimension getPreferredSize()
    {
      // Asks the dialog's layout manager directly for the size its contents want.
      return getLayout().preferredLayoutSize( this );
    }

    @Override
    public void dispose()
    {
      // While the IDE is quitting, the host stays registered with the dock station.
      if ( ! Ide.isQuitting() )
      {
        DockStationImpl.getInstance().unregisterDockPanelHost( FloatDockWindow.this );
      }
      super.dispose();
    }

    @Override
    public void show()
    {
      super.show();

      Component c = getFocusOwner();
      // A null focus owner or the dialog itself means no inner component has focus yet.
      if ( c == this || c == null )
      {
        // Nothing inside has the focus yet, so move it on from the
        // dock panel that holds the docked windows.
        JComponent jc = FloatDockWindow.this.getDockPanel();
        if(jc != null)
           jc.transferFocus();
      }
    }
  }
}
