/*
 * Loads code-completion settings from the configuration into two checkbox-and-slider groups and
 * two standalone checkboxes, and writes them back when the page is left. onEntry reads the boolean
 * flags and the millisecond delays, converts the delays to tenths of a second for the sliders, and
 * then calls stateChanged itself so each delay caption shows the loaded value. onExit reverses
 * those conversions and stores the state of every control. jbInit runs once from the constructor
 * and builds the labels, ticks, listeners and a nested GridBagLayout. stateChanged is shared by
 * both sliders and finds the caption to update by comparing the event source.
 */
package oracle.dbtools.raptor.config;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.NumberFormat;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.dbtools.raptor.Messages;
import oracle.ide.ceditor.options.OptionsArb;
import oracle.ide.controls.ItemSelectableTracker;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.ResourceUtils;

/**
 * Options page for the completion popup in the worksheet and the PL/SQL editor, their popup
 * delays, and automatic aliases and GROUP BY.
 */
public final class CodeCompletionOptionsPanel extends DefaultTraversablePanel implements ChangeListener {
    /**
     * The GridBagLayout is installed before jbInit, so the GridBagConstraints passed to this.add
     * in jbInit take effect. The component fields are already built at this point, because Java
     * runs field initializers after super() and before the rest of the constructor body.
     */
    public CodeCompletionOptionsPanel() {
        super();
        setHelpID("f1_idedidesetcodeinsight_html");
        setLayout(new GridBagLayout());
        jbInit();
    }


    // load config
    public void onEntry(TraversableContext tc) {
        // Reads from the config instance for this traversal context. onExit obtains the instance
        // the same way before writing, so both methods look up the same keys.
        DBConfig config = DBConfig.getInstance(tc);
        Boolean isEnabledWS = config.getBoolean("ENABLECOMPLETIONWORKSHEET");
        // setSelected takes a primitive boolean, so the Boolean is auto-unboxed here, and a null
        // value from the config would throw a NullPointerException. If the state changes,
        // JCheckBox fires an ItemEvent, and the tracker registered in jbInit receives it during
        // loading.
        checkbox_WScompletionEnablePopup.setSelected(isEnabledWS); 
        Boolean isEnabledPLS = config.getBoolean("ENABLECOMPLETIONPLSQLEDITOR");
        checkbox_PLScompletionEnablePopup.setSelected(isEnabledPLS); 
        int delayWS = config.getInt("DELAYCOMPLETIONWORKSHEET");
        // The delay is stored in milliseconds but the slider counts tenths of a second. 1000 ms
        // shows as 10, and 1250 ms becomes 12 and is saved back as 1200. JSlider clamps values
        // outside its range of 1 to 30.
        slider_WScompletionPopupDelay.setValue(delayWS/100);
        // The event built here has the worksheet slider as its source, so stateChanged picks the
        // worksheet caption and tooltip to update.
        stateChanged(new ChangeEvent(slider_WScompletionPopupDelay));
        int delayPLS = config.getInt("DELAYCOMPLETIONPLSQLEDITOR");
        // The PL/SQL delay uses the same integer division, so 800 ms shows as 8 and 850 ms also
        // becomes 8.
        slider_PLScompletionPopupDelay.setValue(delayPLS/100); 
        stateChanged(new ChangeEvent(slider_PLScompletionPopupDelay));
        
        // These two flags have no slider, so they only set the checkboxes and are not tied to a
        // tracker.
        Boolean autoGenerateAliases = config.getBoolean("AUTOGENERATEALIASES");
        checkbox_autoGenerateAliases.setSelected(autoGenerateAliases); 
        Boolean autoGenerateGroupBy = config.getBoolean("AUTOGENERATEGROUPBY");
        checkbox_autoGenerateGroupBy.setSelected(autoGenerateGroupBy); 
    }

    // store config
    public void onExit(TraversableContext tc) {
        // Every key is written back whether or not the user touched its control, so values that
        // the sliders clamped or truncated on load are saved in their adjusted form.
        DBConfig config = DBConfig.getInstance(tc);
        config.putBoolean("ENABLECOMPLETIONWORKSHEET", checkbox_WScompletionEnablePopup.isSelected()); 
        config.putBoolean("ENABLECOMPLETIONPLSQLEDITOR", checkbox_PLScompletionEnablePopup.isSelected()); 
        // This is the inverse of the load conversion: slider 15 is stored as 1500 ms.
        config.putInt("DELAYCOMPLETIONWORKSHEET", slider_WScompletionPopupDelay.getValue()*100); 
        config.putInt("DELAYCOMPLETIONPLSQLEDITOR", slider_PLScompletionPopupDelay.getValue()*100); 
        config.putBoolean("AUTOGENERATEALIASES", checkbox_autoGenerateAliases.isSelected()); 
        config.putBoolean("AUTOGENERATEGROUPBY", checkbox_autoGenerateGroupBy.isSelected()); 
        
    }

    /**
     * numberFormatter is created first, before any change listener is registered. Slider value
     * changes reach stateChanged only through those listeners, so the formatter is never null when
     * stateChanged runs.
     */
    private void jbInit() {
        // One fixed decimal place makes the label read, e.g., "1.5" for slider value 15.
        numberFormatter = NumberFormat.getNumberInstance();
        numberFormatter.setMinimumFractionDigits(1);
        numberFormatter.setMaximumFractionDigits(1);

        // Each checkbox gets its text from a message key through ResourceUtils, while the delay
        // labels below are tied to their sliders through resLabel.
        ResourceUtils.resButton(checkbox_WScompletionEnablePopup, Messages.getString("CodeCompletionOptionsPanel.1")); 
        ResourceUtils.resButton(checkbox_PLScompletionEnablePopup, Messages.getString("CodeCompletionOptionsPanel.2")); 
        
        ResourceUtils.resButton(checkbox_autoGenerateAliases, Messages.getString("CodeCompletionOptionsPanel.3")); 
        ResourceUtils.resButton(checkbox_autoGenerateGroupBy, Messages.getString("Autogenerate_GROUP_BY_clause")); 
        
        JLabel sliderDelayLabelWS = new JLabel();
        ResourceUtils.resLabel(sliderDelayLabelWS, slider_WScompletionPopupDelay, Messages.getString("CodeCompletionOptionsPanel.4")); 
        slider_WScompletionPopupDelay.setPaintLabels(false);
        slider_WScompletionPopupDelay.setPaintTicks(true);
        // One major tick every 10 steps marks whole seconds. Snapping keeps the value on whole
        // tenths.
        slider_WScompletionPopupDelay.setMajorTickSpacing(10);
        slider_WScompletionPopupDelay.setMinorTickSpacing(1); 	// .1 secs
        slider_WScompletionPopupDelay.setSnapToTicks(true);
        // Only changes fire stateChanged, so onEntry also sets the delay text directly after
        // loading the value.
        slider_WScompletionPopupDelay.addChangeListener(this);
        // Every component in this array is handed to the tracker as a group belonging to the
        // worksheet checkbox. The caption and the min and max labels are included alongside the
        // slider.
        Component[] componentsWS = new Component[] { 
        		slider_WScompletionPopupDelay, 
        		sliderDelayLabelWS,
                label_WScompletionPopupDelayText, 
                label_WScompletionSliderMin, 
                label_WScompletionSliderMax
        };
        ItemSelectableTracker slider_WScompletionTracker = 
        		new ItemSelectableTracker(checkbox_WScompletionEnablePopup,
                                componentsWS);
        // The tracker becomes an item listener on the checkbox, so it receives every selection
        // change, including those made in code by onEntry.
        checkbox_WScompletionEnablePopup.addItemListener(slider_WScompletionTracker);

        // The PL/SQL group repeats the worksheet setup exactly: same tick spacing, snapping,
        // shared listener and tracker, but with its own label and components.
        JLabel sliderDelayLabelPLS = new JLabel();
        ResourceUtils.resLabel(sliderDelayLabelPLS, slider_PLScompletionPopupDelay, Messages.getString("CodeCompletionOptionsPanel.5")); 
        slider_PLScompletionPopupDelay.setPaintLabels(false);
        slider_PLScompletionPopupDelay.setPaintTicks(true);
        slider_PLScompletionPopupDelay.setMajorTickSpacing(10);
        slider_PLScompletionPopupDelay.setMinorTickSpacing(1); // .1 secs
        slider_PLScompletionPopupDelay.setSnapToTicks(true);
        slider_PLScompletionPopupDelay.addChangeListener(this);
        Component[] componentsPLS = new Component[] { 
        		slider_PLScompletionPopupDelay, 
        		sliderDelayLabelPLS,
                label_PLScompletionPopupDelayText, 
                label_PLScompletionSliderMin, 
                label_PLScompletionSliderMax
        };
        ItemSelectableTracker slider_PLScompletionTracker = 
        		new ItemSelectableTracker(checkbox_PLScompletionEnablePopup,
                                componentsPLS);
        checkbox_PLScompletionEnablePopup.addItemListener(slider_PLScompletionTracker);

        // Each delay group gets its own sub-panel with a private grid, so its columns line up
        // independently of the rest of the page.
        JPanel sliderSettingsPanelWS = new JPanel(new GridBagLayout());
        
        // The left inset of 18 indents the label and slider rows under the checkbox.
        Insets zeroInsets = new Insets(0, 0, 0, 0);
        // bottomInsets leaves 5 pixels below and to the right. xCatInsets2 adds 2 more pixels
        // below the delay label than xCatInsets does.
        Insets bottomInsets = new Insets(0, 0, 5, 5); 
        Insets xCatInsets = new Insets(0, 18, 5, 0); 
        Insets xCatInsets2 = new Insets(0, 18, 7, 5);

        // row and col are reused as cursors. col++ inside each constructor call reads the current
        // column and then advances it for the next cell in the same row.
        int row = 0;
        int col = 0;

        // Grid per sub-panel: row 0 holds the checkbox across 3 columns and row 1 the label. Row 2
        // holds the min label, slider and max label. Row 3 holds the delay text.
        GridBagConstraints gridBagConstraints = new GridBagConstraints(
        	col++, row, 3, 1, 1.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, bottomInsets, 0, 0);
        // The checkbox spans all 3 columns and has the only nonzero weightx in this sub-panel.
        sliderSettingsPanelWS.add(checkbox_WScompletionEnablePopup,
                                    gridBagConstraints);
        row++;
        col = 0;
        gridBagConstraints = new GridBagConstraints(
        	col++, row, 3, 1, 0.0, 0.0, GridBagConstraints.WEST,
        	GridBagConstraints.NONE, xCatInsets2, 0, 0);
        sliderSettingsPanelWS.add(sliderDelayLabelWS, gridBagConstraints);
        row++;
        col = 0;
        gridBagConstraints = new GridBagConstraints(
        	col++, row, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
        	GridBagConstraints.HORIZONTAL, xCatInsets, 0, 0);
        sliderSettingsPanelWS.add(label_WScompletionSliderMin, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints(
        	col++, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
        	GridBagConstraints.HORIZONTAL, zeroInsets, 0, 0);
        // The slider sits in column 1, between the min label in column 0 and the max label in
        // column 2.
        sliderSettingsPanelWS.add(slider_WScompletionPopupDelay, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints(
        	col++, row, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
        	GridBagConstraints.HORIZONTAL, bottomInsets, 0, 0);
        sliderSettingsPanelWS.add(label_WScompletionSliderMax, gridBagConstraints);
        // Column 1 is the slider's column, so the delay text centres under the slider.
        row++; col = 1;
        gridBagConstraints = new GridBagConstraints(
        	col, row, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.NONE, zeroInsets, 0, 0);
        // With fill NONE and anchor CENTER, the caption keeps its preferred width and stays
        // centred as its text changes between values such as "0.1" and "3.0".
        sliderSettingsPanelWS.add(label_WScompletionPopupDelayText, gridBagConstraints);


        JPanel sliderSettingsPanelPLS = new JPanel(new GridBagLayout());

        // The cursors are reset so the PL/SQL sub-panel uses the same four-row, three-column grid
        // as the worksheet one.
        row = 0;
        col = 0;

        gridBagConstraints = new GridBagConstraints(
        		col++, row, 3, 1, 1.0, 0.0, GridBagConstraints.WEST,
        		GridBagConstraints.NONE, bottomInsets, 0, 0);
        sliderSettingsPanelPLS.add(checkbox_PLScompletionEnablePopup,
                                    gridBagConstraints);
        row++;
        col = 0;
        gridBagConstraints = new GridBagConstraints(
        		col++, row, 3, 1, 0.0, 0.0, GridBagConstraints.WEST,
        		GridBagConstraints.NONE, xCatInsets2, 0, 0);
        sliderSettingsPanelPLS.add(sliderDelayLabelPLS, gridBagConstraints);
        row++;
        col = 0;
        gridBagConstraints = new GridBagConstraints(
        		col++, row, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
        		GridBagConstraints.NONE, xCatInsets, 0, 0);
        sliderSettingsPanelPLS.add(label_PLScompletionSliderMin, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints(
        		col++, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
        		GridBagConstraints.HORIZONTAL, zeroInsets, 0, 0);
        sliderSettingsPanelPLS.add(slider_PLScompletionPopupDelay, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints(
        		col++, row, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
        		GridBagConstraints.NONE, bottomInsets, 0, 0);
        sliderSettingsPanelPLS.add(label_PLScompletionSliderMax, gridBagConstraints);
        row++; col = 1;
        gridBagConstraints = new GridBagConstraints(
        		col, row, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
        		GridBagConstraints.NONE, zeroInsets, 0, 0);
        sliderSettingsPanelPLS.add(label_PLScompletionPopupDelayText, gridBagConstraints);

        // Placement starts at row 2, so rows 0 and 1 of this panel hold nothing added here.
        int mainRow = 2;
        // add directly to panel
        gridBagConstraints = new GridBagConstraints(
        	0, mainRow++, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.BOTH, zeroInsets, 0, 0);
        // Fill BOTH with weightx 1.0 lets the worksheet sub-panel stretch across the full width of
        // the page.
        this.add(sliderSettingsPanelWS, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints(
        	0, mainRow++, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, zeroInsets, 0, 0);
        // A fixed 10-pixel strut separates the two delay groups vertically. It has zero weight, so
        // it never grows.
        this.add(Box.createVerticalStrut(10), gridBagConstraints);
        gridBagConstraints = new GridBagConstraints(
        	0, mainRow++, 2, 1, 1.0, 0.000000, GridBagConstraints.WEST,
            GridBagConstraints.BOTH, zeroInsets, 0, 0);
        this.add(sliderSettingsPanelPLS, gridBagConstraints);
        // The glue rows split extra height 0.2 to 1.0: one sixth goes above the alias checkboxes
        // and five sixths below them. Every other row has weight 0.
        gridBagConstraints = new GridBagConstraints(
        	0, mainRow++, 2, 1, 1.0, 0.20, GridBagConstraints.WEST,
        	GridBagConstraints.NONE, zeroInsets, 0, 0);
        this.add(Box.createGlue(), gridBagConstraints);
		gridBagConstraints = new GridBagConstraints(
			0, mainRow++, 2, 1, 1.0, 0.000000, GridBagConstraints.WEST,
	        GridBagConstraints.NONE, bottomInsets, 0, 0); 
		// The two standalone checkboxes sit in column 0 with a span of 2 and fill NONE, so they
		// keep their preferred size and stay left-aligned.
		this.add(checkbox_autoGenerateAliases, gridBagConstraints); 
		gridBagConstraints = new GridBagConstraints(
			0, mainRow++, 2, 1, 1.0, 0.000000, GridBagConstraints.WEST,
	        GridBagConstraints.NONE, bottomInsets, 0, 0);    
		this.add(checkbox_autoGenerateGroupBy, gridBagConstraints); 
		
		gridBagConstraints = new GridBagConstraints(
			0, mainRow++, 2, 1, 1.0, 1.0, GridBagConstraints.WEST,
	        GridBagConstraints.NONE, zeroInsets, 0, 0);
		// This glue has weighty 1.0, so it takes the larger share of any extra height and pushes
		// all the rows above it toward the top.
		this.add(Box.createGlue(), gridBagConstraints); 
    }

    

    /**
     * The worksheet checkbox controls the group of components passed to its tracker in jbInit.
     */
    private JCheckBox checkbox_WScompletionEnablePopup = new JCheckBox();
    /**
     * A range of 1 to 30 tenths is 0.1 to 3.0 seconds. The default of 10 is 1.0 second.
     */
    private JSlider slider_WScompletionPopupDelay = new JSlider(1, 30, 10);
    /**
     * The worksheet min and max labels use the PL/SQL message keys, so both slider groups show the
     * same text.
     */
    private JLabel label_WScompletionSliderMax =
        new JLabel(Messages.getString("label_PLScompletionSliderMax")); 
    private JLabel label_WScompletionSliderMin =
        new JLabel(Messages.getString("label_PLScompletionSliderMin")); 
    /**
     * The caption stays empty until stateChanged first runs for this slider.
     */
    private JLabel label_WScompletionPopupDelayText = new JLabel();

    private JCheckBox checkbox_PLScompletionEnablePopup = new JCheckBox();
    /**
     * The PL/SQL slider has the same 1 to 30 range and default of 10 as the worksheet slider, and
     * it gets the same conversions in onEntry and onExit.
     */
    private JSlider slider_PLScompletionPopupDelay = new JSlider(1, 30, 10);
    private JLabel label_PLScompletionSliderMax =
        new JLabel(Messages.getString("label_PLScompletionSliderMax")); 
    private JLabel label_PLScompletionSliderMin =
        new JLabel(Messages.getString("label_PLScompletionSliderMin")); 
    private JLabel label_PLScompletionPopupDelayText = new JLabel();

    private JCheckBox checkbox_autoGenerateAliases = new JCheckBox();
    private JCheckBox checkbox_autoGenerateGroupBy = new JCheckBox();
    
    /**
     * numberFormatter is assigned in jbInit. Because it comes from getNumberInstance, the decimal
     * separator follows the default locale, so slider value 15 may show as "1,5" rather than
     * "1.5".
     */
    private NumberFormat numberFormatter;

    /**
     * This method runs when either slider's value changes and also when onEntry calls it directly.
     * It works only from the event source and the slider's current value, so repeated calls are
     * harmless.
     */
    public void stateChanged(ChangeEvent e) {
        Object source = e.getSource();

        JSlider slider;
        JLabel label;
        
        if (source == slider_WScompletionPopupDelay) {
        	slider = slider_WScompletionPopupDelay;
            label = label_WScompletionPopupDelayText;
        }else if (source == slider_PLScompletionPopupDelay) {
            slider = slider_PLScompletionPopupDelay;
            label = label_PLScompletionPopupDelayText;
        } else {
            // Only the two delay sliders register this listener, so any other source is
            // unexpected.
            throw new IllegalStateException(Messages.getString("CodeCompletionOptionsPanel.10"));
        }

        // The slider value in tenths becomes seconds, e.g. 15 becomes 1.5.
        float delay = (float)slider.getValue()/10.0F;
        // The one-decimal seconds string is inserted into a message from OptionsArb. The resulting
        // text is used for both the caption and the tooltip, so the two always match.
        String labelValue =
            OptionsArb.format(142,
                              numberFormatter.format(delay));
        label.setText(labelValue);
        // Setting the tooltip to the same text lets the current delay be read by hovering over the
        // slider.
        slider.setToolTipText(labelValue);
    }
}
