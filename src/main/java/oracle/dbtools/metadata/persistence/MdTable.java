/*
 * A table row carrying only its id and schema parent id.
 */
package oracle.dbtools.metadata.persistence;

import java.sql.ResultSet;

public class MdTable extends PersistableObject {

    String getParentType() {
        return "MD_SCHEMAS"; //$NON-NLS-1$
    }

    void load(ResultSet rs) {
    }
}
