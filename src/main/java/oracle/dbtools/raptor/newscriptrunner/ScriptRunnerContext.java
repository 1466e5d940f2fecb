package oracle.dbtools.raptor.newscriptrunner;

import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.javatools.editor.BasicEditorPane;

/**
 * The state of a script run: its connections, the script's URL (includes are found beside it),
 * the WHENEVER SQLERROR/OSERROR settings, whether it exited, DBMS_OUTPUT flags and free-form
 * properties.
 */
public class ScriptRunnerContext {
	private boolean _topLevel;
	private URL _lastUrl;
	private int _sqlError;
	private int _osError;
	private boolean _exited;
	private boolean _returnExited;
	private Connection _baseConnection;
	private Connection _currentConnection;
	private BasicEditorPane _editor;
	private boolean _dbmsEnabled;
	private final Map<String, Object> _properties = new HashMap<String, Object>();

	public void setTopLevel(boolean topLevel) {
		_topLevel = topLevel;
	}

	public boolean getTopLevel() {
		return _topLevel;
	}

	public void setLastUrl(URL url) {
		_lastUrl = url;
	}

	public URL getLastUrl() {
		return _lastUrl;
	}

	/**
	 * WHENEVER SQLERROR: 0 continues after a failing statement, any other value ends the run.
	 */
	public void setSqlError(int action) {
		_sqlError = action;
	}

	public int getSqlError() {
		return _sqlError;
	}

	/**
	 * WHENEVER OSERROR: 0 continues after a failing include, any other value ends the run.
	 */
	public void setOsError(int action) {
		_osError = action;
	}

	public int getOsError() {
		return _osError;
	}

	/**
	 * True once the script has ended early (EXIT, or an error under WHENEVER ... EXIT).
	 */
	public boolean getExited() {
		return _exited;
	}

	public void setExited(boolean exited) {
		_exited = exited;
	}

	/**
	 * True when the script ended because of an error under WHENEVER ... EXIT.
	 */
	public boolean getReturnExited() {
		return _returnExited;
	}

	public void setReturnExited(boolean returnExited) {
		_returnExited = returnExited;
		if (returnExited) {
			_exited = true;
		}
	}

	/**
	 * Ready for the next run after one that exited.
	 */
	public void reInitOnExit() {
		_exited = false;
		_returnExited = false;
		_sqlError = 0;
		_osError = 0;
		reInitNoExit();
	}

	/**
	 * Ready for the next run: the connection is the base one again.
	 */
	public void reInitNoExit() {
		_currentConnection = _baseConnection;
		clearDbmsFlags();
	}

	public void setBaseConnection(Connection conn) {
		_baseConnection = conn;
	}

	public Connection getBaseConnection() {
		return _baseConnection;
	}

	public void setCurrentConnection(Connection conn) {
		_currentConnection = conn;
	}

	public Connection getCurrentConnection() {
		return _currentConnection;
	}

	/**
	 * True when the script connected elsewhere, so its current connection is its own to close.
	 */
	public boolean getCloseConnection() {
		return _currentConnection != null && _currentConnection != _baseConnection;
	}

	public void closeCurrentConnection() {
		try {
			_currentConnection.close();
		} catch (SQLException e) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
		}
		_currentConnection = _baseConnection;
	}

	public void putProperty(String name, Object value) {
		_properties.put(name, value);
	}

	public Object getProperty(String name) {
		return _properties.get(name);
	}

	/**
	 * The runner does not use the NLS settings.
	 */
	public void setNLSMap(Map<String, ?> nlsMap) {
	}

	public void setEditorComponenet(BasicEditorPane editor) {
		_editor = editor;
	}

	public BasicEditorPane getEditorComponenet() {
		return _editor;
	}

	/**
	 * The runner runs a script and a single statement alike.
	 */
	public void setIsRunScript(boolean runScript) {
	}

	/**
	 * True after SET SERVEROUTPUT ON, until clearDbmsFlags.
	 */
	public boolean isDbmsEnabled() {
		return _dbmsEnabled;
	}

	public void setDbmsEnabled(boolean enabled) {
		_dbmsEnabled = enabled;
	}

	public void clearDbmsFlags() {
		_dbmsEnabled = false;
	}

	/**
	 * The DBMS_OUTPUT text gathered since the last call, or null; the runner gathers none.
	 */
	public String popDbmsOutput() {
		return null;
	}
}
