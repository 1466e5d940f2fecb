/*
 * Popup editor for long character values: a text area, a read-only field naming the IDE's
 * configured line terminator, and a button that opens the environment settings dialog. The
 * constructor reads the environment options and registers this panel as their change listener
 * before building the layout, so the terminator label exists before the field shows it. Text
 * coming in has every kind of line break turned into the JVM's line separator for editing, and
 * text going out has that separator turned into the configured terminator. Option changes reach
 * stateChanged, which refreshes both; dismissPopupEditor detaches the listener again.
 */
package oracle.dbtools.raptor.controls.celleditor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.dbtools.raptor.Messages;
import oracle.dbtools.raptor.controls.ControlsArb;
import oracle.dbtools.raptor.utils.Translate;
import oracle.ide.Ide;
import oracle.ide.config.EnvironOptions;
import oracle.ide.config.IdeSettings;
import oracle.ide.resource.EnvironOptionsArb;
import oracle.ide.resource.ExtensionBundle;
import oracle.ide.util.ResourceUtils;

public class LongCharEditPanel extends JPanel implements ChangeListener, PopupCellEditor
	{
	private static final long				serialVersionUID	= 1L;

	IdeSettings	settings	= Ide.getSettings();
	/**
	 * Terminator characters that getText writes in place of the JVM separator; filled by
	 * getEOLSettings from the environment options.
	 */
	String	_EOLChars	= null;
	String	eolLabel	= null;
	EnvironOptions	envopts;
	protected Object value = null;
	protected boolean canChange = false;
	final JTextField	_jtfLineTerminator = new JTextField();
	protected JTextArea	jtaEditValue = new JTextArea();
	private javax.swing.JButton lineTermBtn ;

	  /**
	   * The two-character CRLF alternative comes first so a Windows break is replaced once rather
	   * than as two breaks; the other alternatives cover a lone CR or LF and the Unicode line,
	   * paragraph and next-line separators.
	   */
	  private static final String LINE_SEPARATOR_PATTERN =
		    "\r\n|[\n\r\u2028\u2029\u0085]";

	public LongCharEditPanel()
		{
		super();
		settings = Ide.getSettings();
		envopts = (EnvironOptions)settings.getData("environment-options");
		// The panel stays registered until dismissPopupEditor removes it, so each instance must be
		// dismissed to stop receiving option changes.
		envopts.addChangeListener(this);

		// Must run before getLongCharEditPanel, which puts eolLabel into the terminator field.
		getEOLSettings();
		getLongCharEditPanel();

		}

	public LongCharEditPanel(Object value, boolean canChange)
		{
		this();
		this.value=value;
		this.canChange=canChange;
		}

	protected void getLongCharEditPanel()
		{
		String labelText;

		setLayout(new GridBagLayout());

		JLabel lblLineTerm = new JLabel();
		labelText = EnvironOptionsArb.getString(20);

		_jtfLineTerminator.setText(eolLabel);

		_jtfLineTerminator.setEditable(false);
		ResourceUtils.resLabel(lblLineTerm,_jtfLineTerminator, labelText);

		lineTermBtn = new javax.swing.JButton();
		lineTermBtn.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
					{
					settings.showDialog(Ide.getMainWindow(),new String[]{ExtensionBundle.get("ENVIRONMENT_SETTINGS")});
					}
			});

		// Reflects canChange as it stands when the layout is built; setEditable updates the button
		// and text area later.
		lineTermBtn.setEnabled(this.canChange);
        ResourceUtils.resButton(lineTermBtn, Translate.translate(Messages.getString("LongCharEditPanel.0")));

		JLabel lblEditValue = new JLabel();
        labelText = ControlsArb.getString("RESULTSET_EDIT_VALUE");
		ResourceUtils.resLabel(lblEditValue, jtaEditValue, labelText);
        JScrollPane scrollPane = new JScrollPane(jtaEditValue);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jtaEditValue.setRows(10);
        jtaEditValue.setEditable(this.canChange);

		GridBagConstraints gbc = new GridBagConstraints();
		// Row 0 holds the label, the terminator field (weightx 1 takes the extra width) and the
		// settings button; row 1 holds the edit label across all three columns; row 2 holds the
		// scroll pane, growing in both directions.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        add(lblLineTerm, gbc);
        gbc.gridx++;
        gbc.insets = new Insets(0, 5, 0, 0);
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(_jtfLineTerminator, gbc);
        gbc.gridx++;
        gbc.weightx = 0;
        add(lineTermBtn, gbc);

		gbc.gridx = 0;
		gbc.gridy++;
		gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, 0, 0);
        add(lblEditValue, gbc);

		gbc.gridx = 0;
		gbc.gridy++;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        add(scrollPane, gbc);
		}

	protected void getEOLSettings()
		{
		settings = Ide.getSettings();
		envopts = (EnvironOptions)settings.getData("environment-options");
		int curr_LineTerm = envopts.getLineTerminator();
		
		// 1 = CRLF, 3 = CR, 2 = LF, anything else = platform default
		if (curr_LineTerm == 1)
			{
			_EOLChars = "\r\n";
			eolLabel = EnvironOptionsArb.getString(23);
			}
		else if (curr_LineTerm == 3)
			{
			_EOLChars = "\r";
			eolLabel = EnvironOptionsArb.getString(25);
			}
		else if (curr_LineTerm == 2)
			{
			_EOLChars = "\n";
			eolLabel = EnvironOptionsArb.getString(24);
			}
		else
			{
			// Any code other than 1, 2 or 3 falls back to the JVM's own line separator.
			_EOLChars = System.getProperty("line.separator");
			eolLabel = EnvironOptionsArb.getString(22);
			}
		}

	/**
	 * @return the line terminator characters from the environment options
	 */
	public String getEOLChars()
		{
		return _EOLChars;
		}

	/**
	 * @return the environment options
	 */
	public EnvironOptions getEnvopts()
		{
		return envopts;
		}

	/**
	 * @return the display label of the line terminator
	 */
	public String getEolLabel()
		{
		return eolLabel;
		}

    public void setText(String text)
    	{
        // Example with separator \n and CRLF configured: "a\r\nb\rc" becomes "a\nb\nc" for
        // editing.
        String replace = text.replaceAll(LINE_SEPARATOR_PATTERN, System.getProperty("line.separator"));
		jtaEditValue.setText(replace);
    	}

    public String getText() {
		// Reverse of setText: with the same settings "a\nb\nc" comes back as "a\r\nb\r\nc". The
		// separator string is used as a regular expression pattern.
		return jtaEditValue.getText().replaceAll(System.getProperty("line.separator"), _EOLChars);
	}

    @Override
    public JComponent getDefaultComponent() {
        return jtaEditValue;
    }

	@Override
	public void stateChanged(ChangeEvent e)
		{
		// Deferred to the Swing event thread so the text field is updated there, whatever thread
		// fires the option change.
		SwingUtilities.invokeLater(new Runnable()
	        {
	          @Override
	          public void run()
	          {
	        	  getEOLSettings();
	        	  _jtfLineTerminator.setText(eolLabel);
	          }
	        });
		}
	
	@Override
	public void dismissPopupEditor()
		{
		envopts.removeChangeListener(this);
		}
	
    @Override
    public JComponent getComponent()
    	{
        return this;
    	}

    @Override
    public String getHelpTopicId() {
        return "f1_extendeddataedit_html";
    }

    @Override
    public Object getValue()
		{
        return getText();
		}

	@Override
    public boolean isEditable()
		{
		return canChange;
		}

	@Override
	public void setEditable(boolean canChange)
		{
		this.canChange=canChange;
		lineTermBtn.setEnabled(this.canChange);
		jtaEditValue.setEditable(this.canChange);

		}

	@Override
	public boolean isNULL()
		{
        // Always reports non-null; an empty text area is returned by getValue as empty text.
        return false;
		}

	@Override
	public void setValue(Object value)
		{
        // A null value leaves the previous text in place.
        if(value != null)
            setText(value.toString());
		}

	@Override
	public String validateValue()
		{
        return null;
		}

	@Override
	public void setConnection(Connection conn)
		{
		}
	}
