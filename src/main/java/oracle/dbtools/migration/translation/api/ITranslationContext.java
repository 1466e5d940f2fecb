package oracle.dbtools.migration.translation.api;

/**
 * Where a translation runs: the repository and the object being translated.
 */
public interface ITranslationContext {
}
