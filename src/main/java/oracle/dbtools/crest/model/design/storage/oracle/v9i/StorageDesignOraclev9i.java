/*
 * Creates one object set per kind of 9i storage object. Each set is given this design, a kind name
 * and a constructor reference that it uses to make new objects of that kind. The sets are
 * protected, non-final fields so that a subclass constructor can swap in sets with other makers.
 * Each getter returns whatever set its field holds at call time. Field initializers run only after
 * the StorageDesign constructor returns, so these sets are still null while that constructor runs.
 */
package oracle.dbtools.crest.model.design.storage.oracle.v9i;

import oracle.dbtools.crest.model.design.Design;
import oracle.dbtools.crest.model.design.storage.RDBMSSite;
import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.StorageObjectSet;
import oracle.dbtools.crest.model.design.storage.oracle.ExternalColumnSetOracle;
import oracle.dbtools.crest.model.design.storage.oracle.ExternalTableSetOracle;
import oracle.dbtools.crest.model.design.storage.oracle.QuotaItemOracle;
import oracle.dbtools.crest.model.design.storage.oracle.QuotaItemSetOracle;
import oracle.dbtools.crest.model.design.storage.oracle.RoleSetOracle;
import oracle.dbtools.crest.model.design.storage.oracle.TableSpaceOracle;
import oracle.dbtools.crest.model.design.storage.oracle.TemporaryTablespaceOracle;
import oracle.dbtools.crest.model.design.storage.oracle.UserSetOracle;

/**
 * The storage design of an Oracle 9i site: its roles, users, quotas, tablespaces, directories and
 * external tables.
 */
public class StorageDesignOraclev9i extends StorageDesign {

	/**
	 * The string names the kind of object the set holds; the method reference makes each new role
	 * in it.
	 */
	protected RoleSetOracle roleSet = new RoleSetOracle(this, "Role", RoleOraclev9i::new);

	protected UserSetOracle userSet = new UserSetOracle(this, "User", UserOraclev9i::new);

	protected QuotaItemSetOracle quotaItemSet = new QuotaItemSetOracle(this, "QuotaItem", QuotaItemOracle::new);

	/**
	 * Tablespace, temporary tablespace and directory use the plain StorageObjectSet rather than an
	 * Oracle-specific set class.
	 */
	protected StorageObjectSet tableSpaceSet = new StorageObjectSet(this, "TableSpace", TableSpaceOracle::new);

	protected StorageObjectSet temporaryTablespaceSet = new StorageObjectSet(this, "TemporaryTablespace", TemporaryTablespaceOracle::new);

	protected StorageObjectSet directorySet = new StorageObjectSet(this, "Directory", DirectoryOraclev9i::new);

	protected ExternalTableSetOracle externalTableSet = new ExternalTableSetOracle(this, "ExternalTable", ExternalTableOraclev9i::new);

	protected ExternalColumnSetOracle externalColumnSet = new ExternalColumnSetOracle(this, "ExternalColumn", ExternalTableColumnOraclev9i::new);

	public StorageDesignOraclev9i(Design design, RDBMSSite site) {
		super(design, site);
	}

	/**
	 * No getter caches its set, so after a subclass replaces a field, the getter returns the
	 * replacement.
	 */
	public RoleSetOracle getRoleSet() {
		return roleSet;
	}

	public UserSetOracle getUserSet() {
		return userSet;
	}

	public QuotaItemSetOracle getQuotaItemSet() {
		return quotaItemSet;
	}

	public StorageObjectSet getTableSpaceSet() {
		return tableSpaceSet;
	}

	public StorageObjectSet getTemporaryTablespaceSet() {
		return temporaryTablespaceSet;
	}

	public StorageObjectSet getDirectorySet() {
		return directorySet;
	}

	public ExternalTableSetOracle getExternalTableSet() {
		return externalTableSet;
	}

	public ExternalColumnSetOracle getExternalColumnSet() {
		return externalColumnSet;
	}
}
