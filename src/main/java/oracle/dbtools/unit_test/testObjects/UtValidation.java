/*
 * Keeps one validation step of a test implementation, which is either a reference to a shared
 * library validation or inline XML describing a validation code hook, together with an apply flag.
 * It is imported from and exported to XML elements, turned into an IValidation through
 * ValidationRegistry and back again, and saved by merging one repository row. When a library
 * reference is present it takes precedence over the inline XML in both export and save. Setters
 * mark the object dirty, and save skips the write only when it is clean and the index is
 * unchanged.
 */
package oracle.dbtools.unit_test.testObjects;

import java.sql.Connection;
import java.util.HashMap;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.unit_test.UtAddin;
import oracle.dbtools.unit_test.impexp.ExportContext;
import oracle.dbtools.unit_test.impexp.ImportContext;
import oracle.dbtools.unit_test.impexp.LoggerLevel;
import oracle.dbtools.unit_test.process_validation.IValidation;
import oracle.dbtools.unit_test.process_validation.ValidationRegistry;
import oracle.dbtools.unit_test.utils.UtUtils;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

public class UtValidation {
    private UtTestImpl _testImpl;
    private String _validationId;
    /**
     * Index last written successfully; save compares it with the requested index to tell whether
     * the step has moved.
     */
    private int _savedIndexNo;
    private UtLibraryRef _libRef;
    private String _xml;
    private boolean _applyValidation;
    private boolean _dirty = false;

    /**
     * A null id gets a fresh random UUID, giving a validation that has not been saved yet.
     */
    public UtValidation(UtTestImpl initTestImpl, String initValidationId, int initSavedIndexNo, UtLibraryRef initLibRef,
                        String initXml, boolean initApplyValidation, boolean initDirty) {

        super();
        _testImpl = initTestImpl;
        _validationId = (initValidationId != null ? initValidationId : UUID.randomUUID().toString());
        _savedIndexNo = initSavedIndexNo;
        _libRef = initLibRef;
        _xml = initXml;
        _applyValidation = initApplyValidation;
        _dirty = initDirty;
    }

    /**
     * Rebuilds a validation from an exported element; problems are logged to the context, not
     * thrown, and _dirty stays false.
     */
    UtValidation(XMLElement fromXml, UtTestImpl testImpl, ImportContext context) {
        super();
        {
            _testImpl = testImpl;
        }

        // -1 makes the first save at any other index write the row even though _dirty is false.
        _savedIndexNo = -1;

        {
            _validationId = fromXml.getAttribute("id");
            if (_validationId == null || _validationId.equals("")) {
                context.log(LoggerLevel.SEVERE, "unexpected null value");
            }
        }

        {
            String val = fromXml.getAttribute("apply");
            if (val != null && !val.equals("")) {
                _applyValidation = Boolean.parseBoolean(val);
            }
        }

        {
            // With lib_id present the step becomes a library reference, and any inline hook is
            // ignored.
            String val = fromXml.getAttribute("lib_id");
            if (val != null && !val.equals("")) {
                String libid = val;
                if (libid == null || libid.equals("")) {
                    context.log(LoggerLevel.SEVERE, "unexpected null value");
                }
                String libname = fromXml.getAttribute("lib_name");
                _libRef = new UtLibraryRef(libid, libname);

            } else {
                // Each nested validation element with exactly one name child is parsed by the hook
                // type that name selects; if there are several, the last valid one supplies _xml.
                for (final XMLElement elem : context.getNestedElements(fromXml, "validation")) {
                    final NodeList nl = elem.getChildrenByTagName("name");
                    if (nl.getLength() == 1) {
                        String code_name = ((XMLElement) nl.item(0)).getText();
                        IValidation v = ValidationRegistry.getInstanceFor(code_name);
                        if (v == null) {
                            context.log(LoggerLevel.SEVERE, "Invalid codehook type name: " + code_name);
                        } else {
                            v.loadFromXmlElement(elem);
                            _xml = v.getXml();
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes sure the referenced library validation is exported along with this step.
     */
    void exportRelated(ExportContext context) {
        if (_libRef != null) {
            context.exportRelatedLibValidation(_libRef.getLibId());
        }
    }

    /**
     * A library reference is written as attributes, and otherwise the inline hook's element is
     * moved under this element, which is where the import constructor looks for nested validation
     * elements.
     */
    void exportFields(XMLElement parentXml, ExportContext context) {
        XMLElement xml = context.createExportedElement(parentXml, "validation");

        xml.setAttribute("id", _validationId);
        xml.setAttribute("apply", Boolean.toString(_applyValidation));

        if (_libRef != null) {
            xml.setAttribute("lib_id", _libRef.getLibId());
            xml.setAttribute("lib_name", _libRef.getName());
        } else if (_xml != null) {
            IValidation chook = getValidationCodeHook();
            XMLElement xhook = chook.getXmlElement();
            if (xhook != null) {
                context.reparentExportedElement(xml, xhook);
            }
        }
    }


    public String getValidationId() {
        return _validationId;
    }

    public boolean isDirty() {
        return _dirty;
    }

    public UtTestImpl getTestImpl() {
        return _testImpl;
    }

    public void setLibraryRef(UtLibraryRef libRef) {
        _libRef = libRef;
        _dirty = true;
    }

    public UtLibraryRef getLibraryRef() {
        return _libRef;
    }

    public void setXml(String xml) {
        _xml = xml;
        _dirty = true;
    }

    public String getXml() {
        return _xml;
    }

    public boolean getApplyValidation() {
        return _applyValidation;
    }

    public void setApplyValidation(boolean apply) {
        _applyValidation = apply;
        _dirty = true;
    }

    /**
     * Any nonzero number counts as true, matching the 1/0 that save stores.
     */
    public void setApplyValidation(int apply) {
        setApplyValidation(apply != 0);
    }

    /**
     * Creates a new hook on each call, choosing its type by the name inside the stored XML. It
     * then gives the hook this step's id, library reference, XML and apply flag.
     */
    public IValidation getValidationCodeHook() {
        IValidation v = ValidationRegistry.getInstanceFor(UtUtils.getXmlValue(getXml(), "validation", "name"));
        v.setOwnerId(getValidationId());
        v.setLibraryRef(getLibraryRef());
        v.loadFromXml(getXml());
        v.setEnabled(getApplyValidation());
        return v;
    }

    /**
     * The XML and the library reference are copied only when they differ, which also handles null
     * on either side.
     */
    public void setValidationCodeHook(IValidation codeHook) {
        {
            String xml = codeHook.getXml();
            if ((_xml == null && xml != null) ||
                (_xml != null && ! _xml.equals(xml))) {
                setXml(xml);
            }
        }

        {
            UtLibraryRef libRef = codeHook.getLibraryRef();
            if ((_libRef == null && libRef != null) ||
                (_libRef != null && ! _libRef.equals(libRef))) {
                setLibraryRef(libRef);
            }
        }

        {
            // Called unconditionally, so every call to this method leaves the validation dirty.
            setApplyValidation(codeHook.isEnabled());
        }
    }

    /**
     * Returns true without writing when nothing changed and the index is the one last saved.
     * Exactly one of the library id and the inline XML CLOB is bound, and the other gets
     * DBUtil.NULL_VALUE.
     */
    public boolean save(int in_indexNo, boolean forceEvenIfNotDirty) {
        if (! forceEvenIfNotDirty && ! _dirty && in_indexNo == _savedIndexNo) {
            return true;
        }
        boolean rc = false;
        final HashMap<String, Object> binds = new HashMap<String, Object>();
        final Connection conn = UtAddin.getRepositoryManager().getConnection();
        // If the lock cannot be taken, rc stays false and nothing is written.
        if (Connections.getInstance().lock(conn)) {
            try {
                final DBUtil dbu = DBUtil.getInstance(conn);
                dbu.setRaiseError(false);
                final String sql = UtUtils.getQuery("mergeValidation");

                binds.put("UTI_ID", _testImpl.getUtiId());
                binds.put("VALIDATION_ID", _validationId);
                binds.put("INDEX_NO", in_indexNo);
                if (_libRef != null) {
                    binds.put("LIB_VALIDATION_ID", _libRef.getLibId());
                    binds.put("VALIDATION", DBUtil.NULL_VALUE);
                } else {
                    binds.put("LIB_VALIDATION_ID", DBUtil.NULL_VALUE);
                    binds.put("VALIDATION", UtUtils.asClob(conn,_xml));
                }
                binds.put("APPLY_VALIDATION", _applyValidation ? 1 : 0);

                // With raise-error off, rc reflects the update count. The saved index and the
                // dirty flag are reset only when a row changed.
                final int result = dbu.executeUpdate(sql, binds);
                rc = (result > 0);
                if (rc) {
                    _savedIndexNo = in_indexNo;
                    _dirty = false;
                }
                // The commit runs even when no row changed.
                conn.commit();
            } catch (Exception e) {
                Logger.getLogger(this.getClass().getName()).log(Level.WARNING, e.getLocalizedMessage(), e);
            } finally {
                Connections.getInstance().unlock(conn);
            }
        }
        return rc;
    }
}
