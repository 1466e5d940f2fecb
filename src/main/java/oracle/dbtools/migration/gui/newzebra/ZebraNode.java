package oracle.dbtools.migration.gui.newzebra;

import java.net.URL;

import oracle.ide.model.Node;

/**
 * The document of a diff view: the names of its left and right sides.
 */
public class ZebraNode extends Node {

    private final String m_leftName;
    private final String m_rightName;

    public ZebraNode(URL url, String leftName, String rightName) {
        super(url);
        m_leftName = leftName;
        m_rightName = rightName;
    }

    public String getLeftName() {
        return m_leftName;
    }

    public String getRightName() {
        return m_rightName;
    }
}
