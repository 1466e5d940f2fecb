package oracle.dbtools.raptor.timesten.editors;

/**
 * The viewer of TimesTen tables; none is registered here, so there is no last viewer to update.
 */
public class TTTableViewer {
    public static void forceUpdateLastViewer() {
    }
}
