package oracle.dbtools.migration.parser.grammar.antlr3;

import org.antlr.runtime.BitSet;

// Follow-set BitSet constants for the view type, select, table reference and table
// sample grammar rules.
public interface Db2ParserBitSet3 {
	/**
	 * Each constant is a follow set for error recovery: bit n of word n/64 marks token type n as
	 * allowed next. So 0x0400000000000000L in word 0 admits only token type 58. The names, numeric
	 * suffixes included, are the identifiers the parser refers to, so renaming one breaks
	 * compilation.
	 */
	public static final BitSet FOLLOW_typeViewName_in_viewTypeDefinition16175 = new BitSet(new long[]{
			0x0400000000000000L});

	/**
	 * 0x2 is bit 1, ANTLR's end-of-rule token type. A set holding it tells recovery that the rule
	 * may finish here and that the caller's follow set is to be merged in. A set without it
	 * expects exactly the listed tokens.
	 */
	public static final BitSet FOLLOW_rootViewTypeDefinition_in_viewTypeDefinition16178 = new BitSet(new long[]{
			0x0000000000000002L});

	/**
	 * These are shared static instances, and org.antlr.runtime.BitSet has in-place mutators such
	 * as add and orInPlace. Calling one on a constant would change the set for every rule that
	 * uses it.
	 */
	public static final BitSet FOLLOW_subViewTypeDefinition_in_viewTypeDefinition16180 = new BitSet(new long[]{
			0x0000000000000002L});

	/**
	 * Holds the same bit as the MODE entry in subViewTypeDefinition. The two definitions share
	 * their first tokens and diverge only after DB2SQL.
	 */
	public static final BitSet FOLLOW_MODE_in_rootViewTypeDefinition16192 = new BitSet(new long[]{
			0x0800000000000000L});

	public static final BitSet FOLLOW_DB2SQL_in_rootViewTypeDefinition16195 = new BitSet(new long[]{
			0x0000000000000020L});

	public static final BitSet FOLLOW_rootViewOidColumn_in_rootViewTypeDefinition16198 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_LPAREN_in_rootViewOidColumn16209 = new BitSet(new long[]{
			0x2000000000000000L});

	public static final BitSet FOLLOW_REF_in_rootViewOidColumn16212 = new BitSet(new long[]{
			0x4000000000000000L});

	/**
	 * This twelve-word set recurs unchanged after every token that leads into a name rule (lines
	 * 50, 64, 93, 116, 127, 315, 370). Word 11's 0x480 sets bits 7 and 10, which are token types
	 * 711 and 714, the highest here. If token types are renumbered, every copy has to change
	 * together.
	 */
	public static final BitSet FOLLOW_IS_in_rootViewOidColumn16215 = new BitSet(new long[]{
			0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	/**
	 * Only two words: ANTLR's BitSet reports any bit past the end of the array as absent, so token
	 * types from 128 up are not members.
	 */
	public static final BitSet FOLLOW_oidColumnName_in_rootViewOidColumn16218 = new BitSet(new long[]{
			0x0000000000000000L,0x0000000000000004L});

	public static final BitSet FOLLOW_USER_in_rootViewOidColumn16220 = new BitSet(new long[]{
			0x0000000000000000L,0x0000000000000008L});

	/**
	 * Word 0 bits 6 and 9 plus word 1 bit 4, which is token 68. The UNCHECKED entry keeps only
	 * bits 6 and 9, so token 68 is no longer accepted once UNCHECKED has been read.
	 */
	public static final BitSet FOLLOW_GENERATED_in_rootViewOidColumn16223 = new BitSet(new long[]{
			0x0000000000000240L,0x0000000000000010L});

	public static final BitSet FOLLOW_UNCHECKED_in_rootViewOidColumn16227 = new BitSet(new long[]{
			0x0000000000000240L});

	public static final BitSet FOLLOW_COMMA_in_rootViewOidColumn16232 = new BitSet(new long[]{
			0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	public static final BitSet FOLLOW_typeViewOption_in_rootViewOidColumn16235 = new BitSet(new long[]{
			0x0000000000000040L});

	public static final BitSet FOLLOW_RPAREN_in_rootViewOidColumn16239 = new BitSet(new long[]{
			0x0000000000000002L});

	/**
	 * 0x202 is bits 1 and 9, meaning the list may end or continue. Using the same value after both
	 * list items (line 69) lets the loop accept any number of repeats.
	 */
	public static final BitSet FOLLOW_typeViewColumnOption_in_typeViewOption16253 = new BitSet(new long[]{
			0x0000000000000202L});

	public static final BitSet FOLLOW_COMMA_in_typeViewOption16256 = new BitSet(new long[]{
			0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	public static final BitSet FOLLOW_typeViewColumnOption_in_typeViewOption16259 = new BitSet(new long[]{
			0x0000000000000202L});

	public static final BitSet FOLLOW_qualifiedColumnName_in_typeViewColumnOption16272 = new BitSet(new long[]{
			0x0002000000000000L});

	public static final BitSet FOLLOW_WITH_in_typeViewColumnOption16274 = new BitSet(new long[]{
			0x0000000000000000L,0x0000000000000400L});

	public static final BitSet FOLLOW_OPTIONS_in_typeViewColumnOption16277 = new BitSet(new long[]{
			0x0000000000000000L,0x0000000000000820L});

	public static final BitSet FOLLOW_typeViewColumnOptionScopeList_in_typeViewColumnOption16280 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_typeViewColumnOptionScope_in_typeViewColumnOptionScopeList16291 = new BitSet(new long[]{
			0x0000000000000202L});

	public static final BitSet FOLLOW_COMMA_in_typeViewColumnOptionScopeList16294 = new BitSet(new long[]{
			0x0000000000000000L,0x0000000000000820L});

	public static final BitSet FOLLOW_typeViewColumnOptionScope_in_typeViewColumnOptionScopeList16297 = new BitSet(new long[]{
			0x0000000000000202L});

	public static final BitSet FOLLOW_SCOPE_in_typeViewColumnOptionScope16310 = new BitSet(new long[]{
			0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	public static final BitSet FOLLOW_typedViewTableOrViewName_in_typeViewColumnOptionScope16314 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_READ_in_typeViewColumnOptionScope16320 = new BitSet(new long[]{
			0x0000000000000000L,0x0000000000000040L});

	public static final BitSet FOLLOW_ONLY_in_typeViewColumnOptionScope16323 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_MODE_in_subViewTypeDefinition16334 = new BitSet(new long[]{
			0x0800000000000000L});

	/**
	 * Word 0 bit 63 and word 4 bit 51 (4*64+51 = token 307). Without bit 1, a sub-view definition
	 * cannot stop right after DB2SQL. The underClause set below (0x22) makes the parenthesized
	 * part optional.
	 */
	public static final BitSet FOLLOW_DB2SQL_in_subViewTypeDefinition16337 = new BitSet(new long[]{
			0x8000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0008000000000000L});

	public static final BitSet FOLLOW_underClause_in_subViewTypeDefinition16340 = new BitSet(new long[]{
			0x0000000000000022L});

	public static final BitSet FOLLOW_LPAREN_in_subViewTypeDefinition16343 = new BitSet(new long[]{
			0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	public static final BitSet FOLLOW_typeViewOption_in_subViewTypeDefinition16346 = new BitSet(new long[]{
			0x0000000000000040L});

	public static final BitSet FOLLOW_RPAREN_in_subViewTypeDefinition16348 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_UNDER_in_underClause16362 = new BitSet(new long[]{
			0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	public static final BitSet FOLLOW_superViewName_in_underClause16365 = new BitSet(new long[]{
			0x0000000000000000L,0x0000000000000001L});

	public static final BitSet FOLLOW_INHERIT_in_underClause16367 = new BitSet(new long[]{
			0x0000000001000000L});

	public static final BitSet FOLLOW_SELECT_in_underClause16369 = new BitSet(new long[]{
			0x0000000000000000L,0x0000000000000002L});

	public static final BitSet FOLLOW_PRIVILEGES_in_underClause16371 = new BitSet(new long[]{
			0x0000000000000002L});

	/**
	 * The four fullSelect alternatives share one set: the end bit, or word 1 bits 12, 13, 15, 16
	 * and 21 (0x21B000 gives tokens 76, 77, 79, 80 and 85). After orderByClause only token 85
	 * remains, and after fetchFirstClause only the end bit, which fixes the clause order.
	 */
	public static final BitSet FOLLOW_subSelect_in_fullSelect16406 = new BitSet(new long[]{
			0x0000000000000002L,0x000000000021B000L});

	public static final BitSet FOLLOW_fullSelectWithParen_in_fullSelect16408 = new BitSet(new long[]{
			0x0000000000000002L,0x000000000021B000L});

	public static final BitSet FOLLOW_valuesClause_in_fullSelect16410 = new BitSet(new long[]{
			0x0000000000000002L,0x000000000021B000L});

	public static final BitSet FOLLOW_unExInterClause_in_fullSelect16414 = new BitSet(new long[]{
			0x0000000000000002L,0x000000000021B000L});

	public static final BitSet FOLLOW_orderByClause_in_fullSelect16419 = new BitSet(new long[]{
			0x0000000000000002L,0x0000000000200000L});

	public static final BitSet FOLLOW_fetchFirstClause_in_fullSelect16424 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_LPAREN_in_fullSelectWithParen16444 = new BitSet(new long[]{
			0x0000000001000020L,0x0000000001000000L});

	public static final BitSet FOLLOW_fullSelect_in_fullSelectWithParen16446 = new BitSet(new long[]{
			0x0000000000000040L});

	public static final BitSet FOLLOW_RPAREN_in_fullSelectWithParen16448 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_subSelectWithOrderBy_in_subSelect16477 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_selectClause_in_subSelect16483 = new BitSet(new long[]{
			0x0000000002000000L});

	/**
	 * Each later clause's set drops one bit. After fromClause, tokens 33, 40, 85 and 95 are
	 * allowed (word 1 0x80200000 is bits 21 and 31). whereClause then loses 33, groupByClause
	 * loses 40 and havingClause loses 95. Reordering these clauses means recomputing all four
	 * sets.
	 */
	public static final BitSet FOLLOW_fromClause_in_subSelect16486 = new BitSet(new long[]{
			0x0000010200000002L,0x0000000080200000L});

	public static final BitSet FOLLOW_whereClause_in_subSelect16489 = new BitSet(new long[]{
			0x0000010000000002L,0x0000000080200000L});

	public static final BitSet FOLLOW_groupByClause_in_subSelect16494 = new BitSet(new long[]{
			0x0000000000000002L,0x0000000080200000L});

	public static final BitSet FOLLOW_havingClause_in_subSelect16499 = new BitSet(new long[]{
			0x0000000000000002L,0x0000000000200000L});

	public static final BitSet FOLLOW_fetchFirstClause_in_subSelect16504 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_selectClause_in_subSelectWithOrderBy16522 = new BitSet(new long[]{
			0x0000000002000000L});

	/**
	 * Unlike subSelect, these sets lack bit 1 and carry word 1 bit 16 (token 80) in place of bit
	 * 21. A subSelectWithOrderBy therefore cannot end until token 80 has been read.
	 */
	public static final BitSet FOLLOW_fromClause_in_subSelectWithOrderBy16525 = new BitSet(new long[]{
			0x0000010200000000L,0x0000000080010000L});

	public static final BitSet FOLLOW_whereClause_in_subSelectWithOrderBy16528 = new BitSet(new long[]{
			0x0000010000000000L,0x0000000080010000L});

	public static final BitSet FOLLOW_groupByClause_in_subSelectWithOrderBy16533 = new BitSet(new long[]{
			0x0000000000000000L,0x0000000080010000L});

	public static final BitSet FOLLOW_havingClause_in_subSelectWithOrderBy16538 = new BitSet(new long[]{
			0x0000000000000000L,0x0000000000010000L});

	public static final BitSet FOLLOW_orderByClause_in_subSelectWithOrderBy16543 = new BitSet(new long[]{
			0x0000000000000002L,0x0000000000200000L});

	public static final BitSet FOLLOW_fetchFirstClause_in_subSelectWithOrderBy16547 = new BitSet(new long[]{
			0x0000000000000002L});

	/**
	 * Identical to the set element entry (218) and the select-list comma entry (235). The single
	 * token matched by the set element leaves the next choices unchanged, and each comma reopens
	 * the same choices.
	 */
	public static final BitSet FOLLOW_SELECT_in_selectClause16600 = new BitSet(new long[]{
			0x0458609C14C00CA0L,0xC00005400E010004L,0x02ABAAF0778B1FF8L,0x0000000202000000L,0x0000080084000000L,
			0x0100010000000000L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,
			0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});

	public static final BitSet FOLLOW_set_in_selectClause16603 = new BitSet(new long[]{
			0x0458609C14C00CA0L,0xC00005400E010004L,0x02ABAAF0778B1FF8L,0x0000000202000000L,0x0000080084000000L,
			0x0100010000000000L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,
			0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});

	public static final BitSet FOLLOW_selectList_in_selectClause16610 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_selectListExp_in_selectList16622 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_STAR_in_selectListExp16641 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_selectExp_in_selectListExp16646 = new BitSet(new long[]{
			0x0000000000000202L});

	public static final BitSet FOLLOW_COMMA_in_selectListExp16649 = new BitSet(new long[]{
			0x0458609C14C00CA0L,0xC00005400E010004L,0x02ABAAF0778B1FF8L,0x0000000202000000L,0x0000080084000000L,
			0x0100010000000000L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,
			0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});

	public static final BitSet FOLLOW_selectExp_in_selectListExp16652 = new BitSet(new long[]{
			0x0000000000000202L});

	public static final BitSet FOLLOW_expression_in_selectExp16665 = new BitSet(new long[]{
			0x0440200840000002L,0x8000000000050004L,0x0000827000000000L,0x0400000200000000L,0x0000080000000020L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	/**
	 * Matches the expression set above except that bit 1 is cleared (word 0 ends in 0x...00 rather
	 * than 0x...02). A select item may end after a bare expression, but after AS an alias must
	 * follow.
	 */
	public static final BitSet FOLLOW_AS_in_selectExp16670 = new BitSet(new long[]{
			0x0440200840000000L,0x8000000000050004L,0x0000827000000000L,0x0400000200000000L,0x0000080000000020L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	public static final BitSet FOLLOW_aliasObject_in_selectExp16674 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_exposedNameWithStar_in_selectExp16682 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_qualifiedTableName_in_exposedNameWithStar16700 = new BitSet(new long[]{
			0x0000000000000100L});

	public static final BitSet FOLLOW_DOT_in_exposedNameWithStar16702 = new BitSet(new long[]{
			0x0000000000000080L});

	public static final BitSet FOLLOW_STAR_in_exposedNameWithStar16705 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_FROM_in_fromClause16721 = new BitSet(new long[]{
			0x0440202000800020L,0x8008000000010044L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	public static final BitSet FOLLOW_tableReferenceList_in_fromClause16724 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_tableReferenceListExp_in_tableReferenceList16735 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_tableReferenceExpBodyTree_in_tableReferenceListExp16756 = new BitSet(new long[]{
			0x0000000000000202L});

	public static final BitSet FOLLOW_COMMA_in_tableReferenceListExp16759 = new BitSet(new long[]{
			0x0440202000800020L,0x8008000000010044L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	public static final BitSet FOLLOW_tableReferenceExpBodyTree_in_tableReferenceListExp16762 = new BitSet(new long[]{
			0x0000000000000202L});

	public static final BitSet FOLLOW_tableReferenceExpBody_in_tableReferenceExpBodyTree16778 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_joinedTable_in_tableReferenceExpBody16806 = new BitSet(new long[]{
			0x0000000000000002L});

	/**
	 * Differs from the set after tableNickNameOrViewName (line 307) only in word 1 bit 47, token
	 * 111. The correlationClause set at 301 carries the same bit, since only this alternative goes
	 * on to tablesampleClause.
	 */
	public static final BitSet FOLLOW_qualifiedTableName_in_tableReferenceExpBody16813 = new BitSet(new long[]{
			0x0440200840000002L,0x8000800000050004L,0x0000827000000000L,0x0400000200000000L,0x0000080000000020L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	public static final BitSet FOLLOW_correlationClause_in_tableReferenceExpBody16816 = new BitSet(new long[]{
			0x0000000000000002L,0x0000800000000000L});

	public static final BitSet FOLLOW_tablesampleClause_in_tableReferenceExpBody16822 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_tableNickNameOrViewName_in_tableReferenceExpBody16870 = new BitSet(new long[]{
			0x0440200840000002L,0x8000000000050004L,0x0000827000000000L,0x0400000200000000L,0x0000080000000020L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	public static final BitSet FOLLOW_set_in_tableReferenceExpBody16874 = new BitSet(new long[]{
			0x0000000000000020L});

	public static final BitSet FOLLOW_LPAREN_in_tableReferenceExpBody16882 = new BitSet(new long[]{
			0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	public static final BitSet FOLLOW_qualifiedTableOrViewName_in_tableReferenceExpBody16885 = new BitSet(new long[]{
			0x0000000000000040L});

	/**
	 * Keeps bit 1, so the correlation clause after a parenthesized name is optional. The set after
	 * the TABLE function form (342) clears it, so there the correlation clause is required.
	 */
	public static final BitSet FOLLOW_RPAREN_in_tableReferenceExpBody16887 = new BitSet(new long[]{
			0x0440200840000002L,0x8000000000050004L,0x0000827000000000L,0x0400000200000000L,0x0000080000000020L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	public static final BitSet FOLLOW_correlationClause_in_tableReferenceExpBody16895 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_TABLE_in_tableReferenceExpBody16921 = new BitSet(new long[]{
			0x0000000000000020L});

	public static final BitSet FOLLOW_LPAREN_in_tableReferenceExpBody16924 = new BitSet(new long[]{
			0x0058409814400000L,0x400000000C000000L,0x00ABA800778B1FF0L,0x0000000002000000L,0x0000000084000000L,
			0x0000000000000000L,0x0000000000000000L,0xFFFFF8FFFFFFFFF0L,0xFFFFF81FFFFFFFFFL,
			0x00008100E032761FL,0x0000000000000000L,0x0000000000000080L});

	public static final BitSet FOLLOW_function_in_tableReferenceExpBody16927 = new BitSet(new long[]{
			0x0000000000000040L});

	public static final BitSet FOLLOW_RPAREN_in_tableReferenceExpBody16929 = new BitSet(new long[]{
			0x0440200840000000L,0x8000000000050004L,0x0000827000000000L,0x0400000200000000L,0x0000080000000020L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	public static final BitSet FOLLOW_correlationClause_in_tableReferenceExpBody16932 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_nestedTableExpressionTree_in_tableReferenceExpBody16945 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_qualifiedIdentifier_in_tableNickNameOrViewName16978 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_aliasObject_in_correlationName16991 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_qualifiedIdentifier_in_qualifiedTableOrViewName17007 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_AS_in_correlationClause17020 = new BitSet(new long[]{
			0x0440200840000000L,0x8000000000050004L,0x0000827000000000L,0x0400000200000000L,0x0000080000000020L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	/**
	 * 0x22 is bits 1 and 5: the clause may end after the name or continue with token 5.
	 */
	public static final BitSet FOLLOW_correlationName_in_correlationClause17026 = new BitSet(new long[]{
			0x0000000000000022L});

	public static final BitSet FOLLOW_LPAREN_in_correlationClause17030 = new BitSet(new long[]{
			0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	public static final BitSet FOLLOW_qualifiedColumnNameList_in_correlationClause17033 = new BitSet(new long[]{
			0x0000000000000040L});

	public static final BitSet FOLLOW_RPAREN_in_correlationClause17035 = new BitSet(new long[]{
			0x0000000000000002L});

	/**
	 * Word 1 bits 48 and 49 (0x0003 in the top 16 bits, giving tokens 112 and 113). The set
	 * element at 384 matches one of the two.
	 */
	public static final BitSet FOLLOW_TABLESAMPLE_in_tablesampleClause17053 = new BitSet(new long[]{
			0x0000000000000000L,0x0003000000000000L});

	public static final BitSet FOLLOW_set_in_tablesampleClause17056 = new BitSet(new long[]{
			0x0000000000000020L});

	public static final BitSet FOLLOW_LPAREN_in_tablesampleClause17063 = new BitSet(new long[]{
			0x0458609814400C20L,0xC00005400C010004L,0x02ABAAF0778B1FF8L,0x0000000202000000L,0x0000080084000000L,
			0x0100010000000000L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,
			0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});

	public static final BitSet FOLLOW_numericExpression_in_tablesampleClause17066 = new BitSet(new long[]{
			0x0000000000000040L});

	/**
	 * Either the end bit or word 1 bit 50 (token 114), so the REPEATABLE part is optional. Once
	 * REPEATABLE is read, its set (398) requires token 5.
	 */
	public static final BitSet FOLLOW_RPAREN_in_tablesampleClause17068 = new BitSet(new long[]{
			0x0000000000000002L,0x0004000000000000L});

	public static final BitSet FOLLOW_REPEATABLE_in_tablesampleClause17072 = new BitSet(new long[]{
			0x0000000000000020L});

	public static final BitSet FOLLOW_LPAREN_in_tablesampleClause17075 = new BitSet(new long[]{
			0x0458609814400C20L,0xC00005400C010004L,0x02ABAAF0778B1FF8L,0x0000000202000000L,0x0000080084000000L,
			0x0100010000000000L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,
			0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});

	public static final BitSet FOLLOW_numericExpression_in_tablesampleClause17078 = new BitSet(new long[]{
			0x0000000000000040L});

	public static final BitSet FOLLOW_RPAREN_in_tablesampleClause17080 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_expression_in_numericExpression17099 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_expression_in_xmlTableExpression17112 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_nestedTableExpression_in_nestedTableExpressionTree17126 = new BitSet(new long[]{
			0x0000000000000002L});

	/**
	 * Either token 5 or word 1 bit 53 (token 117), so the continueHandler and WITHIN prefix may be
	 * skipped before fullSelectWithParen.
	 */
	public static final BitSet FOLLOW_set_in_nestedTableExpression17148 = new BitSet(new long[]{
			0x0000000000000020L,0x0020000000000000L});

	public static final BitSet FOLLOW_continueHandler_in_nestedTableExpression17155 = new BitSet(new long[]{
			0x0000000000000000L,0x0010000000000000L});

	public static final BitSet FOLLOW_WITHIN_in_nestedTableExpression17157 = new BitSet(new long[]{
			0x0000000000000020L});

	public static final BitSet FOLLOW_fullSelectWithParen_in_nestedTableExpression17163 = new BitSet(new long[]{
			0x0440200840000002L,0x8000000000050004L,0x0000827000000000L,0x0400000200000000L,0x0000080000000020L,
			0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,
			0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});

	public static final BitSet FOLLOW_correlationClause_in_nestedTableExpression17166 = new BitSet(new long[]{
			0x0000000000000002L});

	/**
	 * RETURN, DATA and UNTIL each admit a single token (word 1 bits 54, 55 and 56, giving tokens
	 * 118 to 120). The handler is thus a fixed sequence with no place to stop early.
	 */
	public static final BitSet FOLLOW_RETURN_in_continueHandler17178 = new BitSet(new long[]{
			0x0000000000000000L,0x0040000000000000L});

	public static final BitSet FOLLOW_DATA_in_continueHandler17181 = new BitSet(new long[]{
			0x0000000000000000L,0x0080000000000000L});

	public static final BitSet FOLLOW_UNTIL_in_continueHandler17183 = new BitSet(new long[]{
			0x0000000000000000L,0x0100000000000000L});

	public static final BitSet FOLLOW_specificConditionValueList_in_continueHandler17185 = new BitSet(new long[]{
			0x0000000000000002L});

	public static final BitSet FOLLOW_specificConditionValueListBody_in_specificConditionValueList17198 =
			new BitSet(new long[]{
			0x0000000000000002L});

	/**
	 * Word 1 bit 57 (token 121) with no bit 1, so the body cannot end right after FEDERATED.
	 */
	public static final BitSet FOLLOW_FEDERATED_in_specificConditionValueListBody17219 = new BitSet(new long[]{
			0x0000000000000000L,0x0200000000000000L});

}
