/*
 * Turns the long page processes of one APEX application into PL/SQL package code. A background
 * task reads each process source longer than 80 characters, splits it with ProcedureExtractor, and
 * appends the pieces to shared builders: package specs, package bodies, and update statements that
 * swap each process source for a call. As each process is handled, its header is typed into a new
 * SQL editor. When the task finishes, a listener replaces the editor text with the full script. If
 * more than five pages each have over two long processes, those pages get their own packages; all
 * other processes go into one package named after the application.
 */
package oracle.dbtools.raptor.apex;

import java.lang.reflect.InvocationTargetException;
import java.sql.Clob;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.db.ResultSetWrapper;
import oracle.dbtools.raptor.RaptorDBAddin;
import oracle.dbtools.raptor.backgroundTask.RaptorTask;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskAdapter;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskEvent;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskManager;
import oracle.dbtools.raptor.dialogs.actions.AbstractMenuAction;
import oracle.dbtools.raptor.refactor.ProcedureExtractor;
import oracle.dbtools.raptor.refactor.ProcedureExtractor.Pieces;
import oracle.dbtools.raptor.refactor.RefactorException;
import oracle.dbtools.raptor.utils.Connections;
import oracle.ide.ceditor.find.FindableEditor;
import oracle.ide.view.View;
import oracle.javatools.editor.BasicEditorPane;

public class ApexRefactorAction extends AbstractMenuAction {
	
	/**
	 * Set on the event thread inside doWork and read by later runnables; it stays null until the
	 * editor opens, which is why the per-process preview checks it.
	 */
	BasicEditorPane panel = null;
	
	@Override
	public void launch() {
		
		Map binds = new HashMap();
		Object applicationId = getDBObject().getDictionary().get("APPLICATION_ID");
	    // Spaces are stripped so the application name can serve as the package identifier.
	    String applicationName = ((String)getDBObject().getDictionary().get("APPLICATION_NAME")).replace(" ", "");
		binds.put("APPLICATION_ID", applicationId); 
		
		final String cName = getDBObject().getConnectionName();
		
		// The three builders are final so the task and listener can fill them: pkg holds spec
		// text, body holds body text, calls holds the update statements.
		final StringBuilder pkg = new StringBuilder();
		pkg.append ("create package " + applicationName + " as \n");
		
		final StringBuilder body = new StringBuilder();
		body.append ("create package body " + applicationName + " as \n");
		
		final StringBuilder calls = new StringBuilder();
		
		RaptorTask task = new RaptorTask<String>("Refactoting APEX Appication") {
		
		// Shared by both queries and cancel(), so cancelling closes whichever result set is
		// currently open.
		ResultSetWrapper wrapper = null;
			
			
			
		@Override
		protected String doWork() {
				
				if (!Connections.getInstance().lock(cName)) {
					return null;
				}
				// Keyed by sanitized page name: map holds page spec builders, map1 holds body
				// builders, map2 holds update statements.
				Map map = new HashMap();
				Map map1 = new HashMap();
				Map map2 = new HashMap();
				try {
					
					// invokeAndWait makes panel available before any header is written into it.
					SwingUtilities.invokeAndWait(new Runnable() {
						
						@Override
						public void run() {
							View view = RaptorDBAddin.getSqlOpener().openNewEditor("", cName);
							panel = ((FindableEditor) view).getFocusedEditorPane();
						}
					});
					
					// Finds pages with more than two processes whose source exceeds 80 characters;
					// only these pages may get a package of their own.
					String s = "select page_name, count(1) cnt \n" +
							   "from apex_application_page_proc \n"+
							   "where application_id = :APPLICATION_ID \n" +
							   "and LENGTH(process_source) > 80 \n" +
							   "group by page_name \n" +
							   "having count(1) > 2 \n";
					DBUtil dbUtil = DBUtil.getInstance(cName);
					wrapper = dbUtil.executeOracleQuery(s.toString(), binds);
					ResultSet rs = wrapper.getResultSet();
					
					while (rs.next()) {
						String packageName = sugarcoatName(rs.getString("page_name"));
						StringBuilder t = new StringBuilder();
						t.append("create package " + packageName + " as \n");
						map.put(packageName, t);
						
						StringBuilder t1 = new StringBuilder();
						t1.append("create package body " + packageName + " as \n");
						map1.put(packageName, t1);

						StringBuilder t2 = new StringBuilder();
						map2.put(packageName, t2);
					}
				} catch (Exception ex) {
					System.out.println(ex.getMessage());
				}
				finally {
					if (wrapper != null) {
						wrapper.close();
					}
				}
				// For example, six qualifying pages gives true, but five gives false and all
				// processes use the application package.
				boolean hasPackages = map.size() > 5;
				try {
					String s = "select process_source, process_name, process_id, page_name  \n" +
						       "from apex_application_page_proc \n" +
						       "where application_id = :APPLICATION_ID \n" +
						       "and LENGTH(process_source) > 80 \n" +
						       "order by " + (hasPackages ? "page_name," : "") + " LENGTH(process_source) desc \n";
					DBUtil dbUtil = DBUtil.getInstance(cName);
					wrapper = dbUtil.executeOracleQuery(s.toString(), binds);
					ResultSet rs = wrapper.getResultSet();
					while (rs.next()) {
						String procedureName = rs.getString("process_name");
						long procedureId = rs.getLong("process_id");
						Clob procText = rs.getClob("process_source");
						String procSource = procText.getSubString(1L, (int)procText.length());
						String packageName = sugarcoatName(rs.getString("page_name"));
						
						ProcedureExtractor pieces = new ProcedureExtractor();
						Pieces p = null;
						try {
							// A failed extraction writes a marker into the spec text and skips the
							// process, so it gets no update statement.
							p = pieces.extract(procSource, procedureName, applicationName, cName);
						}
						catch (RefactorException e) {
							String e1 = e.getMessage();
							pkg.append("\n***Failed to refactor*** \"" + e1 + "\"\n\n");
							continue;
						}catch(Exception e) {
							String e2 = e.getMessage();
							if (e2 == null) {
								e2="NPE";
							}
							pkg.append("\n***Failed to refactor*** \"" + procedureName + "->" +  e2 + "\"\n\n");
							continue;
						}
						StringBuilder t = (StringBuilder) map.get(packageName);
						// A null t means the page did not qualify, so the process joins the
						// application package.
						if (hasPackages && t != null) {
							StringBuilder t1 = (StringBuilder) map1.get(packageName);
							StringBuilder t2 = (StringBuilder) map2.get(packageName);
							append(applicationId, t, t1, t2, procedureId, p);
						} else {
							append(applicationId, pkg, body, calls, procedureId, p);
						}
						final String tmpOutput = p.header + "\n\n";
						// Each header is inserted at the caret as a running preview; the finish
						// listener later overwrites it.
						SwingUtilities.invokeAndWait(new Runnable() {
							
							@Override
							public void run() {
								if (panel == null) return;
								panel.select(panel.getCaretPosition(), panel.getCaretPosition());
								panel.replaceSelection(tmpOutput);
							}
						});
					}
					
					// The application package is closed first, so each output section lists the
					// application package ahead of the page packages.
					pkg.append ("end " + applicationName + ";\n/\n"); 
					
					body.append ("end " + applicationName + ";\n/\n"); 
					
					
					if (hasPackages) {
						Iterator<String> iter = map.keySet().iterator();
						while (iter.hasNext()){
							String key = iter.next();
							pkg.append(map.get(key));
							pkg.append ("end " + key + ";\n/\n"); 
							body.append(map1.get(key));
							body.append ("end " + key + ";\n/\n"); 
							calls.append(map2.get(key));
						}
					}
				} catch (Exception ex) {
					// Errors are appended to the update statements, so they appear at the end of
					// the final script.
					calls.append("Error-->" + ex.getMessage());
				}
				finally {
					if (wrapper != null) {
						wrapper.close();
					}
					// Unlocking in finally releases the connection even when a query fails.
					Connections.getInstance().unlock(cName);
				}
				return null;
			}

			// c receives the header as a declaration, b the full header plus body, d an update
			// that sets process_source to the call text for this application and process id.
			private void append(Object applicationId, StringBuilder c, StringBuilder b, StringBuilder d, long procedureId,
					Pieces p) {
				c.append(p.header + ";\n\n");
				b.append(p.header + p.body + "\n\n");
				d.append("update apex_application_page_proc set process_source = \n'");
				d.append(p.call);
				d.append("'\n where application_id = '" + applicationId + "' \n");
				d.append(" and process_id = " + procedureId + ";");
				d.append("\n\n");
			}
			
			public boolean cancel() {
				if (wrapper != null) {
					wrapper.close();
				}
				return false;
			}
		};
		// The final text replaces everything in the editor, including the preview headers.
		task.getDescriptor().addListener(new RaptorTaskAdapter() {
		
			public void taskFinished(RaptorTaskEvent e) {
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
					
					@Override
					public void run() {
						panel.selectAll();
						panel.replaceSelection(pkg.toString() + "\n\n" + body.toString() + "\n\n" + calls.toString());
					}
				});
				} catch (InterruptedException ex) {
					System.out.println(ex.getMessage());
				} catch (InvocationTargetException ex) {
					System.out.println(ex.getMessage());
				}
			}
		});
		RaptorTaskManager.getInstance().addTask(task);
	}

	@Override
	public void setArgs(String argList) {
	}
	
	/**
	 * Truncates first so the result never exceeds 30 characters; e.g. "Edit (Orders)" becomes
	 * "Edit__Orders_".
	 */
	private String sugarcoatName(String name) {
		// covers max lenth of identifier
		// remove invalid identifier characters
		if (name.length() > 30) {
			name = name.substring(0, 30);
		}
		return name.replace(" ", "_").replace("/", "_").replace("-", "_").replace("(", "_").replace(")", "_").replace("&", "_");
		
		
	}

}
