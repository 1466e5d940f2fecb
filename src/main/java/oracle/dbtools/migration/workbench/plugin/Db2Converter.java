package oracle.dbtools.migration.workbench.plugin;

import oracle.dbtools.migration.convert.Converter;
import oracle.dbtools.migration.translation.api.ITranslator;

/**
 * Converts a captured DB2 model to Oracle.
 */
public class Db2Converter extends Converter {

    /**
     * None: the DB2 grammar's parser is not part of the program.
     */
    public ITranslator getPlaformTranslator() {
        return null;
    }
}
