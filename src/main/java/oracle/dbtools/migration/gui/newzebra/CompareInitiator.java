/*
 * Menu action that starts from the selected database object and builds a translation object for
 * the captured original it was converted from. launch resolves the selected object to its
 * persisted form through the persistence manager, walks its hierarchy to reach the original and
 * the connection, and builds the translation object from the original's hierarchy. Any exception
 * along this path ends in a single error dialog. The private helpers follow the same pattern:
 * catch their checked failure, log it and return null. The diff viewer opener passes both DDL
 * texts to the diff editor through context properties.
 */
package oracle.dbtools.migration.gui.newzebra;

import java.io.IOException;

import oracle.dbtools.metadata.persistence.DBObjectHierarchy;
import oracle.dbtools.metadata.persistence.DBObjectId;
import oracle.dbtools.metadata.persistence.MdStoredProgram;
import oracle.dbtools.metadata.persistence.PersistableObject;
import oracle.dbtools.metadata.persistence.PersistenceException;
import oracle.dbtools.metadata.persistence.PersistenceUtility;
import oracle.dbtools.migration.convert.ConvertUtils;
import oracle.dbtools.migration.convert.Converter;
import oracle.dbtools.migration.convert.TranslationContext;
import oracle.dbtools.migration.core.util.MigrationUtils;
import oracle.dbtools.migration.gui.SEMessages;
import oracle.dbtools.migration.parser.internalapi.ITranslationAll;
import oracle.dbtools.migration.translation.api.ITranslationContext;
import oracle.dbtools.migration.translation.api.ITranslator;
import oracle.dbtools.migration.translation.api.TranslationResult;
import oracle.dbtools.migration.translation.api.components.Block;
import oracle.dbtools.migration.translation.api.objects.TranslationDBObject;
import oracle.dbtools.migration.workbench.core.MigrationAddin;
import oracle.dbtools.migration.workbench.core.logging.MigrationLogUtil;
import oracle.dbtools.migration.workbench.core.navigator.net.MigrationURLFormatHelper;
import oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.net.URLFactory;
import oracle.javatools.dialogs.MessageDialog;

public class CompareInitiator extends AbstractMenuAction {

    
    public void launch() {
       // Load the persisted object of the selected dbObject, find its original
       // and build the translation object of the original.
       try{
        this.getContext();
        DBObject dbObject = this.getDBObject();
        new MigrationURLFormatHelper();
        // The persisted object is looked up by the id parsed from the object's URL and by its
        // object type mapped to the persistence type.
        PersistenceUtility pu = PersistenceUtility.getInstance(MigrationAddin.getPersistenceManager());
        PersistableObject persistedObject = 
            pu.loadPersistableObject(MigrationURLFormatHelper.getObjectId(dbObject.getURL()), 
                                     MigrationUtils.mapSDToSDMWType(dbObject.getObjectType()));
        DBObjectHierarchy persistedObjectHierarchy = new DBObjectHierarchy(persistedObject, MigrationAddin.getPersistenceManager());
        // The original is located using the connection key taken from the persisted object's
        // hierarchy, so that hierarchy must be built first.
        PersistableObject orignalPersistedObject = ConvertUtils.findPersistableOrigional(MigrationAddin.getPersistenceManager(),persistedObject,persistedObjectHierarchy.getConnection().getKey());
        DBObjectHierarchy orinialObjectHierarchy = new DBObjectHierarchy(orignalPersistedObject, MigrationAddin.getPersistenceManager());
        MigrationAddin.findPlugin(MigrationUtils.getPluginIdForConnection(persistedObjectHierarchy.getConnection()));
        
        // The translation object is built from the original's hierarchy, not from the selected
        // object's hierarchy.
        this.getTranslationDBObject(orinialObjectHierarchy);
       }
        catch (Exception e)
            {  
                String message;
                if (e.getMessage() == null) {
                    message = "MigrationLog.UNKNOWN_ERROR";
                }
                
                // The dialog shows only fixed title and message strings; no detail from the
                // exception is passed to it.
                MessageDialog.error(Ide.getMainWindow(), SEMessages.getString("CompareInitiator.1"),
                                SEMessages.getString("CompareInitiator.2"), null);
            }            
    }
    
    /**
     * Returns null after logging when the persistence layer throws, so callers must check the
     * result.
     */
    private TranslationContext getTranslationContext(DBObjectId persistedObjectId) {
        //Create a new TranslationContext from persisted object.
        TranslationContext translationContext = null;
        try {
            translationContext =
                    new TranslationContext(MigrationAddin.getPersistenceManager(), persistedObjectId,
                                           100, null);
        } catch (PersistenceException pe) {
            String msg = SEMessages.getString("CompareInitiator.3");
            MigrationLogUtil.logThrowable(pe.getLocalizedMessage(), msg, pe);
        }
        
        return translationContext;
    }
    
    /**
     * The hierarchy's object is cast to MdStoredProgram; any other kind throws ClassCastException,
     * which is not caught here because only IOException is handled.
     */
    private TranslationDBObject getTranslationDBObject(DBObjectHierarchy persistedObjectHierarchy) {
        TranslationDBObject retval = null;
        try {
            retval = ConvertUtils.asDBObject(persistedObjectHierarchy.getConnection().getHost(),
                                               persistedObjectHierarchy.getCatalog().getCatalogName(),
                                               persistedObjectHierarchy.getSchema().getName(),
                                               (MdStoredProgram) persistedObjectHierarchy.getObject());
        } catch (IOException ioe) {
            String msg = SEMessages.getString("CompareInitiator.4");
            MigrationLogUtil.logThrowable(ioe.getLocalizedMessage(), msg, ioe);
        }
        return retval;
    }
    
    private void openTranslationDiffViewer(oracle.dbtools.migration.translation.api.components.Block translationAlgorithm,
                                                  TranslationDBObject sourceTranslationObject,
                                                  TranslationDBObject targetTranslationObject) {
        // The display name also becomes the node's file URL, so two diffs of objects with the same
        // full name share a name.
        String dispayName =
            "Oracle Diff " + sourceTranslationObject.getFullName();

        Context newCtx =
            Context.newIdeContext(new ZebraNode(URLFactory.newFileURL(dispayName), "TSQL", "PL/SQL"));
        
        // The left pane gets the source DDL and the right pane the target DDL; whitespace
        // differences are ignored and no common ancestor is given, so the comparison is two-way.
        newCtx.setProperty("zebra.file1String", sourceTranslationObject.getDdl());
        newCtx.setProperty("zebra.file2String", targetTranslationObject.getDdl());
        
        newCtx.setProperty("zebra.ignoreWS", true);
        newCtx.setProperty("zebra.ancestorFile", null);
        
        // The translation block is passed as the engine the diff uses to pair up the two texts.
        newCtx.setProperty("zebra.algorithmEngine", translationAlgorithm);
        
        OpenEditorOptions options = new OpenEditorOptions(newCtx);
        options.setFlags(1);
        ZebraEditor editor =
            (ZebraEditor)EditorManager.getEditorManager().openEditor(options);
    }

    
    /**
     * Perform the translate on the given dbobject in the give TranslationContext.
     * @param dbObject
     * @param translationContext
     * @param converter
     * @return the translation result, or null if the DDL is empty or the translation failed
     */
    private TranslationResult Translate(TranslationDBObject dbObject,
            ITranslationContext translationContext, Converter converter) {
        // The platform translator must implement ITranslationAll, or this cast throws before the
        // try block is entered.
        ITranslator translator = ((ITranslationAll)converter.getPlaformTranslator());
        TranslationResult translationResult = null;
        
        try {
            // Blank DDL skips translation: "  " trims to length 0 and the method returns null; a
            // null DDL throws inside the try and also gives null.
            if (dbObject.getDdl().trim().length() > 0) {
                translationResult =
                        translator.translate(dbObject, translationContext, null, null, null);
            }
        } catch (Exception e) {
            // errors are ignored; null is returned
        }
        
        return translationResult;
     }
    
    /**
     * Convert \r\n newlines to \n to ensure both source and translated have standardized
     * newlines.
     * @param rawText
     */
    private String standardizeNewLines(String rawText) {
        // The regex matches only the CR LF pair, so "a\r\nb" becomes "a\nb", while a lone "\r" is
        // kept.
        return rawText.replaceAll( "\r\n", "\n" );
    }    
    public void setArgs(String args) {
    }
}
