/*
 * Plain data holder for a dock operation with no logic of its own; section index, dock style,
 * block and frame each have one field with a Cur prefix and one without.
 */
package oracle.dbtools.crest.swingui.dock;

public class TmpDockContext
    {
    /**
     * The only field given an initial object; the rest start at their default values.
     */
    protected IRect m_rcWindow = new IRect();
    protected boolean m_bFloating;
    protected boolean m_bGeneral;
    protected MainFrame m_pCurFrame;
    protected DockableWindow m_pBar;
    protected int m_iCurSecIndex;
    protected byte m_btCurDockStyle;
    protected IDockBlock m_pCurBlock;

    protected int m_iSecIndex;
    protected byte m_btDockStyle;
    protected byte m_btMinStyle;
    protected int m_iX;
    protected int m_iY;
    protected IDockBlock m_pBlock;
    protected MainFrame m_pFrame;
    protected boolean m_bNewSec;
    protected DockableWindow m_pDockTo;

    protected boolean m_bInTab;
    protected boolean m_bDockToCaption;

    TmpDockContext() {}
    }
