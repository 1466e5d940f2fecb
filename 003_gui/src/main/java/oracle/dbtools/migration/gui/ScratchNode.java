package oracle.dbtools.migration.gui;

import java.net.URL;

import oracle.ide.model.Node;

/**
 * The document of a scratch editor: a source and a target text, with no file behind them.
 */
public class ScratchNode extends Node {

    private final String m_sourceText;
    private final String m_targetText;

    public ScratchNode(URL url, String sourceText, String targetText) {
        super(url);
        m_sourceText = sourceText;
        m_targetText = targetText;
    }
}
