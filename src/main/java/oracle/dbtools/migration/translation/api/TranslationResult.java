/*
 * The value ITranslator.translate returns; it declares no fields or methods.
 */
package oracle.dbtools.migration.translation.api;

public class TranslationResult {
}
