package oracle.dbtools.util;

import java.io.File;

import oracle.ide.Ide;

/**
 * The user's directories of the database tools: raptorUser holds their settings files (connections,
 * SQL history ...), raptorUserTmp their temporary files. Both are made on first use.
 */
public class Resource {
	public static File raptorUser = mkdirs(new File(Ide.getUserSettingsDirectory()));
	public static File raptorUserTmp = mkdirs(new File(raptorUser, "tmp")); //$NON-NLS-1$

	private static File mkdirs(File dir) {
		dir.mkdirs();
		return dir;
	}
}
