package oracle.ide.docking;

public interface DockableFactory2 extends DockableFactory
{
  /** Whether a reset to factory settings installs this factory again. */
  boolean canReinstall();
}
