package oracle.dbtools.crest.swingui.editor.storage.oracle.v9i;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.dbtools.crest.model.datatype.StandardDatatypeNames;
import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.StorageObject;
import oracle.dbtools.crest.model.design.storage.oracle.ExternalTableColumnOracle;
import oracle.dbtools.crest.model.design.storage.oracle.v9i.ExternalTableColumnOraclev9i;
import oracle.dbtools.crest.swingui.ApplicationView;
import oracle.dbtools.crest.swingui.editor.storage.oracle.AbstractOraclePropertyDialog;
import oracle.dbtools.crest.swingui.editor.storage.oracle.Messages;
import oracle.dbtools.crest.util.gui.swing.CommonUtil;
import oracle.dbtools.crest.util.gui.swing.JIntegerField;

public class ExternalColumnOraclePropertyDialogv9i extends AbstractOraclePropertyDialog {
  /**
   * The column reference
   */
  private ExternalTableColumnOraclev9i col = null;
  /**
   * An input component for the column's inline constraint.
   */
  protected JTextField tfInlineConstraint;
  /**
   * An input component to select the column's datatype.
   */
  protected JComboBox cbDatatype;
  /**
   * An input component for the column's size.
   */
  protected JIntegerField ifSize;
  /**
   * An input component for the column's precision.
   */
  protected JIntegerField ifPreciosion;
  /**
   * An input component for the column's scale.
   */
  protected JIntegerField ifScale;
  /**
   * An input component to select the column's units.
   */
  protected JComboBox cbUnits;

  /**
   * Creates a new ExternalColumnOraclePropertyDialogv9i object
   *
   * @param owner  the owner
   * @param design the project's storage design
   * @param object the storage object
   * @see AbstractOraclePropertyDialog#AbstractOraclePropertyDialog(ApplicationView,
   * StorageDesign,
   * StorageObject)
   */
  public ExternalColumnOraclePropertyDialogv9i(
    ApplicationView owner,
    StorageDesign design,
    StorageObject object) {
    super(owner, design, object);
    // The cast fails with a ClassCastException unless the storage object is an
    // ExternalTableColumnOraclev9i. It must be assigned before initProperties, which reads col
    // without a null check.
    this.col = (ExternalTableColumnOraclev9i)object;
    setHeight(260);
    initCommentsView();
    pack();
    CommonUtil.centerOnScreen(this);
    // This runs last, after the dialog is packed and centered, so that it fills components that
    // already exist.
    initProperties();
  }

  /**
   * Returns the caption of the dialog.
   * 
   * @return the caption of the dialog
   * @see AbstractOraclePropertyDialog#getCaption()
   */
  public String getCaption() {
    return Messages
      .getString("ExternalColumnOraclePropertyDialogv9i.ExternalColumnProperties");
  }

  /**
   * Initializes the components for the general view.
   * 
   * @see AbstractOraclePropertyDialog#initGeneralView()
   */
  protected void initGeneralView() {
    super.initGeneralView();
    initDatatype();
    initInlineConstraint();
    initSize();
    initUnits();
    initPrecision();
    initScale();
  }
  
  /**
   * Initializes the components for the select the column's datatype.
   *
   */
  private void initDatatype() {
    JLabel lblDatatype = new JLabel(Messages
      .getString("ExternalColumnOraclePropertyDialogv9i.DataType"));
    general.add(lblDatatype);
    cbDatatype = new JComboBox();
    ArrayList<String> extData = new ArrayList<String>();
    extData.add("LONG");
    extData.add("LONG RAW");
    extData.add("BLOB");
    extData.add("BFILE");
    extData.add("CLOB");
    extData.add("NCLOB");
    extData.add("URITYPE");
    extData.add("HTTPURITYPE");
    extData.add("XDBURITYPE");
    extData.add("DBURITYPE");
    extData.add("XMLTYPE");
    // The extra type names are built fresh on each call and passed alongside the Oracle9i
    // datatypes.
    fillComboItems(
      StandardDatatypeNames.getAllPossibleDatatypes("Oracle9i"),
      cbDatatype, extData);
    setBG(cbDatatype);
    // The combo box takes the name field's preferred size so the two inputs have the same width.
    cbDatatype.setPreferredSize(tfName.getPreferredSize());
    general.add(cbDatatype);

    // The second argument steps by 30 per row (50, 80, 110, 140, 170, 200). A new row needs its
    // own value in this sequence.
    setLabelConstraints(lblDatatype, 50);
    setObjectConstraints(cbDatatype, 50);
  }

  /**
   * Initializes the components for the column's inline constraint.
   * 
   * @see AbstractOraclePropertyDialog#initGeneralView()
   */
  private void initInlineConstraint() {
    JLabel lblInlineConstraint = new JLabel(Messages
      .getString("ExternalColumnOraclePropertyDialogv9i.InlineContraint"));
    general.add(lblInlineConstraint);
    tfInlineConstraint = new JTextField("", 26);
    general.add(tfInlineConstraint);

    setLabelConstraints(lblInlineConstraint, 80);
    setObjectConstraints(tfInlineConstraint, 80);
  }

  /**
   * Initializes the components for the column's size.
   * 
   * @see AbstractOraclePropertyDialog#initGeneralView()
   */
  private void initSize() {
    JLabel lblSize = new JLabel(Messages
      .getString("ExternalColumnOraclePropertyDialogv9i.Size"));
    general.add(lblSize);
    // The field starts at 0 and is 26 columns wide, the same width as the inline constraint field.
    ifSize = new JIntegerField(0, 26);
    general.add(ifSize);

    setLabelConstraints(lblSize, 110);
    setObjectConstraints(ifSize, 110);
  }

  /**
   * Initializes the components for select the column's units.
   *
   */
  private void initUnits() {
    JLabel lblUnits = new JLabel(Messages
      .getString("ExternalColumnOraclePropertyDialogv9i.Units"));
    general.add(lblUnits);
    cbUnits =
        new JComboBox(ExternalTableColumnOracle.UNITS);
    cbUnits.setPreferredSize(tfName.getPreferredSize());
    general.add(cbUnits);

    setLabelConstraints(lblUnits, 140);
    setObjectConstraints(cbUnits, 140);
  }

  /**
   * Initializes the components for the column's precision.
   * 
   * @see AbstractOraclePropertyDialog#initGeneralView()
   */
  private void initPrecision() {
    JLabel lblPrecision = new JLabel(Messages
      .getString("ExternalColumnOraclePropertyDialogv9i.Precision"));
    general.add(lblPrecision);
    ifPreciosion = new JIntegerField(0, 26);
    general.add(ifPreciosion);

    setLabelConstraints(lblPrecision, 170);
    setObjectConstraints(ifPreciosion, 170);
  }

  /**
   * Initializes the components for the column's scale.
   * 
   * @see AbstractOraclePropertyDialog#initGeneralView()
   */
  private void initScale() {
    JLabel lblScale = new JLabel(Messages
      .getString("ExternalColumnOraclePropertyDialogv9i.Scale"));
    general.add(lblScale);
    ifScale = new JIntegerField(0, 26);
    general.add(ifScale);

    setLabelConstraints(lblScale, 200);
    setObjectConstraints(ifScale, 200);
  }

  /**
   * Initializes the dialog properties.
   * 
   * @see AbstractOraclePropertyDialog#initProperties()
   */
  public void initProperties() {
    initCaption(col.getName());
    tfName.setText(col.getName());
    // A non-editable JComboBox keeps its current selection when given a value that is not among
    // its items. setProperties would then write that other selection back to the column.
    cbDatatype.setSelectedItem(col.getDatatype());
    tfInlineConstraint.setText(col.getInlineConstraint());
    ifSize.setValue(col.getSize());
    // The same rule applies here. A units value missing from ExternalTableColumnOracle.UNITS is
    // not shown, and it is replaced on save.
    cbUnits.setSelectedItem(col.getUnits());
    ifPreciosion.setValue(col.getPrecision());
    ifScale.setValue(col.getScale());

    // The comment is inserted at offset 0 rather than replacing the text, so any text already in
    // the list stays after it.
    getCommentsList().insert(col.getComment(), 0);
  }

  /**
   * Sets the properties the dialog got for storage for later use.
   * 
   * @see AbstractOraclePropertyDialog#setProperties()
   */
  protected void setProperties() {
    // The guard skips all writes when no column is bound. initProperties has no such guard.
    if (col != null) {
      col.setName(tfName.getText());
      // getSelectedItem returns null when nothing is selected, and that null is stored as the
      // datatype.
      col.setDatatype((String)cbDatatype.getSelectedItem());
      col.setInlineConstraint(tfInlineConstraint.getText());
      col.setSize(ifSize.getIntValue());
      col.setUnits((String)cbUnits.getSelectedItem());
      col.setPrecision(ifPreciosion.getIntValue());
      col.setScale(ifScale.getIntValue());
      col.setComment(getCommentsList().getText());
    }
  }
}
