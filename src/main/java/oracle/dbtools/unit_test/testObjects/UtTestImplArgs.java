/*
 * Keeps one argument's stored input value and expected result for a test implementation, as
 * DataValues keyed by ValueSelector, and moves them between the repository database, import/export
 * XML attributes and CLOB contents. Values are read through _getValue, which falls back to the
 * datatype's null value, and written through _setValue, which names each value after the argument
 * and records it in _oldValues so getChoices can offer it again next to lookup, enumeration and
 * null values. The binding mode decides which side is stored at all: input is handled unless the
 * effective mode is OUT, and result unless it is IN. save first merges the row with empty CLOBs
 * through writeArgs, then re-reads that row's CLOBs and marshals the values into them, holding the
 * repository connection lock throughout.
 */
package oracle.dbtools.unit_test.testObjects;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.TableCellEditor;
import javax.xml.transform.TransformerConfigurationException;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.db.ResultSetWrapper;
import oracle.dbtools.raptor.datatypes.BindContext;
import oracle.dbtools.raptor.datatypes.BindingMode;
import oracle.dbtools.raptor.datatypes.CallableBinding;
import oracle.dbtools.raptor.datatypes.DataParameter;
import oracle.dbtools.raptor.datatypes.DataType;
import oracle.dbtools.raptor.datatypes.DataTypeFactory;
import oracle.dbtools.raptor.datatypes.DataTypeIllegalArgumentException;
import oracle.dbtools.raptor.datatypes.DataValue;
import oracle.dbtools.raptor.datatypes.values.NamedDataValue;
import oracle.dbtools.raptor.datatypes.xml.XMLUtil;
import oracle.dbtools.raptor.query.QueryXMLSupport;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.unit_test.UtAddin;
import oracle.dbtools.unit_test.config.UtConfig;
import oracle.dbtools.unit_test.impexp.ExportContext;
import oracle.dbtools.unit_test.impexp.ImportContext;
import oracle.dbtools.unit_test.impexp.LoggerLevel;
import oracle.dbtools.unit_test.utils.UtUtils;
import oracle.sql.CLOB;
import oracle.xml.parser.v2.XMLElement;

import org.xml.sax.SAXException;

public class UtTestImplArgs implements Cloneable, DataParameter {

    public enum ValueSelector {
        input, result
    }

    /**
     * Resolved from the argument's type metadata; null only when the import constructor cannot
     * find the argument.
     */
    private final DataType datatype;
    private final UtArguments arg;
    /**
     * Test implementation id; with the argument id it keys the repository row in writeArgs and
     * save.
     */
    private String _utiId;
    private boolean _testOutVal;
    /**
     * Set only by the import constructor; getArgId uses it only when arg could not be resolved.
     */
    private String argId;
    /**
     * Missing entries are not errors: _getValue turns them into the datatype's null value.
     */
    private Map<ValueSelector, DataValue> _values = new HashMap(ValueSelector.values().length);
    /**
     * Every distinct value ever stored or replaced by _setValue, oldest first, possibly including
     * one null; getChoices offers them back.
     */
    private List<DataValue> _oldValues = new ArrayList(4);

    /**
     * Static, so it switches debug logging on for every instance at once.
     */
    public static boolean _DEBUG = false;

    /**
     * Set only by the constructor and cleared by a successful save, so save(false) does nothing
     * unless the object was built dirty.
     */
    private boolean dirty = false;

    protected TableCellEditor _tableCellEditor;

    /**
     * arg and datatype must be assigned before the two loadFromXml calls, because those read
     * getMode(), getName() and datatype; dirty is assigned last.
     */
    public UtTestImplArgs(String utiId, UtArguments arg, boolean testOutVal, InputStream inStream, InputStream outStream, boolean dirty) {
        this.arg = arg;
        _testOutVal = testOutVal;
        datatype = DataTypeFactory.getInstance().getDataType(UtAddin.getDataTypeConnectionProvider(), arg.get_type_metadata());
        _utiId = utiId;
        loadFromXml(ValueSelector.input, inStream);
        loadFromXml(ValueSelector.result, outStream);
        this.dirty = dirty;
    }

    /**
     * Parses a marshalled value string back into a value of this datatype. A parse failure is
     * logged and gives null, while a null or empty string gives the datatype's null value, or null
     * when datatype is unknown. getBytes uses the platform charset, as does bos.toString in
     * getStringRepFromDataValue, so the two stay symmetric.
     */
    private DataValue getDataValueFromStringRep(String string) {
        DataValue value = null;
        if (string != null && !string.equals("")) {
            ByteArrayInputStream is = new ByteArrayInputStream(string.getBytes());
            try {
                value = XMLUtil.unmarshallDataValue(is, datatype);
            } catch (Exception e) {
                Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getLocalizedMessage(), e);
            }
        } else if (datatype != null) {
            // null represented, set value to null value
            value = datatype.getDataValue(null);
        }
        return value;
    }

    /**
     * Rebuilds an argument value from an exported "parm" element. Problems are logged to the
     * import context rather than thrown, so construction goes on with null fields. Values go
     * straight into _values, not through _setValue, so they are neither wrapped with the argument
     * name nor recorded in _oldValues, and the binding mode does not filter them.
     */
    UtTestImplArgs(XMLElement fromXml, Map<String, UtArguments> argsMap, ImportContext context) {
        {
            argId = fromXml.getAttribute("argId");
            if (argId == null || argId.equals("")) {
                context.log(LoggerLevel.SEVERE, "unexpected null value");
            }
        }

        {
            arg = argsMap.get(argId);
            if (arg == null) {
                context.log(LoggerLevel.SEVERE, "Arg not found: " + argId);
            }
        }

        // With no matching argument the datatype stays null, so an empty value attribute below
        // yields a null entry.
        datatype = arg == null ? null : DataTypeFactory.getInstance().getDataType(UtAddin.getDataTypeConnectionProvider(), arg.get_type_metadata());

        {
            _utiId = fromXml.getAttribute("utiId");
            if (_utiId == null || _utiId.equals("")) {
                context.log(LoggerLevel.SEVERE, "unexpected null value");
            }
        }

        {
            final DataValue value = getDataValueFromStringRep(fromXml.getAttribute("input_value"));
            _values.put(ValueSelector.input, value);
        }

        {
            final DataValue value = getDataValueFromStringRep(fromXml.getAttribute("output_value"));
            _values.put(ValueSelector.result, value);
        }

        {
            // A missing attribute leaves _testOutVal at its default of false.
            String val = fromXml.getAttribute("test_out_val");
            if (val != null && !val.equals("")) {
                _testOutVal = Boolean.parseBoolean(val);
            }
        }

    }

    /**
     * Returns null for a null value or a marshalling failure, and exportFields then leaves out the
     * attribute.
     */
    private String getStringRepFromDataValue(DataValue dv) {
        String output = null;

        if (dv != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                XMLUtil.marshallDataValue(bos, dv);
                output = bos.toString();
            } catch (Exception e) {
                Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getLocalizedMessage(), e);
            }
        }

        return output;
    }

    /**
     * Writes the attributes the import constructor reads back. It reads _values directly rather
     * than through _getValue, so a side that was never set is omitted, and importing it again
     * yields the datatype's null value.
     */
    void exportFields(XMLElement parentElement, ExportContext context) {
        XMLElement xml = context.createExportedElement(parentElement, "parm");

        xml.setAttribute("argId", getArgId());
        xml.setAttribute("utiId", _utiId);

        // input value
        {
            DataValue dv = _values.get(ValueSelector.input);
            if (dv != null) {
                String output = getStringRepFromDataValue(dv);
                if (output != null) {
                    xml.setAttribute("input_value", output);
                }
            }
        }

        // output value
        {
            DataValue dv = _values.get(ValueSelector.result);
            if (dv != null) {
                String output = getStringRepFromDataValue(dv);
                if (output != null) {
                    xml.setAttribute("output_value", output);
                }
            }
        }

        // Always written, so a false flag survives a round trip as well.
        xml.setAttribute("test_out_val", Boolean.toString(_testOutVal));
    }

    public String getArgId() {
        // Falls back to the id read at import when the argument was not found.
        return arg == null ? argId : arg.getArgId();
    }

    public boolean getTestOutVal() {
        return _testOutVal;
    }

    public void setTestOutVal(boolean testOutVal) {
        _testOutVal = testOutVal;
    }

    /**
     * Any nonzero number counts as true, matching the 1/0 that writeArgs stores in TEST_OUTVAL.
     */
    public void setTestOutVal(int testOutVal) {
        setTestOutVal(testOutVal != 0);
    }

    public UtArguments getArguments() {
        return arg;
    }

    public DataType getDataType() {
        return datatype;
    }

    public boolean isDirty() {
        return dirty;
    }

    public String getUtiId() {
        return _utiId;
    }

    /**
     * Needs a non-null arg; every saveToXml, loadFromXml and getEmptyClob call goes through it to
     * decide which sides apply.
     */
    public BindingMode getMode() {
        // Function returns bind as RETURN whatever their in/out setting says.
        if (arg.isReturn()) { // force bind-mode for function returns
            return BindingMode.RETURN;
        } else {
            return BindingMode.getBindingMode(arg.get_in_out());
        }
    }
    
    public String getName() {
        return arg.get_argument_name();
    }

    public Object getInput() {
        return _getValue(ValueSelector.input);
    }

    public void setInput(Object val) {
        _setValue(ValueSelector.input, val);
    }

    public boolean equalsInput(Object o) {
        return equalsSelectedValue(ValueSelector.input, o);
    }

    public DataValue getInputDataValue() {
        return _getValue(ValueSelector.input);
    }

    public Object getResult() {
        return _getValue(ValueSelector.result);
    }
    public void setResult(Object val) {
        _setValue(ValueSelector.result, val);
    }
    public DataValue getResultDataValue() {
        return _getValue(ValueSelector.result);
    }

    public boolean equalsReturn(Object o) {
        return equalsSelectedValue(ValueSelector.result, o);
    }

    /**
     * Converts o with this datatype and compares the result with the stored value, which falls
     * back to the null value. A conversion failure is logged and counts as not equal.
     */
    public boolean equalsSelectedValue(ValueSelector sel, Object o) {
        try {
            return datatype.getDataValue(o).equals(_getValue(sel));
        } catch (DataTypeIllegalArgumentException ex) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, ex.getLocalizedMessage(), ex);
            return false;
        }
    }

    /**
     * Passes this object as the DataParameter, so the datatype's binding can read its mode and
     * name.
     */
    CallableBinding<?> getBind(BindContext bctx) {
        return getDataType().getBind(bctx, this);
    }

    public void bind(CallableStatement stmt, CallableBinding<?> callableBinding) throws SQLException {
        // An unset input binds as the datatype's null value, because _getValue supplies it.
        DataValue value = getInputDataValue();
        callableBinding.bind(stmt, value);
    }

    /**
     * The statement is not consulted; the binding itself holds the value fetched after execution.
     */
    public DataValue getOutput(CallableBinding<?> callableBinding) throws SQLException {
        return callableBinding.getOutput();
    }

    protected void _debug(String msg) {
        if (_DEBUG) {
            Logger.getLogger(this.getClass().getName()).log(Level.WARNING, msg);
        }
    }
    /**
     * A missing entry becomes the datatype's null value. If even that fails, for example because
     * datatype is null, the failure is logged and null is returned.
     */
    private DataValue _getValue(ValueSelector sel) {
        if (_DEBUG) {
            _debug("._getValue(" + sel + ") values=" + _values);
        }
        DataValue dv = _values.get(sel);
        try {
            dv = (dv == null ? datatype.getDataValue(null) : dv);
        } catch ( Exception e) {
            Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getLocalizedMessage(), e);
            dv = null;
        }
        return dv;
    }

    /**
     * Wraps a non-null value with the argument name and returns the value it replaced. Example:
     * storing A and then B for input leaves _values {input: B} and _oldValues [A, B], because each
     * value is added only when not already present.
     */
    private DataValue _setValue(ValueSelector sel, DataValue dv) {
        if (null != dv) {
            dv = NamedDataValue.getNamedDataValue(getName(), dv);
        }
        if (_DEBUG) {
            _debug("._setValue(" + sel + ", " + dv + ")");
        }
        DataValue result = _values.put(sel, dv);
        if (null != result && !_oldValues.contains(result)) {
            _oldValues.add(result);
        }
        // The new value is recorded even when it is null, but at most once, because of the
        // contains check.
        if (!_oldValues.contains(dv)) {
            _oldValues.add(dv);
        }
        if (_DEBUG) {
            _debug("._setValue(" + sel + ") values=" + _values);
        }
        return result;
    }

    /**
     * Converts the raw object with the datatype first; a conversion exception reaches setInput and
     * setResult callers.
     */
    private DataValue _setValue(final ValueSelector sel, Object obj) {
        return _setValue(sel, datatype.getDataValue(obj));
    }

    /**
     * Builds the pick list in a fixed order: previously used values, lookup values, enumeration
     * values, then the null value, skipping anything already listed. A null category means the
     * configured LOOKUP_CATEGORY.
     */
    public List<DataValue> getChoices(String category) {
        final DataType dtype = getDataType();
        final List<DataValue> choices = new LinkedList<DataValue>();
        for (final DataValue data_value : _oldValues) {
            if (null != data_value && !choices.contains(data_value)) {
                choices.add(data_value);
            }
        }
        if (null == category) {
            category = UtConfig.getInstance().getPairElement("LOOKUP_CATEGORY").getName();
        }
        // Looks up by the plain type string first and falls back to the base type string when that
        // yields nothing.
        Vector<UtLookupItem> lookups = UtUtils.getLookupValues(category, dtype.getPlainDataTypeString());
        if (null == lookups || 0 == lookups.size()) {
            lookups = UtUtils.getLookupValues(category, dtype.getBaseDataTypeString());
        }
        if (null != lookups) {
            for (final UtLookupItem item : lookups) {
                try {
                    DataValue data_value = item.getValue();
                    // Lookup values of another type are converted to this argument's datatype
                    // before use.
                    if (!data_value.getDataType().equals(dtype)) {
                        data_value = dtype.getDataValue(data_value);
                    }
                    if (!choices.contains(data_value)) {
                        choices.add(NamedDataValue.getNamedDataValue(getName(), data_value));
                    }
                } catch (DataTypeIllegalArgumentException ex) {
                    // lookup values not convertible to this datatype are skipped
                }
            }
        }

        if (dtype.isEnumeration()) {
            for (final DataValue data_value : dtype.getEnumerationValues()) {
                if (!choices.contains(data_value)) {
                    choices.add(NamedDataValue.getNamedDataValue(getName(), data_value));
                }
            }
        }
        // The null value goes last and is always present, so null can always be chosen.
        final DataValue data_value = dtype.getDataValue(null);
        if (!choices.contains(data_value)) {
            choices.add(NamedDataValue.getNamedDataValue(getName(), data_value));
        }

        return choices;
    }

    /**
     * Marshals the selected value into the given CLOB under the argument name. It returns that
     * same CLOB, even when marshalling failed and was logged, or null when the selector does not
     * apply to this argument's mode.
     */
    public Clob saveToXml(final ValueSelector sel, Clob clob) throws TransformerConfigurationException, SAXException {

        if ((sel == ValueSelector.input && getMode().getEffectiveMode() != BindingMode.OUT)
                || (sel == ValueSelector.result && getMode().getEffectiveMode() != BindingMode.IN)) {

            if (clob != null) {
                try {
                    XMLUtil.marshallDataValue(clob, _getValue(sel), getName());
                } catch (Exception ex) {
                    Logger.getLogger(UtUtils.class.getClass().getName()).log(Level.WARNING, ex.getStackTrace()[0].toString(), ex);
                }
            }
            return clob;
        } else {
            return null;
        }
    }

    /**
     * A null stream stores the datatype's null value through _setValue, so that value also enters
     * _oldValues. A selector that does not apply is left unset, and _getValue still reads it as
     * the null value.
     */
    public void loadFromXml(final ValueSelector sel, InputStream inStream) {

        if ((sel == ValueSelector.input && getMode().getEffectiveMode() != BindingMode.OUT)
                || (sel == ValueSelector.result && getMode().getEffectiveMode() != BindingMode.IN)) {

            try {
                if (inStream!=null) {
                    _setValue(sel, XMLUtil.unmarshallDataValue(inStream, datatype, getName()));
                } else {
                    _setValue(sel, datatype.getDataValue(null));  // set default value
                }
            } catch (Exception ex) {
                Logger.getLogger(UtUtils.class.getClass().getName()).log(Level.WARNING, ex.getStackTrace()[0].toString(), ex);
            }
        }
    }

    /**
     * Supplies the empty CLOB placeholder that writeArgs merges; a side that does not apply gets
     * null, so its column is written as null.
     */
    public CLOB getEmptyClob(ValueSelector sel) throws SQLException {

        if ((sel == ValueSelector.input && getMode().getEffectiveMode() != BindingMode.OUT)
                || (sel == ValueSelector.result && getMode().getEffectiveMode() != BindingMode.IN)) {
            return CLOB.getEmptyCLOB();
        } else {
            return null;
        }
    }

    /**
     * Reads the named SQL from the ObjectSql.xml resource, resolved for the repository connection.
     */
    private String getQuery(String id) {
        return QueryXMLSupport.getQueryXMLSupport("/oracle/dbtools/unit_test/testObjects/ObjectSql.xml")
                .getQuery(id, UtAddin.getRepositoryManager().getConnection()).getSql();
    }

    /**
     * Runs in a fixed order under the connection lock: writeArgs merges the row with empty CLOBs
     * and commits, then the row is read back and its CLOB locators are filled by saveToXml. dirty
     * is cleared only when all of this finishes without an exception.
     */
    public void save(boolean force) {
        if (!force && !dirty) {
            return;
        }
        final Connection conn = UtAddin.getRepositoryManager().getConnection();
        if (Connections.getInstance().lock(conn)) {
            try {
                CLOB clobInput = null;
                CLOB clobResult = null;
                
                clobInput = getEmptyClob(ValueSelector.input);
                clobResult = getEmptyClob(ValueSelector.result);

                writeArgs(conn, clobInput, clobResult);
                // Both are null only when neither side applies, in which case the merge alone is
                // enough.
                if (clobInput != null || clobResult != null) {
                    Clob inClob = null;
                    Clob outClob = null;
                    ResultSetWrapper rs = null;
                    final HashMap<String, Object> binds = new HashMap<String, Object>();
                    try {
                        final DBUtil dbu = DBUtil.getInstance(conn);
                        dbu.setRaiseError(true);
                        final String sql = UtUtils.getQuery("loadForUpdateImplArg");

                        binds.put("ID", _utiId);
                        binds.put("ARG", getArgId());

                        rs = dbu.executeOracleQuery(sql, binds);
                        if (rs != null) {
                            ResultSet rSet = rs.getResultSet();
                            // If several rows came back, the CLOBs of the last one are used.
                            while (rSet.next()) {
                                inClob = rSet.getClob("INPUT_VALUE");
                                outClob = rSet.getClob("OUTPUT_VALUE");
                            }
                        }

                        saveToXml(ValueSelector.input, inClob);
                        saveToXml(ValueSelector.result, outClob);
                    } catch (SQLException ex) {
                        Logger.getLogger(UtUtils.class.getClass().getName()).log(Level.WARNING, ex.getStackTrace()[0].toString(), ex);
                        // The early return leaves dirty set, so a later save tries again; the
                        // finally blocks still close the result set and unlock the connection.
                        return;
                    } finally {
                        if (rs != null) {
                            rs.close();
                        }
                    }
                }
                dirty = false;
            } catch (Exception e) {
                Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getLocalizedMessage(), e);
            } finally {
                Connections.getInstance().unlock(conn);
            }
        }
    }
    
    /**
     * Merges the row keyed by test implementation and argument id, with the given CLOBs and the
     * flag stored as 1/0, and commits. Failures are logged, not thrown, and if the lock cannot be
     * taken nothing is written and nothing is reported.
     */
    public void writeArgs(Connection conn, Clob clobInput, Clob clobResult) {
        final HashMap<String, Object> binds = new HashMap<String, Object>();
        if (Connections.getInstance().lock(conn)) {
            try {
                final DBUtil dbu = DBUtil.getInstance(conn);
                dbu.setRaiseError(true);
                final String sql = getQuery("mergeTestImplArgs");

                binds.put("UTI_ID", _utiId);
                binds.put("ARG_ID", getArgId());
                binds.put("INPUT_VALUE", clobInput);
                binds.put("OUTPUT_VALUE", clobResult);
                binds.put("TEST_OUTVAL", getTestOutVal() ? 1 : 0);

                dbu.executeUpdate(sql, binds);
                conn.commit();
            } catch (Exception e) {
                Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getLocalizedMessage(), e);
            } finally {
                Connections.getInstance().unlock(conn);
            }
        }
    }

    /**
     * The clone has its own _values and _oldValues (the values themselves are immutable), so
     * setting a value on either leaves the other unchanged.
     */
    @Override
    public UtTestImplArgs clone() {
        UtTestImplArgs clone = null;
        try {
            // The shallow copy shares arg, datatype, the ids and the dirty flag with the original;
            // only the two collections are replaced below.
            clone = (UtTestImplArgs) super.clone();
            clone._values = new HashMap<ValueSelector, DataValue>(_values);
            clone._oldValues = new ArrayList<DataValue>(_oldValues);
        } catch (CloneNotSupportedException ex) {
            Logger.getLogger(this.getClass().getName()).log(Level.WARNING, ex.getLocalizedMessage(), ex);
        }

        return clone;
    }
}
