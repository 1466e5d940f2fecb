package oracle.dbtools.crest.swingui.dock;

/**
 * A growing array of objects; m_ppPtr holds the first GetCount() of them.
 */
public class CArrayPtr {
	public Object[] m_ppPtr = new Object[4];

	private int m_iCount;

	public int GetCount() {
		return m_iCount;
	}

	public void Add(Object p) {
		if (m_iCount == m_ppPtr.length) {
			Object[] grown = new Object[m_iCount * 2];
			System.arraycopy(m_ppPtr, 0, grown, 0, m_iCount);
			m_ppPtr = grown;
		}
		m_ppPtr[m_iCount++] = p;
	}
}
