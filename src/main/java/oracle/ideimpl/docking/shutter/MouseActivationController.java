package oracle.ideimpl.docking.shutter;

import java.awt.Component;
import java.awt.Container;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import oracle.ide.Ide;
import oracle.ide.controls.GlobalMouseDispatcher;
import oracle.ide.util.Assert;
import oracle.ide.view.TitledContainer;
import oracle.ideimpl.docking.TitledPanelHolder;

/**
 * State machine that raises and retracts a shutter panel from tab mouse and drag events. It uses
 * one one-shot Swing timer for delayed transitions, and a global mouse listener to catch presses
 * and exits outside the tab.
 */
public final class MouseActivationController {
  //---------------------------------------------------------
  // Private constants
  //---------------------------------------------------------
  private static final int STATE_NORMAL          = 0;
  private static final int STATE_RAISED          = 1;
  private static final int STATE_RAISE_PENDING   = 2;
  private static final int STATE_RERAISE_PENDING = 3;
  private static final int STATE_HIDE_PENDING    = 4;

  private static final int DEFAULT_RAISE_DELAY_MSEC           =  400;
  private static final int DEFAULT_RERAISE_DELAY_MSEC         =  125;
  private static final int DEFAULT_HIDE_DELAY_MSEC            =  400;

  // Minimum time after an automatic raise before a press on the tab
  // hides the panel again.
  private static final int DEFAULT_HIDE_TOGGLE_DELAY_MSEC = 500;

  private static final int DEFAULT_AUTO_EXTEND_RAISE_DELAY_MSEC = 400;


  //---------------------------------------------------------
  // Private data members
  //---------------------------------------------------------
  private final EventListener       _eventListener = new EventListener();

  /**
   * The current state.
   */
  private int _state;

  /**
   * Timer used for both raise and hide.
   */
  private Timer _timer;

  private ShutterTab        _shutterTab;
  private TitledPanelHolder _holder;

  /**
   * Set to the current time only by a timer-driven raise. Every setState clears it to 0, so after
   * any other transition the hide-toggle check in mousePressed passes at once.
   */
  private long _autoRaiseTime;

  //---------------------------------------------------------
  // Assertion support
  //---------------------------------------------------------
  private transient boolean _listening;

  /**
   * If this flag is true, then the controller is used for automatic
   * panel extension.
   */
  private boolean forAutoExpand;

  private int raiseDelay = DEFAULT_AUTO_EXTEND_RAISE_DELAY_MSEC;



  public MouseActivationController()
  {
    this(false);
  }


  public int raiseDelay()
  {
    return raiseDelay;
  }

  /**
   * Sets how much the controller waits in milliseconds before
   * the panel gets raised from the mouse entrance into the
   * tab. Do not set to 0 unless you want the panel to
   * pop up whenever the mouse just flies over the tab.
   */
  public void raiseDelay(int newValue)
  {
    raiseDelay = newValue;
  }

  /**
   * Starts the hide countdown from any state. When it fires, the panel is retracted if a tab is
   * held and the state returns to NORMAL.
   */
  public void reset()
  {
    stopTimer();
    startHideTimer();
  }


  public MouseActivationController(boolean forAutoExpand)
  {
    this.forAutoExpand = forAutoExpand;
  }


  /**
   * Ignored unless idle; otherwise it behaves like the pointer resting on the tab.
   */
  public void raiseInHolder(final ShutterTab shutterTab, final TitledPanelHolder holder)
  {
    if (getState() == STATE_NORMAL)
    {
      _shutterTab = shutterTab;
      _holder = holder;
      startRaiseTimer();
    }
  }
  /**
   * Only a raised panel follows the pointer to another tab, using the shorter reraise delay (125
   * ms by default).
   */
  public void mouseEntered(final ShutterTab shutterTab, final TitledPanelHolder holder)
  {
    switch (getState()) {
      case STATE_NORMAL:
      case STATE_RAISE_PENDING:
      case STATE_HIDE_PENDING:
        /* Ignore */
        break;
      case STATE_RAISED:
        if (_shutterTab != shutterTab || _holder != holder) {
          _shutterTab = shutterTab;
          _holder = holder;
          startReraiseTimer();
        }
        break;
      case STATE_RERAISE_PENDING:
        /* Shouldn't happen */
      default:
        assertUnexpectedState();
        break;
    }
  }

  /*
   * The mouse position as it was last time, this is used
   * to compute the delta in distance from that last time to
   * now. This allows us to determine whether the mouse
   * stopped over a viable tab.
   */
  private Point _lastMousePosition = null;

  public void mouseMoved(final ShutterTab shutterTab, final TitledPanelHolder holder)
  {
    switch (getState())
    {
    case STATE_NORMAL:
      // "The mouse must have stopped above a tab"
      Point presentMouseLocation = MouseInfo.getPointerInfo().getLocation();
      // The first sample, or a move onto a different tab or holder, only records a position; a
      // stop is judged between two samples over the same target.
      if (_lastMousePosition == null)
      {
        _lastMousePosition = presentMouseLocation;
        _shutterTab = shutterTab;
        _holder = holder;
      }
      else if (_shutterTab != shutterTab || _holder != holder)
      {
        _shutterTab = shutterTab;
        _holder = holder;
        _lastMousePosition = presentMouseLocation;
      }
      else 
      { 
        double dist = _lastMousePosition.distance(presentMouseLocation.getX(), presentMouseLocation.getY());
        // Threshold is 2.0 pixels between two samples. A move from (100,100) to (101,101) is about
        // 1.41 and counts as a stop; a move to (102,100) is exactly 2 and keeps sampling.
        if (dist < DELTA_IN_DISTANCE_THAT_SIGNIFIES_STOP)
        {
          // Cleared so the next move after the raise starts a fresh sample instead of comparing
          // against a stale point.
          _lastMousePosition = null;
          startRaiseTimer();
        }
        else 
        {
          _lastMousePosition = presentMouseLocation;
        }
      }
      break;
    // Every move restarts the delay, so the raise fires only once the pointer has rested for the
    // whole delay.
    case STATE_RAISE_PENDING:
      stopTimer();
      _shutterTab = shutterTab;
      _holder     = holder;
      startRaiseTimer();
      break;

    case STATE_RERAISE_PENDING:
      stopTimer();
      _shutterTab = shutterTab;
      _holder     = holder;
      startReraiseTimer();
      break;
    
    // Movement while a hide is pending cancels it. Back in RAISED, mouseEntered starts a reraise
    // only if the target changed.
    case STATE_HIDE_PENDING:
      stopTimer();
      setState(STATE_RAISED);
      mouseEntered(shutterTab, holder);
      break;
      
    default:
      mouseEntered(shutterTab, holder);
    }


  }

  /**
   * Leaving before a pending reraise fires keeps the panel RAISED. The target fields keep the tab
   * and holder stored by mouseEntered.
   */
  public void mouseExited(final ShutterTab shutterTab)
  {
    switch (getState())
    {
    case STATE_RAISE_PENDING:
      stopTimer();
      _shutterTab = null;
      _holder = null;
      setState(STATE_NORMAL);
      break;

    case STATE_RERAISE_PENDING:
      stopTimer();
      setState(STATE_RAISED);
      break;
    }
  }

  public void mousePressed(final ShutterTab shutterTab, final TitledPanelHolder holder)
  {
    // Presses pass 4 to raisePanel and retractPanel; timer- and drag-driven calls pass 0.
    final int flags = 4;

    switch (getState())
    {
    case STATE_NORMAL:
      // "The mouse panel must have stopped above a tab and the user click it"
      _shutterTab = shutterTab;
      _holder = holder;
      _shutterTab.raisePanel(_holder, flags);

      setState(STATE_RAISED);
      // While raised, the global listener retracts the panel on presses outside it and starts the
      // hide timer on exits. It is removed whenever the state returns to NORMAL through a retract.
      addGlobalMouseListener();

      break;

    case STATE_RAISED:
      // "The panel must be raised by the user has clicked on the tab"
      ShutterPanel shutterPanel = ShutterManager.getInstance().getShutterPanel();
      boolean isAccessible = shutterPanel.isClientAccessible(holder);
      if (isAccessible && _shutterTab.isSelected())
      {
        // This check has the effect of ignoring mouse pressed events
        // very early after the tab has been opened.
        if ((System.currentTimeMillis() - _autoRaiseTime) > getHideToggleDelay())
        {
          removeGlobalMouseListener();
          _shutterTab.retractPanel(flags);
          _shutterTab = null;
          _holder = null;
          setState(STATE_NORMAL);
        }
      }
      else
      {
        _shutterTab = shutterTab;
        _holder     = holder;
        _shutterTab.raisePanel(_holder, flags);
      }
      break;

    case STATE_RAISE_PENDING:
      stopTimer();
      addGlobalMouseListener();
      _shutterTab = shutterTab;
      _holder     = holder;
      // The state becomes RAISED even if raisePanel throws, so it stays consistent with the global
      // listener just added.
      try
      {
        _shutterTab.raisePanel(_holder, flags);
      }
      finally
      {
        setState(STATE_RAISED);
      }
      break;

    case STATE_RERAISE_PENDING:
    case STATE_HIDE_PENDING:
      // "It was pressed while it was re-raising or going to be hidden,
      // please raise it"
      stopTimer();
      _shutterTab = shutterTab;
      _holder     = holder;
      try
        {
          _shutterTab.raisePanel(_holder, flags);
        }
      finally
        {
          setState(STATE_RAISED);
        }
      break;
    }
  }

  public void dragEnter(final ShutterTab shutterTab, final TitledPanelHolder holder)
  {
    switch (getState())
    {
    case STATE_NORMAL:
      _shutterTab = shutterTab;
      _holder = holder;
      _shutterTab.raisePanel(_holder, 0);

      setState(STATE_RAISED);

      break;

    case STATE_RAISED:
      if (_shutterTab != shutterTab || _holder != holder)
      {
        // Suppose the user entered the panel on one tab
        // and then moved over to another. The
        // popup time would be at the "@present" tab.
        _shutterTab = shutterTab;
        _holder     = holder;
        _shutterTab.raisePanel(_holder, 0);
      }

      break;

    // Drag raises happen without timers, so no pending state is expected here.
    case STATE_RAISE_PENDING:

    case STATE_RERAISE_PENDING:

    case STATE_HIDE_PENDING:

    default:
      assertUnexpectedState();
      break;
    }
  }


  public void dragOver(final ShutterTab shutterTab, final TitledPanelHolder holder)
  {
    // Re-entering only when the target changes keeps repeated drag-over events from raising the
    // panel again.
    if (_shutterTab != shutterTab || _holder != holder)
      dragEnter(shutterTab, holder);
  }


  //---------------------------------------------------------
  // Private methods
  //---------------------------------------------------------

  /**
   * Returns the current state.
   */
  private int getState()
  {
    return _state;
  }

  /**
   * Sets the current state.
   */
  private void setState(final int state)
  {
    _state = state;

    // Clearing here means callers that need the timestamp must set it after setState, as
    // actionPerformed does.
    _autoRaiseTime = 0;


  }

  /**
   * Starts the raise timer.  Changes the current state to
   * {@link #STATE_RAISE_PENDING}.
   */
  private void startRaiseTimer()
  {
    setState(STATE_RAISE_PENDING);

    int delay;
    // The settable raiseDelay applies only in auto-expand mode; otherwise the IDE property or its
    // 400 ms default is read on every start.
    if (forAutoExpand)
      delay = raiseDelay;
    else
      delay = getRaiseDelay();
    startTimer(delay);
  }

  /**
   * Starts the reraise timer.  Changes the current state to
   * {@link #STATE_RERAISE_PENDING}.
   */
  private void startReraiseTimer()
  {
    setState(STATE_RERAISE_PENDING);
    startTimer(getReraiseDelay());
  }

  /**
   * Starts the hide timer.  Changes the current state to
   * {@link #STATE_HIDE_PENDING}.
   */
  private void startHideTimer()
  {
    setState(STATE_HIDE_PENDING);
    startTimer(getHideDelay());
  }

  /**
   * Starts the timer.
   */
  private void startTimer(final int delay)
  {
    // Each call builds a new non-repeating timer and replaces the reference. A running timer is
    // stopped only through stopTimer.
    _timer = new Timer(delay, _eventListener);
    _timer.setRepeats(false);
    _timer.start();
  }

  /**
   * Stops the timer.
   */
  private void stopTimer()
  {
    if (_timer != null)
    {
      _timer.stop();
      _timer = null;
    }
  }

  private void addGlobalMouseListener()
  {
    GlobalMouseDispatcher mouseDispatcher = GlobalMouseDispatcher.getInstance();
    mouseDispatcher.addMouseListener(_eventListener);
    _listening = true;
  }

  private void removeGlobalMouseListener()
  {
    GlobalMouseDispatcher mouseDispatcher = GlobalMouseDispatcher.getInstance();
    mouseDispatcher.removeMouseListener(_eventListener);
    _listening = false;
  }

  //---------------------------------------------------------
  // Assertion support
  //---------------------------------------------------------
  private void assertUnexpectedState()
  {
    Assert.println("Unexpected state:" + getStateName(getState()));
    Assert.println("Timer :" + (_timer == null? "off" : "on"));
    Assert.println("GlobalMouseListener :" + (_listening? "on":"off"));
    Assert.printStackTrace();
  }

  //---------------------------------------------------------
  // Inner classes
  //---------------------------------------------------------
  private final class EventListener implements ActionListener, MouseListener
  {
    public void actionPerformed(final ActionEvent ae)
    {
      switch (getState()) {
        case STATE_NORMAL:
          break;

        case STATE_RAISE_PENDING: {
          stopTimer();
          try {
            _shutterTab.raisePanel(_holder, 0);
          }
          finally {
            // Order matters: setState would zero _autoRaiseTime, so the timestamp is written
            // afterwards.
            setState(STATE_RAISED);
            // Don't allow the mouse click to take place immediately
            _autoRaiseTime = System.currentTimeMillis();
            addGlobalMouseListener();
          }
        }
        break;

        case STATE_RERAISE_PENDING: {
          // The selection read before raisePanel is written back afterwards, so a reraise keeps
          // the tab's selection as it was.
          boolean isSelected = _shutterTab.isSelected();
          stopTimer();
          try {
            _shutterTab.raisePanel(_holder, 0);

            _shutterTab.setSelected(isSelected);
          }
          finally {
            setState(STATE_RAISED);
            // Don't allow the mouse click to take place immediately after
            // raise.
            _autoRaiseTime = System.currentTimeMillis();
          }
        }
        break;

        case STATE_HIDE_PENDING: {
          stopTimer();
          removeGlobalMouseListener();

          // reset() can reach this branch with no tab held.
          if (_shutterTab != null) {
            _shutterTab.retractPanel(0);
            _shutterTab = null;
          }
          _holder = null;
          setState(STATE_NORMAL);
        }
        break;

        default:
          assertUnexpectedState();
          break;

      }
    }


    //
    // MouseListener API
    //

    public void mouseClicked(MouseEvent me)
    {
    }

    public void mousePressed(MouseEvent me)
    {
      Component component = me.getComponent();

      final int flags = 4;
      
      switch (getState())
      {
      case STATE_RAISED:
        // A press inside the panel selects the tab, which stops later exits from starting the hide
        // timer.
        if (isShutterPanelChild(component))
        {
          _shutterTab.setSelected(true);
        }
        else if ((component != _shutterTab) && isInEditorOrDockable(component))
        {
          // Mouse pressed to a non-shutter context.
          removeGlobalMouseListener();
          _shutterTab.retractPanel(flags);
          _shutterTab = null;
          _holder = null;
          setState(STATE_NORMAL);
        }
        else
        {
          // Just ignore this press: it would have no effect in any case.
        }

        break;

      case STATE_RERAISE_PENDING :
      case STATE_HIDE_PENDING :
        if (isShutterPanelChild(component))
        {
          stopTimer();
          try
          {
            _shutterTab.setSelected(true);
          }
          finally
          {
            setState(STATE_RAISED);
          }

          break;
        }
        else if (component != _shutterTab)
        {
          stopTimer();
          removeGlobalMouseListener();
          try
          {
            _shutterTab.retractPanel(flags);
          }
          finally
          {
            _shutterTab = null;
            _holder = null;
            setState(STATE_NORMAL);
          }
        }
        // We don't raise the panel again.
        break;

      default:
        assertUnexpectedState();
      }

    }
    public void mouseReleased(MouseEvent me)
    {
    }

    public void mouseEntered(MouseEvent me)
    {
      switch (getState()) {
        case STATE_RAISED:
        case STATE_RERAISE_PENDING:
          break;

        case STATE_HIDE_PENDING:
          // If the mouse moved onto a tooltip or a floating shutter
          // component, keep the panel raised.
          if (isOverTooltip(me) || isOverFloatingComponent(me)) {
            stopTimer();
            setState(STATE_RAISED);
          }
          break;

        default:
          assertUnexpectedState();
          break;
      }
    }

    /**
     * Determines whether the given point is over a shutter panel.
     */
    private boolean pointOverShutterPanel(Point p)
    {
	boolean res = false;

	ShutterPanel sp = ShutterManager.getInstance().getShutterPanel();
	// This returns null only when sp does not contain the point, so the result means "inside sp".
	Component component = SwingUtilities.getDeepestComponentAt(sp, p.x, p.y);
	res = (component != null);
	return res;
    }

    public void mouseExited(MouseEvent me) {
      switch (getState()) {
        case STATE_HIDE_PENDING: {
        }
        break;

        case STATE_RAISED: {
          boolean hide = false;
          if (forAutoExpand) {
            // In auto-expand mode the panel also stays up while the point lies inside the shutter
            // panel.
            if (! pointOverShutterPanel(me.getPoint()) &&
                !_shutterTab.isSelected())
              hide = true;
          } else {
            if (!_shutterTab.isSelected())
              hide = true;
          }
          if ((_shutterTab != null) && hide) {
            startHideTimer();
          }
        }
        break;

        case STATE_RERAISE_PENDING: {
          if ((_shutterTab != null) && (!_shutterTab.isSelected())) {
            stopTimer();
            startHideTimer();
          }
        }
        break;

        default:
          assertUnexpectedState();
          break;

      }
    }

  }

  private static boolean isOverTooltip(final MouseEvent me)
  {
    final Component component = me.getComponent();
    final Window window = SwingUtilities.getWindowAncestor(component);
    return window != null? containsTooltip(window) : false;
  }

  private static boolean containsTooltip(final Container container)
  {
    for (int i = 0, count = container.getComponentCount(); i < count; ++i)
    {
      final Component component = container.getComponent(i);
      if (component instanceof Container)
      {
        final Container childContainer = (Container)component;
        if (childContainer instanceof JToolTip)
          return true;
        if (containsTooltip(childContainer))
          return true;
      }
    }
    return false;
  }

  private static boolean isOverFloatingComponent(final MouseEvent me)
  {
    Component comp = me.getComponent();
    while (comp != null)
    {
      if (comp instanceof ShutterPanel ||
          comp instanceof ShutterTab ||
          comp instanceof ShutterMargin)      
      {
        return true;
      }
      comp = comp.getParent();
    }
    return false;
  }

  private static boolean isShutterPanelChild(final Component component)
  {
    return SwingUtilities.getAncestorOfClass(ShutterPanel.class, component) != null;
  }

  private static boolean isInEditorOrDockable(final Component component)
  {
    return SwingUtilities.getAncestorOfClass(TitledContainer.class, component) != null;
  }

  private static int getRaiseDelay()
  {
    return getIntProperty("Docking.raiseShutterDelay", DEFAULT_RAISE_DELAY_MSEC);
  }

  private static int getReraiseDelay()
  {
    return getIntProperty("Docking.reraiseShutterDelay", DEFAULT_RERAISE_DELAY_MSEC);
  }

  private static int getHideDelay()
  {
    return getIntProperty("Docking.hideShutterDelay", DEFAULT_HIDE_DELAY_MSEC);
  }

  private static int getHideToggleDelay()
  {
    return getIntProperty("Docking.hideToggleDelay", DEFAULT_HIDE_TOGGLE_DELAY_MSEC);
  }

  private static int getIntProperty(final String propertyName, final int defaultValue)
  {
    final String propertyValue = Ide.getProperty(propertyName);
    // A value such as "250" gives 250 ms. A value that is not a decimal integer makes
    // Integer.valueOf throw NumberFormatException.
    return propertyValue != null? Integer.valueOf(propertyValue) : defaultValue;
  }

  private static String getStateName(final int state)
  {
    // Any value outside the five state constants is reported as "???".
    return state == STATE_NORMAL? "STATE_NORMAL"
                                : state == STATE_RAISE_PENDING? "STATE_RAISE_PENDING"
                                                              : state == STATE_RERAISE_PENDING? "STATE_RERAISE_PENDING"
                                                                                              : state == STATE_RAISED?
                      "STATE_RAISED"                                                              : state == STATE_HIDE_PENDING? "STATE_HIDE_PENDING"
                                                                                                                               : "???";
  }

  /*
   * A threshold in number of pixels that we use to determine
   * that the mouse "stopped".
   */
  private static final double DELTA_IN_DISTANCE_THAT_SIGNIFIES_STOP = 2.0D;
}
