package oracle.dbtools.worksheet.extension;

/**
 * The handler of the "#user#" code template variable, whose value is the user of the worksheet's
 * connection (registered with the TemplateVariableHandler). No code template is expanded here.
 */
public class ConnectionVarHandler {
}
