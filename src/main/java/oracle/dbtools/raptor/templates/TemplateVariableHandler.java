package oracle.dbtools.raptor.templates;

import java.util.HashMap;
import java.util.Map;

/**
 * The variables of code templates (such as "#user#") and the classes that give their values.
 */
public class TemplateVariableHandler {
	private static final Map<String, Class<?>> VARIABLES = new HashMap<String, Class<?>>();

	public static Map<String, Class<?>> getVariablesMap() {
		return VARIABLES;
	}
}
