package oracle.dbtools.migration.parser.grammar.antlr3;

import org.antlr.runtime.BitSet;

/**
 * Follow-set BitSet constants used by the Db2 parser.
 */
public interface Db2ParserBitSet3 {
	/**
	 * Each constant lists the token types the parser may see next, used for error recovery and
	 * resynchronisation. In org.antlr.runtime.BitSet, token type n is bit n % 64 of word n / 64.
	 * For example, 0x240L in word 0 sets bits 6 and 9, so it holds token types 6 and 9.
	 */
	BitSet FOLLOW_commentColumnBody_in_commentOnStmtBody11144 = new BitSet(new long[]{0x0000000000000240L});
	/**
	 * A set of only 0x2L holds just token type 1, which the ANTLR3 runtime reserves as
	 * end-of-rule. The follow set is then taken from the calling rule's context, not from this
	 * rule.
	 */
	BitSet FOLLOW_RPAREN_in_commentOnStmtBody11148 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_columnName_in_commentColumnBody11161 = new BitSet(new long[]{0x4000000000000000L});
	/**
	 * Only the last of the twelve words is non-zero. 0x320L in word 11 sets bits 5, 8 and 9, so
	 * the set holds token types 704 + 5 = 709, 712 and 713. The leading zero words are still
	 * needed so that those bits land in word 11.
	 */
	BitSet FOLLOW_IS_in_commentColumnBody11163 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000320L});
	/**
	 * BitSet.member returns false for any type whose word is past the array's end. A one-word
	 * array is therefore enough when every member is below 64.
	 */
	BitSet FOLLOW_stringConstantSingleQuoted_in_commentColumnBody11166 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_aliasMiscBody_in_objects11179 = new BitSet(new long[]{0x0000000000000002L});
	/**
	 * This twelve-word set recurs unchanged after COLUMN, CONSTRAINT, SCHEMA, OPTION, TABLESPACE,
	 * LPAREN, COMMA and others. Each field is still its own BitSet instance. The field is final
	 * but the BitSet is mutable, so it must be treated as read-only by every user.
	 */
	BitSet FOLLOW_COLUMN_in_objects11184 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	BitSet FOLLOW_qualifiedIdentifier_in_objects11187 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_CONSTRAINT_in_objects11193 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	/**
	 * The numeric suffix keeps the names apart. This has the same contents as
	 * FOLLOW_qualifiedIdentifier_in_objects11187 but is a separate field for a separate position
	 * in the rule.
	 */
	BitSet FOLLOW_qualifiedIdentifier_in_objects11196 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_functionMiscBody_in_objects11201 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_specificFunctionMiscBody_in_objects11206 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_functionMappingMiscBody_in_objects11211 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_indexMiscBody_in_objects11216 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_nickNameMiscBody_in_objects11221 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_dbPartitionGrpMiscBody_in_objects11226 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_packageMiscBody_in_objects11231 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_procMiscBody_in_objects11236 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_specificProcMiscBody_in_objects11241 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_SCHEMA_in_objects11246 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	BitSet FOLLOW_schemaName_in_objects11249 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_secLabelMiscBody_in_objects11254 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_secLabelComponentMiscBody_in_objects11259 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_secPolicyMiscBody_in_objects11264 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_serverMiscBody_in_objects11269 = new BitSet(new long[]{0x0000000000000002L});
	/**
	 * After SERVER the only member is bit 48 of word 0, which is the type of the token that must
	 * come next.
	 */
	BitSet FOLLOW_SERVER_in_objects11274 = new BitSet(new long[]{0x0001000000000000L});
	BitSet FOLLOW_OPTION_in_objects11276 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	/**
	 * After serverOptionName the only member is bit 34 of word 2 (type 128 + 34 = 162), with no
	 * end-of-rule bit. A further token is therefore required here.
	 */
	BitSet FOLLOW_serverOptionName_in_objects11278 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000400000000L});
	BitSet FOLLOW_FOR_in_objects11280 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000320L});
	BitSet FOLLOW_remoteServer_in_objects11282 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_tableMiscBody_in_objects11287 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_TABLESPACE_in_objects11292 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	BitSet FOLLOW_tableSpaceName_in_objects11295 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_triggerMiscBody_in_objects11300 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_typeMiscBody_in_objects11305 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_typeMappingMiscBody_in_objects11310 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_wrapperMiscBody_in_objects11315 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_xsrObjectMiscBody_in_objects11320 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_qualifiedIdentifier_in_serverOptionName11331 = new BitSet(new long[]{0x0000000000000002L});
	/**
	 * 0x102L holds end-of-rule (bit 1) and bit 8. The integer may end the rule or be followed by
	 * one more segment.
	 */
	BitSet FOLLOW_integer_in_remoteServer11342 = new BitSet(new long[]{0x0000000000000102L});
	/**
	 * Only type 709 (bit 5 of word 11) may follow the separator, so a separator cannot end the
	 * rule.
	 */
	BitSet FOLLOW_DOT_in_remoteServer11345 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000020L});
	BitSet FOLLOW_integer_in_remoteServer11348 = new BitSet(new long[]{0x0000000000000102L});
	BitSet FOLLOW_DOT_in_remoteServer11351 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000020L});
	/**
	 * The third integer's follow set has only the end-of-rule bit, so at most three integer
	 * segments are accepted.
	 */
	BitSet FOLLOW_integer_in_remoteServer11354 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_stringConstantSingleQuoted_in_remoteServer11363 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_DECLARE_in_decGlobalTempTableStmt11378 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0200000000000000L});
	BitSet FOLLOW_globalTempTableBody_in_decGlobalTempTableStmt11381 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0200000000000000L});
	BitSet FOLLOW_GLOBAL_in_decGlobalTempTableStmt11383 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0400000000000000L});
	BitSet FOLLOW_TEMPORARY_in_decGlobalTempTableStmt11385 = new BitSet(new long[]{0x0000200000000000L});
	BitSet FOLLOW_TABLE_in_decGlobalTempTableStmt11387 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_GLOBAL_in_globalTempTableBody11398 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0400000000000000L});
	BitSet FOLLOW_TEMPORARY_in_globalTempTableBody11400 = new BitSet(new long[]{0x0000200000000000L});
	BitSet FOLLOW_TABLE_in_globalTempTableBody11403 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	/**
	 * After tableName only bits 5 and 30 of word 0 and bit 36 of word 1 (type 100) are allowed.
	 * The declaration part is required.
	 */
	BitSet FOLLOW_tableName_in_globalTempTableBody11405 = new BitSet(new long[]{0x0000000040000020L,0x0000001000000000L});
	/**
	 * This equals the set on globalTempTableOptionsBody11480 without the end-of-rule bit. After
	 * the declaration, at least one option must start; the rule cannot end here.
	 */
	BitSet FOLLOW_globalTempTableDeclaration_in_globalTempTableBody11407 = new BitSet(new long[]{0x0002080080000000L,0x0000000800000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x4000000000000000L});
	BitSet FOLLOW_globalTempTableOptions_in_globalTempTableBody11409 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_LPAREN_in_globalTempTableDeclaration11420 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	BitSet FOLLOW_columnDefinitionList_in_globalTempTableDeclaration11423 = new BitSet(new long[]{0x0000000000000040L});
	BitSet FOLLOW_RPAREN_in_globalTempTableDeclaration11425 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_LIKE_in_globalTempTableDeclaration11431 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	/**
	 * Bits 52 and 53 of word 4 (types 308 and 309) are the only members. A copy option must follow
	 * the LIKE source.
	 */
	BitSet FOLLOW_qualifiedIdentifier_in_globalTempTableDeclaration11434 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0030000000000000L});
	BitSet FOLLOW_copyOptions_in_globalTempTableDeclaration11436 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_AS_in_globalTempTableDeclaration11441 = new BitSet(new long[]{0x0000000000000020L});
	BitSet FOLLOW_fullSelectWithParen_in_globalTempTableDeclaration11444 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0800000000000000L});
	BitSet FOLLOW_DEFINITION_in_globalTempTableDeclaration11446 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000040L});
	BitSet FOLLOW_ONLY_in_globalTempTableDeclaration11448 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0030000000000000L});
	BitSet FOLLOW_copyOptions_in_globalTempTableDeclaration11450 = new BitSet(new long[]{0x0000000000000002L});
	/**
	 * 0x202L allows end-of-rule or bit 9. The list may stop after any column definition or
	 * continue with another element.
	 */
	BitSet FOLLOW_columnDefinition_in_columnDefinitionList11461 = new BitSet(new long[]{0x0000000000000202L});
	BitSet FOLLOW_COMMA_in_columnDefinitionList11464 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	/**
	 * This is identical to the set after the first columnDefinition, so the list accepts any
	 * number of further elements with the same rule.
	 */
	BitSet FOLLOW_columnDefinition_in_columnDefinitionList11467 = new BitSet(new long[]{0x0000000000000202L});
	/**
	 * Each parsed option is followed by the option start set plus end-of-rule. Options may repeat,
	 * in any order, until none follows.
	 */
	BitSet FOLLOW_globalTempTableOptionsBody_in_globalTempTableOptions11480 = new BitSet(new long[]{0x0002080080000002L,0x0000000800000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x4000000000000000L});
	BitSet FOLLOW_ON_in_globalTempTableOptionsBody11492 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000200000000000L});
	BitSet FOLLOW_COMMIT_in_globalTempTableOptionsBody11494 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000001L});
	BitSet FOLLOW_DELETE_in_globalTempTableOptionsBody11497 = new BitSet(new long[]{0x0000000000000000L,0x0000000000800000L});
	BitSet FOLLOW_ROWS_in_globalTempTableOptionsBody11499 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_ON_in_globalTempTableOptionsBody11504 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000200000000000L});
	BitSet FOLLOW_COMMIT_in_globalTempTableOptionsBody11506 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x1000000000000000L});
	BitSet FOLLOW_PRESERVE_in_globalTempTableOptionsBody11509 = new BitSet(new long[]{0x0000000000000000L,0x0000000000800000L});
	BitSet FOLLOW_ROWS_in_globalTempTableOptionsBody11511 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_NOT_in_globalTempTableOptionsBody11516 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000800000000L});
	/**
	 * Bits 1 and 43 make the trailing clause after NOT LOGGED optional.
	 */
	BitSet FOLLOW_LOGGED_in_globalTempTableOptionsBody11518 = new BitSet(new long[]{0x0000080000000002L});
	BitSet FOLLOW_ON_in_globalTempTableOptionsBody11523 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0200000000000000L});
	BitSet FOLLOW_ROLLBACK_in_globalTempTableOptionsBody11525 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000001L});
	BitSet FOLLOW_DELETE_in_globalTempTableOptionsBody11527 = new BitSet(new long[]{0x0000000000000000L,0x0000000000800000L});
	BitSet FOLLOW_ROWS_in_globalTempTableOptionsBody11529 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_ON_in_globalTempTableOptionsBody11533 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0200000000000000L});
	BitSet FOLLOW_ROLLBACK_in_globalTempTableOptionsBody11535 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x1000000000000000L});
	BitSet FOLLOW_PRESERVE_in_globalTempTableOptionsBody11537 = new BitSet(new long[]{0x0000000000000000L,0x0000000000800000L});
	BitSet FOLLOW_ROWS_in_globalTempTableOptionsBody11539 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_WITH_in_globalTempTableOptionsBody11547 = new BitSet(new long[]{0x0000000010000000L});
	BitSet FOLLOW_REPLACE_in_globalTempTableOptionsBody11549 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_IN_in_globalTempTableOptionsBody11555 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	BitSet FOLLOW_tableSpaceName_in_globalTempTableOptionsBody11558 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_PARTITIONING_in_globalTempTableOptionsBody11563 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000020000000L});
	BitSet FOLLOW_KEY_in_globalTempTableOptionsBody11566 = new BitSet(new long[]{0x0000000000000020L});
	BitSet FOLLOW_LPAREN_in_globalTempTableOptionsBody11568 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	BitSet FOLLOW_qualifiedColumnNameList_in_globalTempTableOptionsBody11571 = new BitSet(new long[]{0x0000000000000040L});
	/**
	 * After the closing parenthesis only bit 48 of word 3 (type 240) is allowed, so the clause
	 * must go on.
	 */
	BitSet FOLLOW_RPAREN_in_globalTempTableOptionsBody11573 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0001000000000000L});
	BitSet FOLLOW_USING_in_globalTempTableOptionsBody11577 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x2000000000000000L});
	BitSet FOLLOW_HASHING_in_globalTempTableOptionsBody11579 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_DELETE_in_deleteStmt11594 = new BitSet(new long[]{0x0000000002000000L});
	/**
	 * This is the common identifier-start set plus bit 5 of word 0 and bit 70 (word 1, 0x40).
	 * Those two extra bits cover the other forms the deleted object may open with.
	 */
	BitSet FOLLOW_FROM_in_deleteStmt11597 = new BitSet(new long[]{0x0440200000000020L,0x8000000000010044L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	/**
	 * This is the same as the set after correlationClause on the next line. The correlation clause
	 * is optional and leaves the choice of what comes next unchanged.
	 */
	BitSet FOLLOW_deletedObject_in_deleteStmt11599 = new BitSet(new long[]{0x0440200A40000020L,0x8000000000050004L,0x0000827000000000L,0x8400000200000000L,0x0000080000000020L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	BitSet FOLLOW_correlationClause_in_deleteStmt11601 = new BitSet(new long[]{0x0440200A40000020L,0x8000000000050004L,0x0000827000000000L,0x8400000200000000L,0x0000080000000020L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	BitSet FOLLOW_searchedDelete_in_deleteStmt11605 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_positionedDelete_in_deleteStmt11609 = new BitSet(new long[]{0x0000000000000002L});
	/**
	 * The 0x2 bit in word 0 lets searchedDelete end right after includeColumns. Both later clauses
	 * are optional.
	 */
	BitSet FOLLOW_includeColumns_in_searchedDelete11622 = new BitSet(new long[]{0x0440200200000022L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	BitSet FOLLOW_assignmentClause_in_searchedDelete11625 = new BitSet(new long[]{0x0000000200000002L});
	BitSet FOLLOW_whereClause_in_searchedDelete11628 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_qualifiedIdentifier_in_deletedObject11640 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_ONLY_in_deletedObject11645 = new BitSet(new long[]{0x0000000000000020L});
	BitSet FOLLOW_LPAREN_in_deletedObject11648 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	BitSet FOLLOW_qualifiedIdentifier_in_deletedObject11651 = new BitSet(new long[]{0x0000000000000040L});
	BitSet FOLLOW_RPAREN_in_deletedObject11653 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_fullSelectWithParen_in_deletedObject11659 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_cursorPosition_in_positionedDelete11670 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_WHERE_in_cursorPosition11682 = new BitSet(new long[]{0x0000000000000000L,0x0000004000000000L});
	BitSet FOLLOW_CURRENT_in_cursorPosition11685 = new BitSet(new long[]{0x0080000000000000L});
	BitSet FOLLOW_OF_in_cursorPosition11687 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	BitSet FOLLOW_cursorName_in_cursorPosition11689 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_EXECUTE_in_executeStmt11704 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000000L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
	BitSet FOLLOW_executeStmtBody_in_executeStmt11707 = new BitSet(new long[]{0x0000000000000002L});
	/**
	 * Word 3 holds bits 47 and 48 (types 239 and 240) besides end-of-rule. Either clause may
	 * follow the statement name, or neither.
	 */
	BitSet FOLLOW_statementName_in_executeStmtBody11719 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0001800000000000L});
	/**
	 * Bit 47 of word 3 is gone here, so the first clause cannot repeat once parsed. Only the other
	 * clause or the end of the rule may follow.
	 */
	BitSet FOLLOW_executeStmtIntoClause_in_executeStmtBody11721 = new BitSet(new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000000000000L,0x0001000000000000L});
	BitSet FOLLOW_executeStmtUsingClause_in_executeStmtBody11724 = new BitSet(new long[]{0x0000000000000002L});
	/**
	 * This differs from the set after DESCRIPTOR only by bit 49 of word 3 (type 241). That type
	 * may come right after INTO but not after DESCRIPTOR.
	 */
	BitSet FOLLOW_INTO_in_executeStmtIntoClause11736 = new BitSet(new long[]{0x0458609814400020L,0xC00000000C010004L,0x00ABAA70778B1FF0L,0x0002000202000000L,0x0000080084000000L,0x0100010000000000L,0x0000000000000000L,0xFFFFF8FFFFFFFFF0L,0xFFFFFC5FFFFFFFFFL,0x00009100E932763FL,0x0000000000000000L,0x00000000000007E0L});
	BitSet FOLLOW_hostVariableList_in_executeStmtIntoClause11740 = new BitSet(new long[]{0x0000000000000002L});
	BitSet FOLLOW_DESCRIPTOR_in_executeStmtIntoClause11743 = new BitSet(new long[]{0x0458609814400020L,0xC00000000C010004L,0x00ABAA70778B1FF0L,0x0000000202000000L,0x0000080084000000L,0x0100010000000000L,0x0000000000000000L,0xFFFFF8FFFFFFFFF0L,0xFFFFFC5FFFFFFFFFL,0x00009100E932763FL,0x0000000000000000L,0x00000000000007E0L});
	BitSet FOLLOW_descriptorName_in_executeStmtIntoClause11745 = new BitSet(new long[]{0x0000000000000002L});
	/**
	 * The contents are identical to the set after INTO, so both keywords accept the same next
	 * tokens.
	 */
	BitSet FOLLOW_USING_in_executeStmtUsingClause11758 = new BitSet(new long[]{0x0458609814400020L,0xC00000000C010004L,0x00ABAA70778B1FF0L,0x0002000202000000L,0x0000080084000000L,0x0100010000000000L,0x0000000000000000L,0xFFFFF8FFFFFFFFF0L,0xFFFFFC5FFFFFFFFFL,0x00009100E932763FL,0x0000000000000000L,0x00000000000007E0L});
}
