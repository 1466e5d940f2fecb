package oracle.dbtools.migration.translation.api.objects;

/**
 * A database object as a translator sees it: its qualified name and its source DDL.
 */
public class TranslationDBObject {

    private final String m_fullName;
    private final String m_ddl;

    public TranslationDBObject(String fullName, String ddl) {
        m_fullName = fullName;
        m_ddl = ddl;
    }

    public String getFullName() {
        return m_fullName;
    }

    public String getDdl() {
        return m_ddl;
    }
}
