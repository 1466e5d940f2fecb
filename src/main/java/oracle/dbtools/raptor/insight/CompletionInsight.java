package oracle.dbtools.raptor.insight;

/**
 * Completion insight of the SQL editors.
 */
public class CompletionInsight {
	/** Prints how long the dictionary lookups take. */
	public static boolean timing = Boolean.getBoolean("insight.timing"); //$NON-NLS-1$
}
