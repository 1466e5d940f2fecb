/*
 * A preferences panel that edits Oracle NLS session settings kept in DBConfig. The constructor
 * fills static option arrays from OraLocaleInfo, then init lays out labelled rows and wires the
 * listeners. onEntry copies stored values into the widgets, and onExit writes them back before
 * reporting any date or timestamp mask that failed validation. Three focus listeners validate the
 * mask fields through OraSimpleDateFormat and record the result in boolean flags that
 * checkFormatMasks reads. A checkbox disables every NLS input, and a button refills the inputs
 * with defaults derived from the selected language and territory.
 */
package oracle.dbtools.raptor.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.i18n.text.OraSimpleDateFormat;
import oracle.i18n.text.OraTerritory;
import oracle.i18n.util.OraLocaleInfo;
import oracle.ide.Ide;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.dialogs.MessageDialog;

public class NLSInfo extends DefaultTraversablePanel {

	private static final long serialVersionUID = 1L;
	private JComboBox m_cmbLang = new JComboBox();
	/**
	 * Static, so every instance shares it; each constructor call reassigns it, and onEntry wraps
	 * the current array in a fresh combo model.
	 */
	private static String[] m_lang;

	private JComboBox m_cmbTerr = new JComboBox();
	private static String[] m_terr;

	private JComboBox m_cmbSort = new JComboBox();
	/**
	 * Holds BINARY and BINARY_CI ahead of the linguistic sorts reported by OraLocaleInfo.
	 */
	private static String[] m_sort;

	private JComboBox m_cmbNlsComp = new JComboBox();
	/**
	 * A fixed three-value list that OraLocaleInfo does not supply.
	 */
	private static String[] m_nlsComp;

	private JComboBox m_cmbDateLang = new JComboBox();
	private static String[] m_dateLang;

	private JTextField m_fldDateFormat = new JTextField();
	private JTextField m_fldTsFormat = new JTextField();
	private JTextField m_fldTsTzFormat = new JTextField();
	private JTextField m_fldDecSep = new JTextField();
	private JTextField m_fldGrpSep = new JTextField();
	private JTextField m_fldCurrency = new JTextField();

	private JComboBox m_cmbIsoCur = new JComboBox();
	/**
	 * Filled with territory names, not currency codes, so the default button can select the entry
	 * that matches the territory combo.
	 */
	private static String[] m_isoCur;

	private JComboBox m_cmbLen = new JComboBox();
	/**
	 * Despite its prefix, this is the button that loads defaults; it stays null until init creates
	 * it, so enableNLSWidgets must not run before init.
	 */
	private JButton m_cmbDef;

	private static String[] m_len;

	/**
	 * When selected, every NLS input is disabled; the state is stored under NLS_SKIP.
	 */
	private JCheckBox m_skipNLS = new JCheckBox(
			Messages.getString("NLSInfo.36")); //$NON-NLS-1$

	/**
	 * These three flags start true and change only when a mask field loses focus; onEntry does not
	 * reset them, so a mask flagged invalid stays flagged until its field loses focus holding a
	 * valid mask.
	 */
	private boolean m_dateFormatOK = true;
	private boolean m_timestampOK = true;
	private boolean m_timestampTZOK = true;
	
	/**
	 * Toggles every input except the skip checkbox itself, so the user can always turn the inputs
	 * back on.
	 */
	private void enableNLSWidgets(boolean state) {
		m_cmbLang.setEnabled(state);
		m_cmbTerr.setEnabled(state);
		m_cmbSort.setEnabled(state);
		m_cmbNlsComp.setEnabled(state);
		m_cmbDateLang.setEnabled(state);
		m_fldDateFormat.setEnabled(state);
		m_fldTsFormat.setEnabled(state);
		m_fldTsTzFormat.setEnabled(state);
		m_fldDecSep.setEnabled(state);
		m_fldGrpSep.setEnabled(state);
		m_fldCurrency.setEnabled(state);
		m_cmbIsoCur.setEnabled(state);
		m_cmbLen.setEnabled(state);
		m_cmbDef.setEnabled(state);
	}

	/**
	 * The option arrays must be filled before init, and onEntry reads them later to build the
	 * combo models.
	 */
	public NLSInfo() {

		setHelpID("f1_dbprefnlsinfo_html");

		m_lang = OraLocaleInfo.getAvailableLanguages();
		m_terr = OraLocaleInfo.getAvailableTerritories();
		String[] tmpSort = OraLocaleInfo.getAvailableLinguisticSorts();
		// Two extra slots hold the binary entries; with 40 linguistic sorts the array has 42
		// entries, and the copied sorts occupy indexes 2 to 41.
		m_sort = new String[tmpSort.length + 2];
		m_sort[0] = "BINARY"; //$NON-NLS-1$
		m_sort[1] = "BINARY_CI"; //$NON-NLS-1$
		System.arraycopy(tmpSort, 0, m_sort, 2, tmpSort.length);

		m_nlsComp = new String[] { "BINARY", "ANSI", "LINGUISTIC" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Comes from the same call as m_lang, so the default button can copy the language
		// selection into this combo.
		m_dateLang = OraLocaleInfo.getAvailableLanguages();

		m_isoCur = OraLocaleInfo.getAvailableTerritories();
		m_len = new String[] { "BYTE", "CHAR" }; //$NON-NLS-1$ //$NON-NLS-2$
		// Runs last, once every static list exists.
		init();
	}

	/**
	 * Returns true only when the OraSimpleDateFormat constructor accepts the mask under the
	 * default locale. A ParseException yields false, and any other exception propagates to the
	 * caller.
	 */
	private boolean validMask(String f) {
		try {
			// the constructor throws if the mask cannot be parsed
			@SuppressWarnings("unused")
			OraSimpleDateFormat fmt = new OraSimpleDateFormat(f,
					OraLocaleInfo.getDefault());
			return true;
		} catch (ParseException e) {
			// invalid mask
		}
		return false;
	}

	/**
	 * Rebuilds each combo model on every entry. Because the combos are not editable, Swing selects
	 * a stored value only if it is in the list; otherwise the new model keeps its first item
	 * selected.
	 */
	public void onEntry(TraversableContext tc) {
		DBConfig prefs = DBConfig.getInstance(tc);

		m_skipNLS.setSelected(prefs.getBoolean("NLS_SKIP")); //$NON-NLS-1$
		m_cmbLang.setModel(new DefaultComboBoxModel(m_lang));
		m_cmbLang.setSelectedItem(prefs.getString("NLS_LANG")); //$NON-NLS-1$
		m_cmbTerr.setModel(new DefaultComboBoxModel(m_terr));
		m_cmbTerr.setSelectedItem(prefs.getString("NLS_TERR")); //$NON-NLS-1$
		m_cmbSort.setModel(new DefaultComboBoxModel(m_sort));
		m_cmbSort.setSelectedItem(prefs.getString("NLS_SORT")); //$NON-NLS-1$
		m_cmbNlsComp.setModel(new DefaultComboBoxModel(m_nlsComp));
		m_cmbNlsComp.setSelectedItem(prefs.getString("NLS_COMP")); //$NON-NLS-1$
		m_cmbDateLang.setModel(new DefaultComboBoxModel(m_dateLang));
		m_cmbDateLang.setSelectedItem(prefs.getString("NLS_DATE_LANG")); //$NON-NLS-1$
		
		// Text fields take the stored strings exactly as they are and are not validated here.
		m_fldDateFormat.setText(prefs.getString("NLS_DATE_FORM")); //$NON-NLS-1$
		m_fldTsFormat.setText(prefs.getString("NLS_TS_FORM")); //$NON-NLS-1$
		m_fldTsTzFormat.setText(prefs.getString("NLS_TS_TZ_FORM")); //$NON-NLS-1$
		m_fldDecSep.setText(prefs.getString("NLS_DEC_SEP")); //$NON-NLS-1$
		m_fldGrpSep.setText(prefs.getString("NLS_GRP_SEP")); //$NON-NLS-1$
		m_fldCurrency.setText(prefs.getString("NLS_CURR")); //$NON-NLS-1$
		m_cmbIsoCur.setModel(new DefaultComboBoxModel(m_isoCur));
		m_cmbIsoCur.setSelectedItem(prefs.getString("NLS_ISO_CURR")); //$NON-NLS-1$
		m_cmbLen.setModel(new DefaultComboBoxModel(m_len));
		m_cmbLen.setSelectedItem(prefs.getString("NLS_LENGTH")); //$NON-NLS-1$
		
		// Needed because setSelected above does not fire the checkbox's ActionListener, so the
		// enabled state must be derived from the stored flag directly.
		enableNLSWidgets(!prefs.getBoolean("NLS_SKIP")); //$NON-NLS-1$
	}

	/**
	 * Saves every value first and then reports bad masks. checkFormatMasks only shows a dialog and
	 * throws nothing, so invalid masks are still saved and leaving the page proceeds.
	 */
	public void onExit(TraversableContext tc) throws TraversalException {
		DBConfig prefs = DBConfig.getInstance(tc);

		// Combo values are cast to String and stored untrimmed; a combo with no selection stores
		// null.
		prefs.putBoolean("NLS_SKIP", m_skipNLS.isSelected()); //$NON-NLS-1$
		prefs.putString("NLS_LANG", //$NON-NLS-1$
				(String) m_cmbLang.getSelectedItem());
		prefs.putString("NLS_TERR", //$NON-NLS-1$
				(String) m_cmbTerr.getSelectedItem());
		prefs.putString("NLS_SORT", //$NON-NLS-1$
				(String) m_cmbSort.getSelectedItem());
		prefs.putString("NLS_COMP", //$NON-NLS-1$
				(String) m_cmbNlsComp.getSelectedItem());
		prefs.putString("NLS_DATE_LANG", //$NON-NLS-1$
				(String) m_cmbDateLang.getSelectedItem());

		// Text values are trimmed before saving, matching the trimmed text that the focus
		// listeners validate.
		prefs.putString("NLS_DATE_FORM", m_fldDateFormat.getText() //$NON-NLS-1$
				.trim());
		prefs.putString("NLS_TS_FORM", m_fldTsFormat.getText().trim()); //$NON-NLS-1$
		prefs.putString("NLS_TS_TZ_FORM", m_fldTsTzFormat.getText() //$NON-NLS-1$
				.trim());
		prefs.putString("NLS_DEC_SEP", m_fldDecSep.getText().trim()); //$NON-NLS-1$
		prefs.putString("NLS_GRP_SEP", m_fldGrpSep.getText().trim()); //$NON-NLS-1$
		prefs.putString("NLS_CURR", m_fldCurrency.getText().trim()); //$NON-NLS-1$

		prefs.putString("NLS_ISO_CURR", //$NON-NLS-1$
				(String) m_cmbIsoCur.getSelectedItem());
		prefs.putString("NLS_LENGTH", (String) m_cmbLen.getSelectedItem()); //$NON-NLS-1$

		// Runs after saving, so the dialog reflects the flags from the last focus-loss checks, not
		// a fresh validation of the saved text.
		checkFormatMasks();
	}

	/**
	 * Builds one message listing each failing mask, comma-joined, followed by a fixed suffix, and
	 * does nothing if all three flags are true. For example, with the date mask valid and both
	 * timestamp masks invalid, n is 0 at the timestamp check, so no comma is added; n then becomes
	 * 1, so a comma precedes the timezone text, giving NLSInfo.12, a comma, NLSInfo.14, then
	 * NLSInfo.15.
	 */
	private void checkFormatMasks() {
		if (!m_dateFormatOK || !m_timestampOK || !m_timestampTZOK) {
			String m = ""; //$NON-NLS-1$
			int n = 0;
			if (!m_dateFormatOK) {
				m += Messages.getString("NLSInfo.10"); //$NON-NLS-1$
				n++;
			}
			if (!m_timestampOK) {
				if (n > 0) {
					m += ","; //$NON-NLS-1$
				}
				m += Messages.getString("NLSInfo.12"); //$NON-NLS-1$
				n++;
			}
			if (!m_timestampTZOK) {
				if (n > 0) {
					m += ","; //$NON-NLS-1$
				}
				// n is not incremented here because no later entry needs a separator.
				m += Messages.getString("NLSInfo.14"); //$NON-NLS-1$
			}
			// The suffix is appended once, after all failing entries.
			m += Messages.getString("NLSInfo.15"); //$NON-NLS-1$
			MessageDialog.information(Ide.getMainWindow(), m,
					Messages.getString("NLSInfo.16"), //$NON-NLS-1$
					Messages.getString("NLSInfo.17")); //$NON-NLS-1$
		}
	}

	/**
	 * Creates m_cmbDef and attaches every listener, so it must run exactly once per instance; a
	 * second call would add duplicate components and listeners.
	 */
	public void init() {
		m_skipNLS.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Mirrors onEntry, so the inputs stay enabled only while the checkbox is clear.
				if (m_skipNLS.isSelected()) {
					enableNLSWidgets(false);
				}
				else {
					enableNLSWidgets(true);
				}
					
			} 
		});
		// Rows use gridy values spaced by 5. GridBagLayout only orders rows, and unused indexes
		// take no space, so a new row can be inserted between existing ones without renumbering.
		this.setLayout(new GridBagLayout());
		JLabel lLang = new JLabel();
		lLang.setText(Messages.getString("NLSInfo.18")); //$NON-NLS-1$
		lLang.setLabelFor(m_cmbLang);
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.weighty = 0.0;
			// The 30-pixel left inset on this first label pushes the whole label column in from
			// the panel edge.
			gridBagConstraints.insets = new java.awt.Insets(10, 30, 0, 10);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridx = 0;
			this.add(lLang, gridBagConstraints);
		}
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 0.0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridx = 1;
			this.add(m_cmbLang, gridBagConstraints);
		}
		JLabel lTerr = new JLabel();
		lTerr.setText(Messages.getString("NLSInfo.19")); //$NON-NLS-1$
		lTerr.setLabelFor(m_cmbTerr);
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridy = 5;
			gridBagConstraints.gridx = 0;
			this.add(lTerr, gridBagConstraints);
		}
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 5;
			gridBagConstraints.gridx = 1;
			this.add(m_cmbTerr, gridBagConstraints);
		}
		// Placed in column 2 on the territory row, because its defaults depend on the language and
		// territory choices beside it.
		m_cmbDef = new JButton(Messages.getString("NLSInfo.20")); //$NON-NLS-1$
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.anchor = GridBagConstraints.CENTER;
			gridBagConstraints.gridy = 5;
			gridBagConstraints.gridx = 2;
			this.add(m_cmbDef, gridBagConstraints);
		}
		m_cmbDef.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Calls toString on both selections, so a language and a territory must both be
				// selected, or this listener throws a NullPointerException.
				OraLocaleInfo lInfo = OraLocaleInfo.getInstance(m_cmbLang
						.getSelectedItem().toString(), m_cmbTerr
						.getSelectedItem().toString());
				OraTerritory territory = OraTerritory.getInstance(
						m_cmbLang.getSelectedItem().toString(), m_cmbTerr
								.getSelectedItem().toString());
				// Sort, date language and ISO currency come from the locale info, while masks,
				// separators and currency symbol come from the territory object.
				String defSort = lInfo.getLinguisticSort();
				// any binary variant is shown as plain BINARY
				if (defSort.indexOf("BINARY") > -1) { //$NON-NLS-1$
					defSort = "BINARY"; //$NON-NLS-1$
				}
				m_cmbSort.setSelectedItem(defSort);
				m_cmbNlsComp.setSelectedItem("BINARY"); //$NON-NLS-1$
				// Works because both language combos list the same names from
				// getAvailableLanguages.
				m_cmbDateLang.setSelectedItem(m_cmbLang.getSelectedItem());
				m_fldDateFormat.setText(territory.getOracleDateFormatString());
				m_fldTsFormat.setText(territory.getNLSTimestampFormatString());
				m_fldTsTzFormat.setText(territory
						.getNLSTimestampAndTimezoneFormatString());
				m_fldDecSep.setText(territory.getDecimalCharacter());
				m_fldGrpSep.setText(territory.getGroupSeparator());
				m_fldCurrency.setText(territory.getLocalCurrencySymbol());
				// Matches by territory name because m_isoCur holds territory names.
				m_cmbIsoCur.setSelectedItem(m_cmbTerr.getSelectedItem()
						.toString());
				// Comparison and length semantics are reset to fixed values, BINARY and BYTE,
				// rather than derived from the locale.
				m_cmbLen.setSelectedItem("BYTE"); //$NON-NLS-1$
			}
		});

		JLabel lSort = new JLabel();
		lSort.setText(Messages.getString("NLSInfo.25")); //$NON-NLS-1$
		lSort.setLabelFor(m_cmbSort);
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			// A 10-pixel top inset starts a new visual group. Groups begin at the language, sort,
			// date language, decimal separator, currency, length and checkbox rows.
			gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 10);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridy = 10;
			gridBagConstraints.gridx = 0;
			this.add(lSort, gridBagConstraints);
		}
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
			gridBagConstraints.gridy = 10;
			gridBagConstraints.gridx = 1;
			this.add(m_cmbSort, gridBagConstraints);
		}
		JLabel lNlsComp = new JLabel();
		lNlsComp.setText(Messages.getString("NLSInfo.26")); //$NON-NLS-1$
		lNlsComp.setLabelFor(m_cmbNlsComp);
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridy = 12;
			gridBagConstraints.gridx = 0;
			this.add(lNlsComp, gridBagConstraints);
		}
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 12;
			gridBagConstraints.gridx = 1;
			this.add(m_cmbNlsComp, gridBagConstraints);
		}
		JLabel lDateLang = new JLabel();
		lDateLang.setText(Messages.getString("NLSInfo.27")); //$NON-NLS-1$
		lDateLang.setLabelFor(m_cmbDateLang);
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 10);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridy = 15;
			gridBagConstraints.gridx = 0;
			this.add(lDateLang, gridBagConstraints);
		}
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
			gridBagConstraints.gridy = 15;
			gridBagConstraints.gridx = 1;
			this.add(m_cmbDateLang, gridBagConstraints);
		}
		JLabel lDateFmt = new JLabel();
		lDateFmt.setText(Messages.getString("NLSInfo.28")); //$NON-NLS-1$
		lDateFmt.setLabelFor(m_fldDateFormat);
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridy = 20;
			gridBagConstraints.gridx = 0;
			this.add(lDateFmt, gridBagConstraints);
		}
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 20;
			gridBagConstraints.gridx = 1;
			// Validates when the field loses focus and shows the dialog at once, so a bad mask is
			// reported both here and again by onExit.
			m_fldDateFormat.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent event) {
				}

				public void focusLost(FocusEvent event) {
					// Trims the text like onExit does, so the validated text matches the saved
					// value.
					String s = ((JTextField) event.getSource()).getText().trim();
					m_dateFormatOK  = validMask(s);
					checkFormatMasks();
				}
			});
			this.add(m_fldDateFormat, gridBagConstraints);
		}
		JLabel lTsFmt = new JLabel();
		lTsFmt.setText(Messages.getString("NLSInfo.29")); //$NON-NLS-1$
		lTsFmt.setLabelFor(m_fldTsFormat);
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridy = 25;
			gridBagConstraints.gridx = 0;
			this.add(lTsFmt, gridBagConstraints);
		}
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 25;
			gridBagConstraints.gridx = 1;
			// Same validation as the date mask, but it updates only the timestamp flag.
			m_fldTsFormat.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent event) {
				}

				public void focusLost(FocusEvent event) {
					String s = ((JTextField) event.getSource()).getText().trim();
					m_timestampOK = validMask(s);
					checkFormatMasks();
				}
			});
			this.add(m_fldTsFormat, gridBagConstraints);
		}
		JLabel lTsTzFmt = new JLabel();
		lTsTzFmt.setText(Messages.getString("NLSInfo.30")); //$NON-NLS-1$
		lTsTzFmt.setLabelFor(m_fldTsTzFormat);
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridy = 30;
			gridBagConstraints.gridx = 0;
			this.add(lTsTzFmt, gridBagConstraints);
		}
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 30;
			gridBagConstraints.gridx = 1;
			// Same validation again, updating only the timestamp-with-timezone flag.
			m_fldTsTzFormat.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent event) {
				}

				public void focusLost(FocusEvent event) {
					String s = ((JTextField) event.getSource()).getText().trim();
					m_timestampTZOK = validMask(s);
					checkFormatMasks();
				}
			});
			this.add(m_fldTsTzFormat, gridBagConstraints);
		}
		JLabel lDec = new JLabel();
		lDec.setText(Messages.getString("NLSInfo.31")); //$NON-NLS-1$
		lDec.setLabelFor(m_fldDecSep);
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 10);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridy = 35;
			gridBagConstraints.gridx = 0;
			this.add(lDec, gridBagConstraints);
		}
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 35;
			gridBagConstraints.gridx = 1;
			this.add(m_fldDecSep, gridBagConstraints);
		}
		JLabel lGrp = new JLabel();
		lGrp.setText(Messages.getString("NLSInfo.32")); //$NON-NLS-1$
		lGrp.setLabelFor(m_fldGrpSep);
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridy = 40;
			gridBagConstraints.gridx = 0;
			this.add(lGrp, gridBagConstraints);
		}
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 40;
			gridBagConstraints.gridx = 1;
			this.add(m_fldGrpSep, gridBagConstraints);
		}
		JLabel lCurr = new JLabel();
		lCurr.setText(Messages.getString("NLSInfo.33")); //$NON-NLS-1$
		lCurr.setLabelFor(m_fldCurrency);
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 10);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridy = 45;
			gridBagConstraints.gridx = 0;
			this.add(lCurr, gridBagConstraints);
		}
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
			gridBagConstraints.gridy = 45;
			gridBagConstraints.gridx = 1;
			this.add(m_fldCurrency, gridBagConstraints);
		}
		JLabel lIsoCurr = new JLabel();
		lIsoCurr.setText(Messages.getString("NLSInfo.34")); //$NON-NLS-1$
		lIsoCurr.setLabelFor(m_cmbIsoCur);
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridy = 50;
			gridBagConstraints.gridx = 0;
			this.add(lIsoCurr, gridBagConstraints);
		}
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 50;
			gridBagConstraints.gridx = 1;
			this.add(m_cmbIsoCur, gridBagConstraints);
		}
		JLabel lLen = new JLabel();
		lLen.setText(Messages.getString("NLSInfo.35")); //$NON-NLS-1$
		lLen.setLabelFor(m_cmbLen);
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 10);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridy = 55;
			gridBagConstraints.gridx = 0;
			this.add(lLen, gridBagConstraints);
		}
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
			gridBagConstraints.gridy = 55;
			gridBagConstraints.gridx = 1;
			this.add(m_cmbLen, gridBagConstraints);
		}
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 10);
			gridBagConstraints.gridy = 60;
			gridBagConstraints.gridx = 0;
			// The checkbox sits in the label column, under the labels, rather than in the input
			// column.
			this.add(m_skipNLS, gridBagConstraints);
		}
		{ // filler
			// Sits at row 100, below every real row. Its weights absorb extra height and width, so
			// the labelled rows stay packed at the top.
			JLabel lFiller = new JLabel();
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.gridy = 100;
			gridBagConstraints.gridx = 0;
			this.add(lFiller, gridBagConstraints);
		}
		{ // filler
			// A second filler in column 2, spanning down from row 100, takes the extra width on
			// the right so the input column does not stretch across the panel.
			JLabel lFiller = new JLabel();
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridheight = 7;
			gridBagConstraints.gridy = 100;
			gridBagConstraints.gridx = 2;
			this.add(lFiller, gridBagConstraints);
		}
	}
}
