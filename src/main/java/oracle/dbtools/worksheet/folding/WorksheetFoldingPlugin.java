/*
 * Adds PL/SQL code folding to a worksheet editor pane, with the plugin acting as its own folding
 * provider. One BackgroundParser is created by whichever of installImpl or createModel runs first.
 * That parser is attached to the pane on install and handed to each PlSqlFoldingModel, and its
 * output feeds the fold popup menu.
 */
package oracle.dbtools.worksheet.folding;

import javax.swing.JPopupMenu;

import oracle.dbtools.raptor.plsql.BackgroundParser;
import oracle.dbtools.raptor.plsql.folding.PlSqlFoldingModel;
import oracle.dbtools.raptor.plsql.folding.PlSqlFoldingPlugin;
import oracle.javatools.editor.BasicDocument;
import oracle.javatools.editor.BasicEditorPane;
import oracle.javatools.editor.folding.AbstractCodeFoldingPlugin;
import oracle.javatools.editor.folding.CodeFoldingMargin;
import oracle.javatools.editor.folding.CodeFoldingModel;
import oracle.javatools.editor.folding.CodeFoldingProvider;

public class WorksheetFoldingPlugin extends AbstractCodeFoldingPlugin
  implements CodeFoldingProvider {

  public BackgroundParser parser = null;

  @Override
  protected void deinstallImpl(BasicEditorPane basic) {
    // Assumes installImpl has already created the parser; the parser is detached before the base
    // class uninstalls.
    parser.deinstall(basic);
     super.deinstallImpl(basic);
  }

  @Override
  protected void installImpl(BasicEditorPane basic) {
    if (parser == null)
    parser = new BackgroundParser();
    parser.install(basic);
    super.installImpl(basic);
  }

  
  @Override
  protected CodeFoldingProvider createProvider() {
    return this;
  }

  @Override
  public CodeFoldingModel createModel(BasicEditorPane pane) {
    if (parser == null)
    parser = new BackgroundParser();
    return new PlSqlFoldingModel((BasicDocument) pane.getDocument(), parser);
  }

  @Override
  public CodeFoldingMargin getCodeFoldingMargin() {
    return getMargin();
  }

  @Override
  public void insertUpdate(CodeFoldingModel model, int offset, int length) {
  }

  @Override
  public void removeUpdate(CodeFoldingModel model, int offset, int length) {
  }

  @Override
  public JPopupMenu getPopupMenu() {
    // The cast holds because createModel only builds PlSqlFoldingModel instances.
    return PlSqlFoldingPlugin.generateMenu((PlSqlFoldingModel) getModel(), parser.output);
  }

}
