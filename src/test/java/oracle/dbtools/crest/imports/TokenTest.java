package oracle.dbtools.crest.imports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TokenTest {

	@Test
	public void keywordsAreWholeWordsInAnyCase() {
		String s = "CREATE USER default_user IDENTIFIED BY x default   tablespace users";
		assertTrue(Token.startsWithString("  create user u", "CREATE  USER"));
		assertFalse(Token.startsWithString("create tablespace t", "create table"));
		assertEquals("tablespace users", Token.getStringAfter(s, "DEFAULT"));
		assertTrue(Token.hasString("x reject   limit 5", "REJECT LIMIT"));
		assertFalse(Token.hasToken("CREATE ROLE notes", "NOT"));
	}

	@Test
	public void aMissingKeywordGivesEmptyText() {
		assertEquals("", Token.getStringAfter("QUOTA 1M ON users", "QUOTA2"));
		assertEquals("", Token.getTokenAfter("QUOTA 1M", "ON"));
		assertEquals("", Token.getStringAfter("QUOTA 1M ON users", ""));
		assertEquals("", Token.getValBetweenBrackets("no brackets", 1));
	}

	@Test
	public void tokensNamesAndBrackets() {
		assertEquals("scott.emp", Token.getTokenAfter("CREATE TABLE scott.emp(a DATE)", "TABLE"));
		assertEquals("\"MY TS\"", Token.getTokenAfter("QUOTA 1M ON \"MY TS\" QUOTA", "ON"));
		assertEquals("MY TS", Token.getName("\"MY TS\""));
		assertEquals("Mixed Name", Token.getNameAfterToken("CREATE USER \"Mixed Name\" IDENTIFIED", "USER", '"', '"'));
		assertEquals("a NUMBER(10,2), b CHAR(1)", Token.getValBetweenBrackets("t (a NUMBER(10,2), b CHAR(1)) x (y)", 1));
		assertEquals("y", Token.getValBetweenBrackets("t (a NUMBER(10,2), b CHAR(1)) x (y)", 2));
		assertEquals("BY ')'", Token.getValBetweenBrackets("(BY ')')", 1));
		assertTrue(Token.hasOpenBracket("a NUMBER(10"));
		assertFalse(Token.hasOpenBracket("a NUMBER(10, 2)"));
		assertEquals("users QUOTA", Token.cutFirstToken("TABLESPACE users QUOTA"));
		assertEquals("emp.csv", Token.getValBetweenQuotationMarks("'emp.csv'"));
	}
}
