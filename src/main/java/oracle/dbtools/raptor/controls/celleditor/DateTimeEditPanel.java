/*
 * Popup cell editor that lets a user pick a date and time for a cell value. An incoming value
 * (null or empty, an oracle.sql DATE, or text parsed with the connection's NLS DATE format)
 * becomes a Timestamp, with the current time as the fallback. createDateTimeEditPanel builds the
 * DateEditor and the button row only when both NLS formats can be fetched from the connection.
 * Until then dateEditor stays null, and the getters that read it depend on the panel having been
 * built. getValue turns the editor's calendar back into text through the connection's TIMESTAMP
 * format, or through a fixed pattern when that format is unavailable.
 */
package oracle.dbtools.raptor.controls.celleditor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import oracle.bali.ewt.dateEditor.DateEditor;
import oracle.dbtools.raptor.nls.NLSProvider;
import oracle.dbtools.raptor.nls.OraDATEFormat;
import oracle.dbtools.raptor.nls.OraTIMESTAMPFormat;
import oracle.dbtools.raptor.nls.OracleNLSProvider;
import oracle.dbtools.raptor.utils.Translate;
import oracle.ide.util.ResourceUtils;
import oracle.sql.DATE;
import oracle.sql.TIMESTAMP;

public class DateTimeEditPanel extends JPanel implements PopupCellEditor {
    protected DateEditor dateEditor;
    protected JButton setTodayButton;
    protected JButton setNullButton;
    protected JButton setSysdateButton;
    protected JPanel buttonPanel;
    /**
     * Read when the Today button is created to set its enabled state; setEditable changes only
     * this flag, not a button already built.
     */
    protected boolean _canChange;
    /**
     * Cached from the connection's NLS provider in createDateTimeEditPanel; supplies the editor's
     * calendar and locale.
     */
    private OraDATEFormat format;
    /**
     * Used by getValue to render the result; fetched lazily there if still null.
     */
    private OraTIMESTAMPFormat tsFormat;
    private Connection conn;

    /**
     * Leaves dateEditor null, so the panel is built by the first setValue call.
     */
    public DateTimeEditPanel() {
        this.dateEditor = null;
        this.setTodayButton = new JButton();
        this.setNullButton = new JButton();
        this.setSysdateButton = new JButton();
        this.buttonPanel = new JPanel(new GridBagLayout());
        this._canChange = false;
        this.format = null;
        this.tsFormat = null;
        this.conn = null;
    }

    public DateTimeEditPanel(Object value, boolean canChangeValue, Connection conn) {
        Timestamp timestamp;
        this.dateEditor = null;
        this.setTodayButton = new JButton();
        this.setNullButton = new JButton();
        this.setSysdateButton = new JButton();
        this.buttonPanel = new JPanel(new GridBagLayout());
        this._canChange = false;
        this.format = null;
        this.tsFormat = null;
        this.conn = conn;
        this._canChange = canChangeValue;
        // A value whose text is empty counts as missing and is replaced by the current time.
        if (value == null || value.toString().equals("")) {
            timestamp = new Timestamp(new java.util.Date().getTime());
        } else if (value instanceof DATE) {
            DATE dateTime = (DATE) value;
            Date d = dateTime.dateValue();
            timestamp = new Timestamp(d.getTime());
        } else {
            // Any exception here falls back to the current time, including a failed cast of the
            // provider, a lookup failure, or dereferencing a null parse result.
            try {
                OraDATEFormat dateFormat = ((OracleNLSProvider) NLSProvider.getProvider(conn)).getOraDATEFormat();
                this.tsFormat = ((OracleNLSProvider) NLSProvider.getProvider(conn)).getOraTIMESTAMPFormat();
                Date d2 = dateFormat.parseDATE(value.toString(), new ParsePosition(0)).dateValue();
                timestamp = new Timestamp(d2.getTime());
            } catch (Exception e) {
                timestamp = new Timestamp(new java.util.Date().getTime());
            }
        }
        createDateTimeEditPanel(timestamp, canChangeValue, conn);
    }

    /**
     * Returns early, adding no components, if either NLS format cannot be obtained; dateEditor
     * then remains null. The logged message is the top frame of the exception's stack trace.
     */
    public void createDateTimeEditPanel(Timestamp timestamp, boolean canChangeValue, Connection conn) {
        try {
            this.format = ((OracleNLSProvider) NLSProvider.getProvider(conn)).getOraDATEFormat();
        } catch (Exception e) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
        }
        if (this.format == null) {
            return;
        }
        try {
            this.tsFormat = ((OracleNLSProvider) NLSProvider.getProvider(conn)).getOraTIMESTAMPFormat();
        } catch (Exception e2) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, e2.getStackTrace()[0].toString(), e2);
        }
        if (this.tsFormat == null) {
            return;
        }
        // Both the date and the time part use the locale of the connection's date format.
        this.dateEditor = new DateEditor(timestamp, this.format.getCalendar(), SimpleDateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, this.format.getLocale()));
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        // Each component goes after the previous one; the editor spans two columns and takes all
        // extra width.
        c.gridx = GridBagConstraints.RELATIVE;
        c.gridy = GridBagConstraints.RELATIVE;
        c.fill = GridBagConstraints.BOTH;
        c.gridheight = 1;
        c.gridwidth = 2;
        c.weightx = 1.0d;
        c.weighty = 0.0d;
        add(this.dateEditor, c);
        // The button panel keeps its preferred size on the row below the editor.
        c.fill = GridBagConstraints.NONE;
        c.gridwidth = 1;
        // Row 1 places the button panel below the editor, which sits in row 0.
        c.gridy = 1;
        c.weightx = 0.0d;
        c.insets = new Insets(5, 0, 0, 0);
        add(getButtonPanel(), c);
    }

    @Override
    public JComponent getDefaultComponent() {
        return this.dateEditor;
    }

    /**
     * Each call adds the Today button at cell (0,0) of the button panel; no other button is added
     * to the panel here.
     */
    protected JPanel getButtonPanel() {
        this.buttonPanel.add(getSetTodayButton(), new GridBagConstraints(0, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
        return this.buttonPanel;
    }

    /**
     * The label comes from the message bundle. A click sets the editor to Calendar.getInstance(),
     * the current time in the default time zone and locale. The enabled state is copied from
     * _canChange at the time of this call.
     */
    protected JButton getSetTodayButton() {
        ResourceUtils.resButton(this.setTodayButton, Translate.translate(oracle.dbtools.raptor.Messages.getString("DateTimeEditPanel.1")));
        this.setTodayButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                DateTimeEditPanel.this.dateEditor.setCalendar(Calendar.getInstance());
            }
        });
        this.setTodayButton.setEnabled(this._canChange);
        return this.setTodayButton;
    }

    /**
     * A click passes null to the editor's setDate.
     */
    protected JButton getSetNullButton() {
        ResourceUtils.resButton(this.setNullButton, Translate.translate(oracle.dbtools.raptor.Messages.getString("DateTimeEditPanel.2")));
        this.setNullButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                DateTimeEditPanel.this.dateEditor.setDate(null);
            }
        });
        return this.setNullButton;
    }

    /**
     * Converts the editor's current date into a java.sql.Date through its millisecond value.
     */
    public Date getDate() {
        return new Date(this.dateEditor.getDate().getTime());
    }

    /**
     * Built from the editor's calendar rather than from getDate, so it carries the calendar's full
     * time of day.
     */
    public Timestamp getTimestamp() {
        return new Timestamp(this.dateEditor.getCalendar().getTimeInMillis());
    }

    public Calendar getCalendar() {
        return this.dateEditor.getCalendar();
    }

    @Override
    public void dismissPopupEditor() {
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    @Override
    public String getHelpTopicId() {
        return "f1_extendeddataedit_html";
    }

    /**
     * tsFormat may still be null when only setValue has run, so it is fetched here. Without a
     * format, the fixed pattern gives a 12-hour time with an AM/PM marker, and the whole string is
     * upper-cased so that the month abbreviation and the marker come out in capitals.
     */
    @Override
    public Object getValue() {
        if (this.tsFormat == null) {
            this.tsFormat = ((OracleNLSProvider) NLSProvider.getProvider(this.conn)).getOraTIMESTAMPFormat();
            if (this.tsFormat == null) {
                return new SimpleDateFormat("dd-MMM-yyyy hh.mm.ss a").format(getTimestamp()).toUpperCase();
            }
        }
        // Wrapped as an oracle.sql TIMESTAMP so that the NLS TIMESTAMP format can render it.
        TIMESTAMP ts = new TIMESTAMP(getTimestamp());
        return this.tsFormat.format(ts);
    }

    @Override
    public boolean isEditable() {
        return this._canChange;
    }

    /**
     * Always false, because a missing or empty input has already been replaced by the current
     * time.
     */
    @Override
    public boolean isNULL() {
        return false;
    }

    @Override
    public void setEditable(boolean canChangeValue) {
        this._canChange = canChangeValue;
    }

    /**
     * Converts the value the same way as the value constructor, but it does not fetch tsFormat;
     * getValue fetches it when needed.
     */
    @Override
    public void setValue(Object value) {
        Timestamp timestamp;
        if (value == null || value.toString().equals("")) {
            timestamp = new Timestamp(new java.util.Date().getTime());
        } else if (value instanceof DATE) {
            DATE dateTime = (DATE) value;
            Date d = dateTime.dateValue();
            timestamp = new Timestamp(d.getTime());
        } else {
            try {
                OraDATEFormat format = ((OracleNLSProvider) NLSProvider.getProvider(this.conn)).getOraDATEFormat();
                Date d2 = format.parseDATE(value.toString(), new ParsePosition(0)).dateValue();
                timestamp = new Timestamp(d2.getTime());
            } catch (Exception e) {
                timestamp = new Timestamp(new java.util.Date().getTime());
            }
        }
        // The panel is built only on the first call, while dateEditor is still null; later calls
        // set the computed timestamp on the existing editor without rebuilding it.
        if (this.dateEditor == null) {
            createDateTimeEditPanel(timestamp, this._canChange, this.conn);
        } else {
            this.dateEditor.setDate(timestamp);
        }
    }

    @Override
    public String validateValue() {
        return null;
    }

    @Override
    public void setConnection(Connection _conn) {
        this.conn = _conn;
    }
}
