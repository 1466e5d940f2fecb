package oracle.dbtools.raptor.refactor;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a piece of PL/SQL code (an anonymous block or statements, such as a page process of a web
 * application) into a packaged procedure: each bind variable ":NAME" of the code becomes a
 * parameter NAME, IN OUT when the code assigns it, else IN; the call passes the binds again.
 */
public class ProcedureExtractor {
	// a quoted string, a comment, or a bind with what follows it
	private static final Pattern TOKENS = Pattern.compile("'(?:[^']|'')*'|--[^\\n]*|/\\*.*?\\*/|(?<![:\\w]):([A-Za-z][\\w$#]*)(\\s*:=)?", Pattern.DOTALL); //$NON-NLS-1$

	/**
	 * The procedure's declaration, its body after the declaration, and a call of it.
	 */
	public static class Pieces {
		public String header;
		public String body;
		public String call;
	}

	/**
	 * The procedure for the code, named after procName (as an identifier) in package pkgName.
	 */
	public Pieces extract(String source, String procName, String pkgName, String connectionName) throws RefactorException {
		if (source == null || source.trim().length() == 0) {
			throw new RefactorException(procName + ": no code"); //$NON-NLS-1$
		}
		String name = procName.trim().replaceAll("[^A-Za-z0-9_$#]", "_"); //$NON-NLS-1$ //$NON-NLS-2$
		if (name.length() > 30) {
			name = name.substring(0, 30);
		}
		if (name.length() == 0 || !Character.isLetter(name.charAt(0))) {
			throw new RefactorException(procName + ": not a valid procedure name"); //$NON-NLS-1$
		}
		Map<String, Boolean> assigned = new LinkedHashMap<String, Boolean>();
		Matcher m = TOKENS.matcher(source);
		StringBuffer code = new StringBuffer();
		while (m.find()) {
			String replacement = m.group();
			if (m.group(1) != null) {
				String bind = m.group(1).toUpperCase();
				assigned.put(bind, Boolean.TRUE.equals(assigned.get(bind)) || m.group(2) != null);
				replacement = bind + (m.group(2) != null ? m.group(2) : ""); //$NON-NLS-1$
			}
			m.appendReplacement(code, Matcher.quoteReplacement(replacement));
		}
		m.appendTail(code);

		StringBuilder params = new StringBuilder();
		StringBuilder args = new StringBuilder();
		for (Map.Entry<String, Boolean> e : assigned.entrySet()) {
			params.append(params.length() > 0 ? ", " : "").append(e.getKey()).append(e.getValue() ? " in out varchar2" : " in varchar2"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			args.append(args.length() > 0 ? ", " : "").append(':').append(e.getKey()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		Pieces p = new Pieces();
		p.header = "procedure " + name + (params.length() > 0 ? "(" + params + ")" : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		p.body = " is\nbegin\n" + code.toString().trim() + "\nend " + name + ";"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		p.call = "begin " + pkgName + "." + name + (args.length() > 0 ? "(" + args + ")" : "") + "; end;"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		return p;
	}
}
