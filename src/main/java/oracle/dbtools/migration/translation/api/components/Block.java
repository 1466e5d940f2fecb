package oracle.dbtools.migration.translation.api.components;

/**
 * A block of translated source.
 */
public class Block {
}
