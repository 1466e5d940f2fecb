package oracle.dbtools.migration.convert;

import java.sql.Connection;

import oracle.dbtools.metadata.persistence.DBObjectId;
import oracle.dbtools.metadata.persistence.PersistenceException;
import oracle.dbtools.metadata.persistence.PersistenceManager;
import oracle.dbtools.migration.translation.api.ITranslationContext;

/**
 * The translation context of one repository object.
 */
public class TranslationContext implements ITranslationContext {

    private final Connection m_repository;
    private final DBObjectId m_objectId;

    public TranslationContext(PersistenceManager pm, DBObjectId objectId, int percent, Object options) throws PersistenceException {
        m_repository = pm.getConnection();
        m_objectId = objectId;
    }
}
