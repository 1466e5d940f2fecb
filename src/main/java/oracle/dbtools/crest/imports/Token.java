package oracle.dbtools.crest.imports;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers for reading DDL statements. A keyword (one word or several, such as
 * "REJECT LIMIT") is found as a whole word, ignoring case and the amount of white space between
 * its words. A token is a run of characters up to white space, a bracket, a comma or a semicolon,
 * or a double-quoted name. A keyword or bracket that is not there gives "".
 */
public class Token {

	private static final String DELIMITERS = " \t\r\n\f(),;";

	private static final String NAME_CHAR = "[\\p{L}\\p{N}_$#]";

	private static Matcher find(String s, String keyword, boolean wholeWord, boolean atStart) {
		String[] words = keyword.trim().split("\\s+");
		if (words[0].length() == 0)
			return null;
		StringBuilder regex = new StringBuilder(atStart ? "^\\s*" : "");
		if (wholeWord)
			regex.append("(?<!").append(NAME_CHAR).append(")");
		for (int i = 0; i < words.length; i++)
			regex.append(i > 0 ? "\\s+" : "").append(Pattern.quote(words[i]));
		if (wholeWord)
			regex.append("(?!").append(NAME_CHAR).append(")");
		Matcher m = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(s);
		return m.find() ? m : null;
	}

	public static boolean startsWithString(String s, String keyword) {
		return find(s, keyword, true, true) != null;
	}

	public static boolean hasToken(String s, String keyword) {
		return find(s, keyword, true, false) != null;
	}

	/**
	 * Whether s contains the text anywhere, also inside a longer word.
	 */
	public static boolean hasString(String s, String text) {
		return find(s, text, false, false) != null;
	}

	public static String getTokenAfter(String s, String keyword) {
		return getFirstToken(getStringAfter(s, keyword));
	}

	/**
	 * The trimmed rest of s after the first keyword.
	 */
	public static String getStringAfter(String s, String keyword) {
		Matcher m = find(s, keyword, true, false);
		return m == null ? "" : s.substring(m.end()).trim();
	}

	public static String getStringAfterToken(String s, String keyword) {
		return getStringAfter(s, keyword);
	}

	/**
	 * The part of s before the first keyword; all of s when the keyword is not there.
	 */
	public static String getStringBefore(String s, String keyword) {
		Matcher m = find(s, keyword, true, false);
		return m == null ? s : s.substring(0, m.start());
	}

	/**
	 * The name after the keyword: the text between open and close when it starts with open,
	 * otherwise the next token.
	 */
	public static String getNameAfterToken(String s, String keyword, char open, char close) {
		String rest = getStringAfter(s, keyword);
		if (rest.length() > 0 && rest.charAt(0) == open) {
			int end = rest.indexOf(close, 1);
			return end < 0 ? rest.substring(1) : rest.substring(1, end);
		}
		return getFirstToken(rest);
	}

	public static String getQuotedNameAfterToken(String s, String keyword) {
		return getNameAfterToken(s, keyword, '"', '"');
	}

	/**
	 * The name without its double quotes.
	 */
	public static String getName(String s) {
		String name = s.trim();
		if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\""))
			name = name.substring(1, name.length() - 1);
		return name;
	}

	public static String getFirstToken(String s) {
		int start = 0;
		while (start < s.length() && DELIMITERS.indexOf(s.charAt(start)) >= 0)
			start++;
		int end = start;
		if (end < s.length() && s.charAt(end) == '"') {
			end = s.indexOf('"', end + 1);
			end = end < 0 ? s.length() : end + 1;
		}
		while (end < s.length() && DELIMITERS.indexOf(s.charAt(end)) < 0)
			end++;
		return s.substring(start, end);
	}

	/**
	 * The trimmed rest of s after its first token.
	 */
	public static String cutFirstToken(String s) {
		String first = getFirstToken(s);
		return s.substring(s.indexOf(first) + first.length()).trim();
	}

	/**
	 * The part of s before the first c; all of s when there is no c.
	 */
	public static String getValBeforeCharacter(String s, char c) {
		int index = s.indexOf(c);
		return index < 0 ? s : s.substring(0, index);
	}

	public static String getValAfterCharacter(String s, char c) {
		int index = s.indexOf(c);
		return index < 0 ? "" : s.substring(index + 1);
	}

	/**
	 * The content of the n-th outermost bracket pair (n from 1). Brackets inside single quotes do
	 * not count; a bracket that is not closed runs to the end of s.
	 */
	public static String getValBetweenBrackets(String s, int n) {
		int depth = 0;
		int count = 0;
		int start = -1;
		boolean quoted = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			else if (!quoted && c == '(') {
				if (depth++ == 0 && ++count == n)
					start = i + 1;
			} else if (!quoted && c == ')' && depth > 0) {
				if (--depth == 0 && start >= 0)
					return s.substring(start, i);
			}
		}
		return start < 0 ? "" : s.substring(start);
	}

	/**
	 * Whether s has a "(" that is not closed.
	 */
	public static boolean hasOpenBracket(String s) {
		int depth = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == '(')
				depth++;
			else if (s.charAt(i) == ')')
				depth--;
		}
		return depth > 0;
	}

	public static boolean hasCloseAndOpenBrackets(String s) {
		return s.indexOf('(') >= 0 && s.indexOf(')') >= 0;
	}

	/**
	 * The text between the first pair of single quotes; all of s when it has none.
	 */
	public static String getValBetweenQuotationMarks(String s) {
		int start = s.indexOf('\'');
		if (start < 0)
			return s;
		int end = s.indexOf('\'', start + 1);
		return end < 0 ? s.substring(start + 1) : s.substring(start + 1, end);
	}
}
