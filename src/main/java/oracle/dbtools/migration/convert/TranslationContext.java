package oracle.dbtools.migration.convert;

import oracle.dbtools.metadata.persistence.DBObjectId;
import oracle.dbtools.metadata.persistence.PersistenceException;
import oracle.dbtools.metadata.persistence.PersistenceManager;
import oracle.dbtools.migration.translation.api.ITranslationContext;

/**
 * The translation context of one repository object.
 */
public class TranslationContext implements ITranslationContext {

    /**
     * Fails when no repository is associated.
     */
    public TranslationContext(PersistenceManager pm, DBObjectId objectId, int percent, Object options) throws PersistenceException {
        pm.getConnection();
    }
}
