package oracle.dbtools.crest.model;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.dbtools.crest.model.design.Design;
import oracle.dbtools.crest.model.design.storage.RDBMSSite;
import oracle.dbtools.crest.model.design.storage.StorageDesign;

/**
 * An open design with its settings, and the storage designs of its RDBMS sites, one of which is
 * selected.
 */
public class Model {

	private final Design design = new Design(this);

	private final MDConfiguration configuration = new MDConfiguration();

	private final MDPreferences preferences = new MDPreferences();

	private final Map storageDesigns = new LinkedHashMap();

	private RDBMSSite selectedSite;

	public Design getDesign() {
		return design;
	}

	public MDConfiguration getConfiguration() {
		return configuration;
	}

	public MDPreferences getPreference() {
		return preferences;
	}

	/**
	 * Adds the storage design of its site. The first site added is selected.
	 */
	public void addStorageDesign(StorageDesign storageDesign) {
		storageDesigns.put(storageDesign.getRDBMSSite(), storageDesign);
		if (selectedSite == null)
			selectedSite = storageDesign.getRDBMSSite();
	}

	public StorageDesign getStorageDesign(RDBMSSite site) {
		return (StorageDesign) storageDesigns.get(site);
	}

	public RDBMSSite getSelectedRDBMSSite() {
		return selectedSite;
	}
}
