/*
 * Edits a BFILE cell value, which names a file by directory alias and file name. getTableData
 * shows the file's properties; load opens a dialog in which the user picks a directory and file,
 * kept in dirAlias_new and fileName_new; processExtendedType copies them into the BFILEType only
 * when both are set. getValue therefore returns the updated BFILEType after a change and the
 * original BFILE otherwise. setValue goes through reload, which clears fileName_new so a pick made
 * for an earlier value is not applied.
 */
package oracle.dbtools.raptor.controls.celleditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.dbtools.db.Messages;
import oracle.dbtools.raptor.controls.ControlsArb;
import oracle.dbtools.raptor.extendedtype.BFILEType;
import oracle.dbtools.raptor.extendedtype.ExtendedType;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.dialogs.WizardLauncher;
import oracle.sql.BFILE;

public class BFileEditPanel extends ExtendedTypeEditPanel {
	private String dirAlias_new = null;
	private String fileName_new = null;

	public BFileEditPanel(ExtendedType extendedType) {
		super(extendedType);
	}

	public BFileEditPanel() {
                this(new BFILEType(null));
	}

	@Override
	protected void createGUI() {
		createDefaultGUI();
	}

	@Override
	protected String[][] getTableData() {
		// Each property is read in its own try, so one failure leaves only that cell empty; a
		// missing file can still show its name and alias.
		BFILEType bfileType = (BFILEType) extendedType;
		String length = "";
		String name = "";	
		String fileExists = "";
		String dirAlias = "";
		try {
			length = Long.toString(bfileType.length());
		} catch (Exception e) {
			//ignore
		}
		try {
			name = bfileType.getName();
		} catch (Exception e) {
			//ignore
		}		
		try {
			fileExists = Boolean.toString(bfileType.fileExists());
		} catch (Exception e) {
			//ignore
		}	
		try {
			dirAlias = bfileType.getDirAlias();
		} catch (Exception e) {
			//ignore
		}		
		// returns data for dialog table
		return new String[][]{
				{ Messages.getString("BFileEditPanel.4"), name},
				{ Messages.getString("BFileEditPanel.5"), length},
				{ Messages.getString("BFileEditPanel.6"), fileExists },
				{ Messages.getString("BFileEditPanel.7"), dirAlias }
				};
	}
	
	@Override
	protected void load() {
		BFILEType bfileType = (BFILEType) extendedType;
		// Seeds the dialog with the current alias and name when a BFILE exists; for a null value
		// the fields keep whatever they held.
		if (bfileType.getOrigBFile() != null) {
			try {
				dirAlias_new = bfileType.getDirAlias();
				fileName_new = bfileType.getName();
			} catch (Exception e) {
			}
		}

		final BFileInsertPanel bfPnl = new BFileInsertPanel(conn, dirAlias_new, fileName_new);
		final JEWTDialog dialog = OnePageWizardDialogFactory.createJEWTDialog(bfPnl, bfPnl,
				ControlsArb.getString("RESULTSET_EDIT_VALUE_TITLE"));
		// Vetoing the closed=true change keeps the dialog open until a directory and a non-empty
		// file name are chosen; any other property change clears fileName_new.
		dialog.addVetoableChangeListener(new VetoableChangeListener() {
			@Override
			public void vetoableChange(PropertyChangeEvent event)
					throws PropertyVetoException {
				String property = event.getPropertyName();
				if("closed".equals(property) && Boolean.TRUE.equals(event.getNewValue())) {
					if (bfPnl.getDir() == null || bfPnl.getFile() == null || bfPnl.getFile().length() <= 0) {
						throw new PropertyVetoException(Messages.getString("BFileEditPanel.3"), event);
					}
				} else {
					fileName_new = null;
				}
			}
		});
		dialog.setResizable(true);
		dialog.setOKButtonEnabled(true);
		if (WizardLauncher.runDialog(dialog)) {
			String dir = bfPnl.getDir();
			String file = bfPnl.getFile();
			// Keeps only a real change: if either part is null, or both match the current values,
			// both fields are cleared so processExtendedType returns false. E.g. current
			// DIR1/a.txt and pick DIR1/b.txt keeps DIR1/b.txt; picking DIR1/a.txt again clears
			// both.
			if (dir != null && file != null && (!dir.equals(dirAlias_new) || !file.equals(fileName_new))) {
				dirAlias_new = dir;
				fileName_new = file;
			} else {
				dirAlias_new = null;
				fileName_new = null;
			}
		}
	}
	
	@Override
	public void showAsImage(ExtendedType extendedType) {
		try {
			BFILEType bFILEType = (BFILEType) extendedType;
			// The file is opened for the base rendering and closed in finally even if rendering
			// throws; any failure blanks the image label.
			bFILEType.openFile();
			try {
				super.showAsImage(extendedType);
			} finally {
				bFILEType.closeFile();
			}
		} catch (Exception e) {
			imageLabel.setIcon(null);
			imageLabel.setText(null);
		}
	}
	
	@Override
	protected void showAsText(ExtendedType extendedType) {
		BFILEType bFILEType;
		try {
			bFILEType = (BFILEType) extendedType;
			bFILEType.openFile();
			try {
				super.showAsText(extendedType);
			} finally {
				bFILEType.closeFile();
			}
		} catch (Exception e) {
		}
	}


	@Override
	protected boolean processExtendedType() {
		saveToDisk();
		// Both parts are needed; otherwise extendedType is left unchanged and the false result
		// makes getValue return the original BFILE.
		if(dirAlias_new == null || fileName_new == null) {
			return false;
		}

		BFILEType bfileType = (BFILEType) extendedType;
		bfileType.setDirAlias_new(dirAlias_new);
		bfileType.setFileName_new(fileName_new);

		return true;
	}

	@Override
	public String getHelpTopicId() {
		return null;
	}

	@Override
	public void setValue(Object anObject) {
		//check for "" for null
		if (!"".equals(anObject)) {
			if (anObject instanceof BFILEType) {
				extendedType = (BFILEType) anObject;
			} else {
				extendedType = new BFILEType((BFILE) anObject);
			}
		} else if(anObject instanceof String) { // if null was entered, this is the choice to make a null object
			extendedType = new BFILEType(null);
		}
		reload();
	}

	@Override
	public Object getValue() {
		if(processExtendedType()) {
			return extendedType;
		}
		BFILEType type = (BFILEType) extendedType;
		return type.getOrigBFile();
	}
	
	@Override
	protected void reload() {
		fileName_new = null;
		// With no BFILE there is nothing to save or view, so those buttons are disabled.
		if(((BFILEType)extendedType).getOrigBFile() == null) {
			saveButton.setEnabled(false);
			viewAsImageBtn.setEnabled(false);
			viewAsTextBtn.setEnabled(false);
		} else {
			saveButton.setEnabled(true);
			viewAsImageBtn.setEnabled(true);
			viewAsTextBtn.setEnabled(true);
		}
		super.reload();
	}
}
