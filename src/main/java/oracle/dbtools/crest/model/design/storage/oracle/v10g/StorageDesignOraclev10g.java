/*
 * Builds the storage design of an Oracle 10g site. The 9i constructor runs first and creates sets
 * with 9i makers. This constructor then replaces five of those sets, so that new roles, users,
 * directories, external tables and columns are made as 10g objects.
 */
package oracle.dbtools.crest.model.design.storage.oracle.v10g;

import oracle.dbtools.crest.model.design.Design;
import oracle.dbtools.crest.model.design.storage.RDBMSSite;
import oracle.dbtools.crest.model.design.storage.StorageObjectSet;
import oracle.dbtools.crest.model.design.storage.oracle.ExternalColumnSetOracle;
import oracle.dbtools.crest.model.design.storage.oracle.ExternalTableSetOracle;
import oracle.dbtools.crest.model.design.storage.oracle.RoleSetOracle;
import oracle.dbtools.crest.model.design.storage.oracle.UserSetOracle;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.StorageDesignOraclev9i;

/**
 * The storage design of an Oracle 10g site; its sets make the 10g objects.
 */
public class StorageDesignOraclev10g extends StorageDesignOraclev9i {

	public StorageDesignOraclev10g(Design design, RDBMSSite site) {
		super(design, site);
		// The quota item, tablespace and temporary tablespace sets are not replaced and keep their
		// 9i makers.
		roleSet = new RoleSetOracle(this, "Role", RoleOraclev10g::new);
		userSet = new UserSetOracle(this, "User", UserOraclev10g::new);
		directorySet = new StorageObjectSet(this, "Directory", DirectoryOraclev10g::new);
		externalTableSet = new ExternalTableSetOracle(this, "ExternalTable", ExternalTableOraclev10g::new);
		externalColumnSet = new ExternalColumnSetOracle(this, "ExternalColumn", ExternalTableColumnOraclev10g::new);
	}
}
