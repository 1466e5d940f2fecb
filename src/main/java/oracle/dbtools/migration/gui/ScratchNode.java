package oracle.dbtools.migration.gui;

import java.net.URL;

import oracle.ide.model.Node;

/**
 * The document of a scratch editor, with no file behind it; its texts are in the editor's
 * worksheets.
 */
public class ScratchNode extends Node {

    public ScratchNode(URL url, String sourceText, String targetText) {
        super(url);
    }
}
