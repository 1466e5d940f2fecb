package oracle.dbtools.migration.convert;

import oracle.dbtools.migration.translation.api.ITranslator;

/**
 * Converts a captured model of a platform to Oracle.
 */
public abstract class Converter {

    /**
     * The translator of the platform's procedural language, or null if there is none.
     */
    public abstract ITranslator getPlaformTranslator();
}
