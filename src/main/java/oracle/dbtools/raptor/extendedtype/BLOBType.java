package oracle.dbtools.raptor.extendedtype;

import java.sql.SQLException;

import oracle.sql.BLOB;

/**
 * An Oracle BLOB value, with its LOB state, and the new bytes given for it.
 */
public class BLOBType extends GenericBlobType {
	public BLOBType(BLOB blob) {
		super(blob);
	}

	@Override
	public BLOB getOrigBlob() {
		return (BLOB) super.getOrigBlob();
	}

	public boolean isTemporary() throws SQLException {
		return getOrigBlob().isTemporary();
	}

	public boolean isEmptyLob() throws SQLException {
		return getOrigBlob().isEmptyLob();
	}

	public boolean isOpen() throws SQLException {
		return getOrigBlob().isOpen();
	}
}
