/*
 * Edits a BLOB-like cell value held as a GenericBlobType, with the BLOBType subtype for
 * oracle.sql.BLOB values. getTableData reports the length, plus temporary, empty and open flags
 * for BLOBType; load lets the user pick a file whose URL is kept in loadFromURL;
 * processExtendedType reads that file into the current value. getValue returns the updated value
 * after a load, the edited value when isFileEdited is true, and the original Blob otherwise. The
 * last picked URL is static, so each panel's chooser starts where the previous load ended.
 */
package oracle.dbtools.raptor.controls.celleditor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Blob;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import oracle.dbtools.raptor.Messages;
import oracle.dbtools.raptor.extendedtype.BLOBType;
import oracle.dbtools.raptor.extendedtype.ExtendedType;
import oracle.dbtools.raptor.extendedtype.GenericBlobType;
import oracle.dbtools.raptor.utils.ExceptionHandler;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFactory;
import oracle.sql.BLOB;

public class BLOBEditPanel extends ExtendedTypeEditPanel {
	protected URL loadFromURL = null;
	/**
	 * Static, so every instance shares it as the chooser's starting point.
	 */
	protected static URL _lastLoadUrl = null;
	protected GenericBlobType blobType = null;
	protected JCheckBox jButton3;

	protected static boolean showImage = false;

	public BLOBEditPanel(ExtendedType extendedType) {
		super(extendedType);
                blobType = (GenericBlobType)extendedType;
                if (!(blobType instanceof BLOBType))
                    // loading a new value is only supported for BLOBType values
                    loadButton.setEnabled(false);
	}

	/**
	 * Leaves blobType null and the load button enabled; processExtendedType sets blobType once a
	 * file is loaded.
	 */
	public BLOBEditPanel() {
                super(new GenericBlobType());
	}

	@Override
	protected void createGUI() {
		createDefaultGUI();
	}

	@Override
	protected String[][] getTableData() {
		GenericBlobType blobType = (GenericBlobType) extendedType;
                
                // all subtypes are reported for the size
		String length = "";
                
                // the rest are only for BLOB types
		String temporary = "";
                String isNull = "";
                String isOpen = "";
		try {
			length = Long.toString(blobType.length());
		} catch (Exception e) {
			//ignore
		}
                // Only BLOBType gets four rows, each flag in its own try so a failed read leaves
                // just that cell empty; other subtypes get a single length row under a different
                // message key.
                if (blobType instanceof BLOBType) {
                    BLOBType b = (BLOBType) blobType;
                    try {
                            temporary = Boolean.toString(b.isTemporary());
                    } catch (Exception e) {
                            //ignore
                    }
                    try {
                            isNull = Boolean.toString(b.isEmptyLob());
                    } catch (Exception e) {
                            //ignore
                    }
                    try {
                            isOpen = Boolean.toString(b.isOpen());
                    } catch (Exception e) {
                            //ignore
                    }
		// returns data for dialog table
                    return(new String[][]
			{
				{ Messages.getString("BLOBEditPanel.4"), length},
				{ Messages.getString("BLOBEditPanel.5"), isNull },
				{ Messages.getString("BLOBEditPanel.6"), temporary },
				{ Messages.getString("BLOBEditPanel.7"), isOpen }
			});
                }
                // for other subtypes just output the length
                return(new String[][]{{ Messages.getString("BLOBEditPanel.8"), length}});
                
	}
	
	@Override
	protected void load() {
		final URLChooser chooser = new URLChooser();
		chooser.setDefaultTitle(Messages.getString("BLOBEditPanel.9")); //$NON-NLS-1$
		chooser.setSelectionMode(URLChooser.SINGLE_SELECTION);
		chooser.setSelectionScope(URLChooser.FILES_ONLY);
		chooser.clearChooseableURLFilters();
		// The first load starts in the user's home directory, later ones at the last loaded URL.
		if (_lastLoadUrl == null) {
			String userDir = System.getProperty("user.home"); //$NON-NLS-1$
			chooser.setSelectedURL(URLFactory.newFileURL(new File(userDir)));
		} else {
			chooser.setSelectedURL(_lastLoadUrl);
		}
		// When the start point is a directory, getFileName is appended as a suggested name; a
		// malformed result keeps the directory.
		if (new File(chooser.getSelectedURL().getFile()).isDirectory()) {
                    try {
                        chooser.setSelectedURL(new URL(chooser.getSelectedURL()+File.separator+getFileName()));
                    } catch (MalformedURLException e) {
                        // simply don't set the default filename
                        
                    }
                }
		// A cancelled or failed dialog leaves the previous loadFromURL untouched.
		if (chooser.showSaveDialog(this) == URLChooser.APPROVE_OPTION) {
			loadFromURL = chooser.getSelectedURL();
			_lastLoadUrl = chooser.getSelectedURL();
		}
	}

	public URL getLoadFromURL() {
		return loadFromURL;
	}
	
	@Override
	protected boolean processExtendedType() {
		saveToDisk();
		// The local hides the field but reads it through getLoadFromURL, so an override of that
		// getter decides the source file.
		URL loadFromURL = getLoadFromURL();
		// if a load has been done
		if (loadFromURL != null) {
			try {
				FileInputStream fis = new FileInputStream(loadFromURL.getFile());
                                // load into the current value
                                blobType = (GenericBlobType) extendedType;
				blobType.setFromDiskStream(fis);
				return true;
			} catch (FileNotFoundException e) {
				// A missing file is reported and control falls through to false, so getValue
				// treats the value as not loaded.
				ExceptionHandler.handleException(e);
			}
		}

		return false;
	}

	@Override
	public JComponent getDefaultComponent() {
		return this;
	}

	@Override
	public String getHelpTopicId() {
		return null;
	}

	@Override
	public Object getValue() {
		if(processExtendedType()) {
			return blobType;
		} else {
			// Without a load, an edited value is returned whole, otherwise the wrapped original
			// Blob.
			if(isFileEdited()) {
				return extendedType;
			} else {
				GenericBlobType blob = (GenericBlobType) extendedType;
				return blob.getOrigBlob();
			}
		}
	}

        // setter for BLOBType
	@Override
	public void setValue(Object value) {
		//check for "" for null
		if (!"".equals(value)) {
                        setBlobType(value);
		} else if(value instanceof String) { // if null was entered, make null BLOBType object		
				extendedType = new BLOBType(null);
		}
		reload();
	}
	
	@Override
	protected void reload() {
		// Clearing loadFromURL stops a file picked for the previous value from being loaded into
		// the new one.
		loadFromURL = null;
                boolean empty = false;
                // empty becomes true only when the matching branch finds no original Blob; a value
                // matching no branch counts as non-empty and keeps the buttons enabled.
                if (extendedType instanceof BLOBType) {
                    if(((BLOBType)extendedType).getOrigBlob() == null) 
                        empty=true;
                }
                else if (extendedType instanceof BLOB) {
                    if(((BLOBType)extendedType).getOrigBlob() == null) 
                        empty=true;
                }
                else  if (extendedType instanceof Blob)
                    if(((GenericBlobType)extendedType).getOrigBlob() == null)
                        empty=true;
		if (empty) {
			saveButton.setEnabled(false);
			viewAsImageBtn.setEnabled(false);
			viewAsTextBtn.setEnabled(false);
			extEditorButton.setEnabled(false);
		} else {
			saveButton.setEnabled(true);
			viewAsImageBtn.setEnabled(true);
			viewAsTextBtn.setEnabled(true);
			extEditorButton.setEnabled(true);
		}
		super.reload();
	}

	
	private void setBlobType(Object object) {
		// BLOB is tested before Blob because an oracle.sql.BLOB is also a java.sql.Blob and would
		// otherwise get the plainer GenericBlobType wrapper without the extra table rows.
		if (object instanceof BLOBType) {
			extendedType = (BLOBType)object;
		} else if (object instanceof BLOB) {
                    BLOBType b = new BLOBType((BLOB)object);
                    extendedType = b;
                } 
                else if (object instanceof Blob) {
			GenericBlobType gb = new GenericBlobType((Blob)object);
                        extendedType = gb;
		} 
	}
}
