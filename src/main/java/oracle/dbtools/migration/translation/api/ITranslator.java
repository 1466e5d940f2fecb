package oracle.dbtools.migration.translation.api;

import oracle.dbtools.migration.translation.api.components.Block;
import oracle.dbtools.migration.translation.api.objects.TranslationDBObject;

/**
 * Translates the source of a database object to Oracle.
 */
public interface ITranslator {

    TranslationResult translate(TranslationDBObject dbObject, ITranslationContext context, Object listener,
                                Block block, Object options);
}
