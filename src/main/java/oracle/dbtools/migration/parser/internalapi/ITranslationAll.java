package oracle.dbtools.migration.parser.internalapi;

import oracle.dbtools.migration.translation.api.ITranslator;

/**
 * A translator of whole source files of a platform.
 */
public interface ITranslationAll extends ITranslator {
}
