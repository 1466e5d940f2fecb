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
    /**
     * The number after the rule name tells apart entries for the same element at different places
     * in the grammar. Here word 0 has only bit 34, so token type 34 is allowed, plus whatever word
     * 6 adds.
     */
    public static final BitSet FOLLOW_RULE_in_ruleCaluse12609 = new BitSet(new long[] { 17179869184L, 0L, 0L, 0L, 0L, 0L, 8455716864L });
    /**
     * The value 2L sets only bit 1. In the ANTLR runtime that is the end-of-rule token type, so
     * nothing more is required here and the caller's follow set applies.
     */
    public static final BitSet FOLLOW_ruleList_in_ruleCaluse12611 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_DB2LBACREADARRAY_in_ruleList12622 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_DB2LBACREADSET_in_ruleList12627 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_DB2LBACREADTREE_in_ruleList12632 = new BitSet(new long[] { 2L });
    /**
     * Word 6 is the only non-zero word, so every type allowed here is in the range 384 to 447.
     */
    public static final BitSet FOLLOW_DB2LBACWRITEARRAY_in_ruleList12637 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 52776558133248L });
    public static final BitSet FOLLOW_set_in_ruleList12639 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_DB2LBACWRITESET_in_ruleList12648 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_DB2LBACWRITETREE_in_ruleList12653 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_ALL_in_ruleList12658 = new BitSet(new long[] { 2L });
    /**
     * This same twelve-word set comes back wherever a name is expected, and the copies must stay
     * in step. Word 1 is negative because bit 63 is set, which is plain two's complement and not a
     * bad value.
     */
    public static final BitSet FOLLOW_FOR_in_exemptionForClause12670 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });
    public static final BitSet FOLLOW_policyName_in_exemptionForClause12673 = new BitSet(new long[] { 2L });
    /**
     * 8796093022208 is 2^43, so only token type 43 may follow.
     */
    public static final BitSet FOLLOW_CONTROL_in_indexPrivileges12695 = new BitSet(new long[] { 8796093022208L });
    /**
     * 2048 in word 5 is bit 11, so the only allowed type is 5*64+11 = 331.
     */
    public static final BitSet FOLLOW_ON_in_indexPrivileges12698 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 2048L });
    public static final BitSet FOLLOW_indexPrivilegesBody_in_indexPrivileges12700 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_INDEX_in_indexPrivilegesBody12711 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });
    public static final BitSet FOLLOW_indexName_in_indexPrivilegesBody12714 = new BitSet(new long[] { 0L, 0L, 0L, 137438953472L });
    public static final BitSet FOLLOW_toGranteeClause_in_indexPrivilegesBody12716 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_packageControlList_in_packagePrivileges12729 = new BitSet(new long[] { 8796093022208L });
    public static final BitSet FOLLOW_ON_in_packagePrivileges12731 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4503599627370496L });
    public static final BitSet FOLLOW_packagePrivilegesBody_in_packagePrivileges12734 = new BitSet(new long[] { 2L });
    /**
     * This is the shared name set except that the last word is 1952 instead of 1152. The
     * difference of 800 sets bits 5, 8 and 9 of word 11, adding types 709, 712 and 713.
     */
    public static final BitSet FOLLOW_PACKAGE_in_packagePrivilegesBody12745 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1952L });
    /**
     * 256 is bit 8, so only token type 8 may follow.
     */
    public static final BitSet FOLLOW_identifier_in_packagePrivilegesBody12749 = new BitSet(new long[] { 256L });
    public static final BitSet FOLLOW_DOT_in_packagePrivilegesBody12751 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1952L });
    public static final BitSet FOLLOW_packageId_in_packagePrivilegesBody12757 = new BitSet(new long[] { 0L, 0L, 0L, 137438953472L });
    /**
     * 562949953421314 is 2^49 + 2: token type 49 or end of rule. This makes the grant-option
     * clause that follows optional.
     */
    public static final BitSet FOLLOW_toGranteeClause_in_packagePrivilegesBody12759 = new BitSet(new long[] { 562949953421314L });
    public static final BitSet FOLLOW_withGrantOptionClause_in_packagePrivilegesBody12761 = new BitSet(new long[] { 2L });
    /**
     * 8192 in word 6 is bit 13, so the only allowed type is 397.
     */
    public static final BitSet FOLLOW_WITH_in_withGrantOptionClause12779 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 8192L });
    /**
     * 281474976710656 is 2^48, so only token type 48 may follow.
     */
    public static final BitSet FOLLOW_GRANT_in_withGrantOptionClause12782 = new BitSet(new long[] { 281474976710656L });
    public static final BitSet FOLLOW_OPTION_in_withGrantOptionClause12784 = new BitSet(new long[] { 2L });
    /**
     * 514 is 512 + 2: token type 9 continues the list, and end of rule lets it stop after any
     * item.
     */
    public static final BitSet FOLLOW_packageControls_in_packageControlList12795 = new BitSet(new long[] { 514L });
    /**
     * Long.MIN_VALUE sets only bit 63 of word 5, type 383. Word 6 adds bits 34 and 35, types 418
     * and 419.
     */
    public static final BitSet FOLLOW_COMMA_in_packageControlList12798 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, Long.MIN_VALUE, 25769803776L });
    public static final BitSet FOLLOW_packageControls_in_packageControlList12801 = new BitSet(new long[] { 514L });
    public static final BitSet FOLLOW_set_in_packageControls0 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_EXECUTE_in_routinePrivileges12839 = new BitSet(new long[] { 8796093022208L });
    /**
     * Compared with the shared name set, word 3 gains bit 5 (type 197) and word 5 gains extra
     * bits. These cover the routine forms that do not start with a plain name.
     */
    public static final BitSet FOLLOW_ON_in_routinePrivileges12842 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934624L, 8796093022208L, 72137858386757632L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });
    public static final BitSet FOLLOW_routinePrivilegesBody_in_routinePrivileges12844 = new BitSet(new long[] { 0L, 0L, 0L, 137438953472L });
    public static final BitSet FOLLOW_toGranteeClause_in_routinePrivileges12846 = new BitSet(new long[] { 562949953421314L });
    public static final BitSet FOLLOW_withGrantOptionClause_in_routinePrivileges12848 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_qualifiedIdentifier_in_routinePrivilegesBody12860 = new BitSet(new long[] { 2L });
    /**
     * The shared name set plus 128 (bit 7) in word 0, so token type 7 is also allowed after this
     * keyword.
     */
    public static final BitSet FOLLOW_FUNCTION_in_routinePrivilegesBody12867 = new BitSet(new long[] { 306279959033282688L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });
    public static final BitSet FOLLOW_identifier_in_routinePrivilegesBody12871 = new BitSet(new long[] { 256L });
    public static final BitSet FOLLOW_DOT_in_routinePrivilegesBody12873 = new BitSet(new long[] { 306279959033282688L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });
    public static final BitSet FOLLOW_STAR_in_routinePrivilegesBody12878 = new BitSet(new long[] { 2L });
    /**
     * 128 is bit 7, so only token type 7 may follow.
     */
    public static final BitSet FOLLOW_METHOD_in_routinePrivilegesBody12885 = new BitSet(new long[] { 128L });
    /**
     * Word 2 bit 34 gives type 162 as the only one allowed.
     */
    public static final BitSet FOLLOW_STAR_in_routinePrivilegesBody12888 = new BitSet(new long[] { 0L, 0L, 17179869184L });
    public static final BitSet FOLLOW_FOR_in_routinePrivilegesBody12890 = new BitSet(new long[] { 306279959033282688L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });
    public static final BitSet FOLLOW_typeName_in_routinePrivilegesBody12893 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_qualifiedIdentifier_in_routinePrivilegesBody12898 = new BitSet(new long[] { 256L });
    public static final BitSet FOLLOW_DOT_in_routinePrivilegesBody12900 = new BitSet(new long[] { 128L });
    public static final BitSet FOLLOW_STAR_in_routinePrivilegesBody12905 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_PROCEDURE_in_routinePrivilegesBody12913 = new BitSet(new long[] { 306279959033282688L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });
    public static final BitSet FOLLOW_qualifiedIdentifier_in_routinePrivilegesBody12917 = new BitSet(new long[] { 256L });
    public static final BitSet FOLLOW_DOT_in_routinePrivilegesBody12919 = new BitSet(new long[] { 128L });
    public static final BitSet FOLLOW_STAR_in_routinePrivilegesBody12924 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_schemaControlList_in_schemaPrivileges12941 = new BitSet(new long[] { 8796093022208L });
    /**
     * 2^55 in word 9 allows only type 9*64+55 = 631.
     */
    public static final BitSet FOLLOW_ON_in_schemaPrivileges12943 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 36028797018963968L });
    public static final BitSet FOLLOW_schemaPrivilegesBody_in_schemaPrivileges12946 = new BitSet(new long[] { 0L, 0L, 0L, 137438953472L });
    public static final BitSet FOLLOW_toGranteeClause_in_schemaPrivileges12948 = new BitSet(new long[] { 562949953421314L });
    public static final BitSet FOLLOW_withGrantOptionClause_in_schemaPrivileges12950 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_schemaControls_in_schemaControlList12962 = new BitSet(new long[] { 514L });
    public static final BitSet FOLLOW_COMMA_in_schemaControlList12965 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 240518168576L });
    public static final BitSet FOLLOW_schemaControls_in_schemaControlList12968 = new BitSet(new long[] { 514L });
    public static final BitSet FOLLOW_set_in_schemaControls0 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_SCHEMA_in_schemaPrivilegesBody13002 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });
    public static final BitSet FOLLOW_schemaName_in_schemaPrivilegesBody13005 = new BitSet(new long[] { 2L });
    /**
     * 2^49 in word 5 allows only type 369.
     */
    public static final BitSet FOLLOW_SECURITY_in_securityLabelPrivileges13021 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 562949953421312L });
    public static final BitSet FOLLOW_LABEL_in_securityLabelPrivileges13024 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });
    public static final BitSet FOLLOW_securityLabelName_in_securityLabelPrivileges13026 = new BitSet(new long[] { 0L, 0L, 0L, 137438953472L });
    /**
     * End of rule or type 162 (word 2 bit 34). The access-level clause may be left out.
     */
    public static final BitSet FOLLOW_toGranteeClause_in_securityLabelPrivileges13028 = new BitSet(new long[] { 2L, 0L, 17179869184L });
    public static final BitSet FOLLOW_securityAccessLevelClause_in_securityLabelPrivileges13030 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_FOR_in_securityAccessLevelClause13042 = new BitSet(new long[] { 17179869184L });
    /**
     * 274877906944 in word 6 is 2^38, type 422, which is the same single type allowed at the end
     * of each of the three access-level forms.
     */
    public static final BitSet FOLLOW_ALL_in_securityAccessLevelClause13045 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 274877906944L });
    public static final BitSet FOLLOW_ACCESS_in_securityAccessLevelClause13048 = new BitSet(new long[] { 2L });
    /**
     * 32 in word 1 is bit 5, type 69.
     */
    public static final BitSet FOLLOW_FOR_in_securityAccessLevelClause13053 = new BitSet(new long[] { 0L, 32L });
    public static final BitSet FOLLOW_READ_in_securityAccessLevelClause13056 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 274877906944L });
    public static final BitSet FOLLOW_ACCESS_in_securityAccessLevelClause13059 = new BitSet(new long[] { 2L });
    /**
     * 2^39 in word 6 is type 423.
     */
    public static final BitSet FOLLOW_FOR_in_securityAccessLevelClause13064 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 549755813888L });
    public static final BitSet FOLLOW_WRITE_in_securityAccessLevelClause13067 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 274877906944L });
    public static final BitSet FOLLOW_ACCESS_in_securityAccessLevelClause13070 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_sequenceControlList_in_sequencePrivileges13087 = new BitSet(new long[] { 8796093022208L });
    /**
     * 262144 in word 1 is 2^18, type 82.
     */
    public static final BitSet FOLLOW_ON_in_sequencePrivileges13089 = new BitSet(new long[] { 0L, 262144L });
    public static final BitSet FOLLOW_sequencePrivilegesBody_in_sequencePrivileges13092 = new BitSet(new long[] { 0L, 0L, 0L, 137438953472L });
    public static final BitSet FOLLOW_toGranteeClause_in_sequencePrivileges13094 = new BitSet(new long[] { 562949953421314L });
    public static final BitSet FOLLOW_withGrantOptionClause_in_sequencePrivileges13096 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_sequenceControls_in_sequenceControlList13108 = new BitSet(new long[] { 514L });
    public static final BitSet FOLLOW_COMMA_in_sequenceControlList13111 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 3298534883328L });
    public static final BitSet FOLLOW_sequenceControls_in_sequenceControlList13114 = new BitSet(new long[] { 514L });
    public static final BitSet FOLLOW_set_in_sequenceControls0 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_SEQUENCE_in_sequencePrivilegesBody13143 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });
    public static final BitSet FOLLOW_sequenceName_in_sequencePrivilegesBody13146 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_PASSTHRU_in_serverPrivileges13162 = new BitSet(new long[] { 8796093022208L });
    /**
     * 2^56 in word 9 allows only type 632.
     */
    public static final BitSet FOLLOW_ON_in_serverPrivileges13165 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 72057594037927936L });
    public static final BitSet FOLLOW_serverPrivilegesBody_in_serverPrivileges13167 = new BitSet(new long[] { 0L, 0L, 0L, 137438953472L });
    public static final BitSet FOLLOW_toGranteeClause_in_serverPrivileges13169 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_SERVER_in_serverPrivilegesBody13180 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });
    public static final BitSet FOLLOW_serverName_in_serverPrivilegesBody13183 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_SETSESSIONUSER_in_setSessionUserPrivilege13198 = new BitSet(new long[] { 8796093022208L });
    /**
     * Wider than the shared name set. Word 0 gains bit 40 and word 6 gains bit 24 (type 408), so
     * this position accepts more than a plain name.
     */
    public static final BitSet FOLLOW_ON_in_setSessionUserPrivilege13201 = new BitSet(new long[] { 306281058544910336L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 16777216L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });
    public static final BitSet FOLLOW_setSessionUserPrivilegeBody_in_setSessionUserPrivilege13203 = new BitSet(new long[] { 0L, 0L, 0L, 137438953472L });
    public static final BitSet FOLLOW_toGranteeClause_in_setSessionUserPrivilege13205 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_authorisationList_in_setSessionUserPrivilegeBody13216 = new BitSet(new long[] { 2L });
    /**
     * 2^55 in word 0 allows only token type 55.
     */
    public static final BitSet FOLLOW_USE_in_tableSpacePrivileges13230 = new BitSet(new long[] { 36028797018963968L });
    /**
     * 2^56 in word 5 allows only type 376.
     */
    public static final BitSet FOLLOW_OF_in_tableSpacePrivileges13233 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 72057594037927936L });
    public static final BitSet FOLLOW_tableSpacePrivilegesBody_in_tableSpacePrivileges13235 = new BitSet(new long[] { 0L, 0L, 0L, 137438953472L });
    public static final BitSet FOLLOW_toGranteeClause_in_tableSpacePrivileges13237 = new BitSet(new long[] { 562949953421314L });
    public static final BitSet FOLLOW_withGrantOptionClause_in_tableSpacePrivileges13239 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_TABLESPACE_in_tableSpacePrivilegesBody13251 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });
    public static final BitSet FOLLOW_tableSpaceName_in_tableSpacePrivilegesBody13254 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_tableViewNicknameControlList_in_tableViewNicknamePrivileges13271 = new BitSet(new long[] { 8796093022208L });
    public static final BitSet FOLLOW_ON_in_tableViewNicknamePrivileges13273 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });
    public static final BitSet FOLLOW_tableViewNicknamePrivilegesBody_in_tableViewNicknamePrivileges13276 = new BitSet(new long[] { 0L, 0L, 0L, 137438953472L });
    public static final BitSet FOLLOW_toGranteeClause_in_tableViewNicknamePrivileges13278 = new BitSet(new long[] { 562949953421314L });
    public static final BitSet FOLLOW_withGrantOptionClause_in_tableViewNicknamePrivileges13280 = new BitSet(new long[] { 2L });
    /**
     * End of rule or type 65 (word 1 bit 1). This lets the following keyword be left out.
     */
    public static final BitSet FOLLOW_ALL_in_tableViewNicknameControlList13292 = new BitSet(new long[] { 2L, 2L });
    public static final BitSet FOLLOW_PRIVILEGES_in_tableViewNicknameControlList13295 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_tableViewNicknameControl_in_tableViewNicknameControlList13301 = new BitSet(new long[] { 514L });
    /**
     * The words list the types that can start the next item after a separator. Word 1 is negative
     * because bit 63 is set.
     */
    public static final BitSet FOLLOW_COMMA_in_tableViewNicknameControlList13304 = new BitSet(new long[] { 17196646400L, -4611686018427387904L, 1L, 0L, 137438953472L, 2048L, 2207613190144L });
    public static final BitSet FOLLOW_tableViewNicknameControl_in_tableViewNicknameControlList13307 = new BitSet(new long[] { 514L });
    public static final BitSet FOLLOW_ALTER_in_tableViewNicknameControl13320 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_CONTROL_in_tableViewNicknameControl13325 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_DELETE_in_tableViewNicknameControl13330 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_INDEX_in_tableViewNicknameControl13335 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_INSERT_in_tableViewNicknameControl13340 = new BitSet(new long[] { 2L });
    /**
     * 34 is 32 + 2: token type 5 opens an optional list, or the rule ends.
     */
    public static final BitSet FOLLOW_REFERENCES_in_tableViewNicknameControl13345 = new BitSet(new long[] { 34L });
    public static final BitSet FOLLOW_LPAREN_in_tableViewNicknameControl13349 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });
    /**
     * 64 is bit 6, so only token type 6 may close the list.
     */
    public static final BitSet FOLLOW_qualifiedColumnNameList_in_tableViewNicknameControl13352 = new BitSet(new long[] { 64L });
    public static final BitSet FOLLOW_RPAREN_in_tableViewNicknameControl13354 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_SELECT_in_tableViewNicknameControl13362 = new BitSet(new long[] { 2L });
    public static final BitSet FOLLOW_UPDATE_in_tableViewNicknameControl13367 = new BitSet(new long[] { 34L });
    public static final BitSet FOLLOW_LPAREN_in_tableViewNicknameControl13371 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });
    /**
     * Each long holds 64 token types: word k covers types 64k to 64k+63. So a set given twelve
     * words reaches type 767, and any type above the last word given is absent. Bit 1 is the
     * end-of-rule type that ANTLR 3 reserves, so a set holding it lets the enclosing rule end at
     * that point. The fields are final, but the BitSet objects can still be changed with add or
     * orInPlace, and every parse shares them, so they must be treated as read-only. All values
     * follow from the grammar and must be regenerated with it; a hand edit makes error reporting
     * and recovery disagree with the rules. Every constant is built in this interface's static
     * initializer, whose bytecode the JVM caps at 64 KB, so adding sets here grows toward that
     * limit.
     */
    public static final BitSet FOLLOW_qualifiedColumnNameList_in_tableViewNicknameControl13374 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_RPAREN_in_tableViewNicknameControl13376 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * There is no bit 1 here, so a name must follow TABLE. The same name-start set recurs after
     * XSROBJECT, ITERATE, LEAVE and USING, so changing what can begin a name changes all of them
     * together.
     */
    public static final BitSet FOLLOW_TABLE_in_tableViewNicknamePrivilegesBody13391 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_qualifiedIdentifier_in_tableViewNicknamePrivilegesBody13394 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_USAGE_in_xsrObjectPrivileges13413 = new BitSet(new long[]{0x0000080000000000L});
    public static final BitSet FOLLOW_ON_in_xsrObjectPrivileges13416 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0010000000000000L});
    public static final BitSet FOLLOW_xsrObjectPrivilegesBody_in_xsrObjectPrivileges13418 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000000000L});
    public static final BitSet FOLLOW_xsrObjectGrantee_in_xsrObjectPrivileges13420 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_XSROBJECT_in_xsrObjectPrivilegesBody13432 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_xsrobjectName_in_xsrObjectPrivilegesBody13435 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_TO_in_xsrObjectGrantee13447 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000001000000L});
    public static final BitSet FOLLOW_PUBLIC_in_xsrObjectGrantee13450 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * This set is identical to the sets after ELSEIF, after the merge ON and after AND in
     * matchingCondition; each of them precedes a searchCondition. It differs in words 0, 1 and 3
     * from the set after VALUES, so the two cannot be folded into one constant.
     */
    public static final BitSet FOLLOW_IF_in_ifStmt13466 = new BitSet(new long[]{0x0458609994400C20L,0xC00005400C010004L,0x02ABAAF0778B1FF8L,0x0000000202000000L,0x0000080084000000L,0x0100010000000800L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});
    public static final BitSet FOLLOW_searchCondition_in_ifStmt13469 = new BitSet(new long[]{0x0000000000000000L,0x0000400000000000L});
    /**
     * The same set follows thenClause and each elseIfClause, so any number of ELSEIF clauses may
     * repeat before the optional ELSE and the closing END.
     */
    public static final BitSet FOLLOW_thenClause_in_ifStmt13471 = new BitSet(new long[]{0x0000000000000000L,0x0000180000000000L,0x0000000000000000L,0x0008000000000000L});
    public static final BitSet FOLLOW_elseIfClause_in_ifStmt13473 = new BitSet(new long[]{0x0000000000000000L,0x0000180000000000L,0x0000000000000000L,0x0008000000000000L});
    /**
     * Only one token may follow the ELSE branch: the same word-1 bit that
     * FOLLOW_sqlRoutineStatement_in_loopStmt13818 requires before END.
     */
    public static final BitSet FOLLOW_elseCLause_in_ifStmt13476 = new BitSet(new long[]{0x0000000000000000L,0x0000100000000000L});
    public static final BitSet FOLLOW_END_in_ifStmt13479 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0010000000000000L});
    /**
     * The numeric suffix tells apart the same token at different positions, so the opening IF and
     * the IF after END keep separate follow sets.
     */
    public static final BitSet FOLLOW_IF_in_ifStmt13481 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_THEN_in_thenClause13495 = new BitSet(new long[]{0x0442200089000020L,0xF020040001210205L,0x0000837400000001L,0x43F4200228B4F700L,0x0000080007C960D0L,0x8180010000000801L,0x001A400000002080L,0x0000000000000000L,0x0000344000000000L,0x0000180009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_sqlRoutineStatement_in_thenClause13498 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ELSEIF_in_elseIfClause13511 = new BitSet(new long[]{0x0458609994400C20L,0xC00005400C010004L,0x02ABAAF0778B1FF8L,0x0000000202000000L,0x0000080084000000L,0x0100010000000800L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});
    public static final BitSet FOLLOW_searchCondition_in_elseIfClause13514 = new BitSet(new long[]{0x0000000000000000L,0x0000400000000000L});
    public static final BitSet FOLLOW_thenClause_in_elseIfClause13516 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ELSE_in_elseCLause13529 = new BitSet(new long[]{0x0442200089000020L,0xF020040001210205L,0x0000837400000001L,0x43F4200228B4F700L,0x0000080007C960D0L,0x8180010000000801L,0x001A400000002080L,0x0000000000000000L,0x0000344000000000L,0x0000180009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_sqlRoutineStatement_in_elseCLause13532 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_sqlProcedureStatementList_in_sqlRoutineStatement13544 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INSERT_in_insertStmt13572 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000800000000000L});
    public static final BitSet FOLLOW_INTO_in_insertStmt13575 = new BitSet(new long[]{0x0440200000000020L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    /**
     * This set holds bit 1 and equals the set after fullSelectWithParen, so that element is
     * optional: skipping it leaves the same tokens allowed.
     */
    public static final BitSet FOLLOW_qualifiedIdentifier_in_insertStmt13578 = new BitSet(new long[]{0x0002000000000022L,0x0000000001000000L,0x0000000000000000L,0x8000000000000000L});
    public static final BitSet FOLLOW_fullSelectWithParen_in_insertStmt13581 = new BitSet(new long[]{0x0002000000000022L,0x0000000001000000L,0x0000000000000000L,0x8000000000000000L});
    /**
     * From here each set drops one choice. Bit 5 is gone after insertStmtColumns, the word-3 bit
     * after includeColumns, and the word-1 bit after the VALUES clause. Each set holds only what
     * may still come, so every optional clause is expected at most once and in rule order.
     */
    public static final BitSet FOLLOW_insertStmtColumns_in_insertStmt13584 = new BitSet(new long[]{0x0002000000000002L,0x0000000001000000L,0x0000000000000000L,0x8000000000000000L});
    public static final BitSet FOLLOW_includeColumns_in_insertStmt13587 = new BitSet(new long[]{0x0002000000000002L,0x0000000001000000L});
    public static final BitSet FOLLOW_insertStmtValuesCaluse_in_insertStmt13590 = new BitSet(new long[]{0x0002000000000002L});
    public static final BitSet FOLLOW_insertStmtIsolationLevel_in_insertStmt13593 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_LPAREN_in_insertStmtColumns13605 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_qualifiedColumnNameList_in_insertStmtColumns13608 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_RPAREN_in_insertStmtColumns13610 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_VALUES_in_insertStmtValuesCaluse13622 = new BitSet(new long[]{0x0458609814400C20L,0xC00005400C014004L,0x02ABAAF0778B1FF8L,0x0000000242000000L,0x0000080084000000L,0x0100010000000800L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});
    public static final BitSet FOLLOW_insertValuesClauseListBlock_in_insertStmtValuesCaluse13625 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * 0x202 is bit 1 plus bit 9. After each value the list either ends or goes on with the single
     * token that bit 9 marks. The same value is used in insertValuesClauseList and
     * expNullOrDefaultList.
     */
    public static final BitSet FOLLOW_expression_in_insertValuesClauseListBlock13638 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_NULL_in_insertValuesClauseListBlock13640 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_DEFAULT_in_insertValuesClauseListBlock13642 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_insertValuesClauseListWithParen_in_insertValuesClauseListBlock13646 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_COMMA_in_insertValuesClauseListBlock13650 = new BitSet(new long[]{0x0458609814400C20L,0xC00005400C014004L,0x02ABAAF0778B1FF8L,0x0000000242000000L,0x0000080084000000L,0x0100010000000800L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});
    public static final BitSet FOLLOW_expression_in_insertValuesClauseListBlock13655 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_NULL_in_insertValuesClauseListBlock13657 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_DEFAULT_in_insertValuesClauseListBlock13659 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_insertValuesClauseListWithParen_in_insertValuesClauseListBlock13663 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_expression_in_insertValuesClauseList13678 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_NULL_in_insertValuesClauseList13680 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_DEFAULT_in_insertValuesClauseList13682 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_COMMA_in_insertValuesClauseList13686 = new BitSet(new long[]{0x0458609814400C20L,0xC00005400C014004L,0x02ABAAF0778B1FF8L,0x0000000242000000L,0x0000080084000000L,0x0100010000000800L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});
    public static final BitSet FOLLOW_expression_in_insertValuesClauseList13690 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_NULL_in_insertValuesClauseList13692 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_DEFAULT_in_insertValuesClauseList13694 = new BitSet(new long[]{0x0000000000000202L});
    /**
     * Word 4 starts at token type 256, so 0xF allows exactly one of types 256 to 259.
     * FOLLOW_set_in_insertStmtIsolationLevel13711 then covers whichever of them came.
     */
    public static final BitSet FOLLOW_WITH_in_insertStmtIsolationLevel13708 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x000000000000000FL});
    public static final BitSet FOLLOW_set_in_insertStmtIsolationLevel13711 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_LPAREN_in_insertValuesClauseListWithParen13732 = new BitSet(new long[]{0x0458609814400C20L,0xC00005400C014004L,0x02ABAAF0778B1FF8L,0x0000000242000000L,0x0000080084000000L,0x0100010000000800L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});
    public static final BitSet FOLLOW_insertValuesClauseList_in_insertValuesClauseListWithParen13734 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_RPAREN_in_insertValuesClauseListWithParen13736 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * There is no bit 1, so ITERATE, and likewise LEAVE, must be followed by a label.
     */
    public static final BitSet FOLLOW_ITERATE_in_iterateStmt13752 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_label_in_iterateStmt13755 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_LEAVE_in_leaveStmt13768 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_label_in_leaveStmt13771 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_LOCK_in_lockTableStmt13786 = new BitSet(new long[]{0x0000200000000000L});
    public static final BitSet FOLLOW_TABLE_in_lockTableStmt13789 = new BitSet(new long[]{0x0440200000800000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_qualifiedTableName_in_lockTableStmt13791 = new BitSet(new long[]{0x0000000000000000L,0x0000000800000000L});
    /**
     * 0x1800 in word 4 sets bits 11 and 12, which are token types 267 and 268. Exactly one of
     * these two is matched as a set next.
     */
    public static final BitSet FOLLOW_IN_in_lockTableStmt13793 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000001800L});
    /**
     * 0x0400000000000000 is bit 58 of word 0, so token type 58 is the single token that must come
     * next.
     */
    public static final BitSet FOLLOW_set_in_lockTableStmt13795 = new BitSet(new long[]{0x0400000000000000L});
    public static final BitSet FOLLOW_MODE_in_lockTableStmt13801 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_LOOP_in_loopStmt13815 = new BitSet(new long[]{0x0442200089000020L,0xF020040001210205L,0x0000837400000001L,0x43F4200228B4F700L,0x0000080007C960D0L,0x8180010000000801L,0x001A400000002080L,0x0000000000000000L,0x0000344000000000L,0x0000180009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_sqlRoutineStatement_in_loopStmt13818 = new BitSet(new long[]{0x0000000000000000L,0x0000100000000000L});
    public static final BitSet FOLLOW_END_in_loopStmt13820 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000002000000L});
    /**
     * Unlike after ITERATE and LEAVE, bit 1 is set, so the label after the closing LOOP is
     * optional.
     */
    public static final BitSet FOLLOW_LOOP_in_loopStmt13822 = new BitSet(new long[]{0x0440200000000002L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_label_in_loopStmt13824 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_MERGE_in_mergeStmt13842 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000800000000000L});
    public static final BitSet FOLLOW_INTO_in_mergeStmt13845 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    /**
     * This set is equal to the set after correlationClause, so the correlation clause may be left
     * out without changing what comes next.
     */
    public static final BitSet FOLLOW_qualifiedIdentifier_in_mergeStmt13847 = new BitSet(new long[]{0x0440200840000000L,0x8000000000050004L,0x0000827000000000L,0x0401000200000000L,0x0000080000000020L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_correlationClause_in_mergeStmt13849 = new BitSet(new long[]{0x0440200840000000L,0x8000000000050004L,0x0000827000000000L,0x0401000200000000L,0x0000080000000020L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_mergeStmtBody_in_mergeStmt13852 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_mergeStmtUsingClause_in_mergeStmtBody13864 = new BitSet(new long[]{0x0000080000000000L});
    public static final BitSet FOLLOW_mergeStmtOnClause_in_mergeStmtBody13866 = new BitSet(new long[]{0x0000000000000000L,0x0000200000000000L});
    /**
     * Bit 1 plus one word-1 bit: the ELSE IGNORE tail is optional.
     */
    public static final BitSet FOLLOW_mergeStmtConditions_in_mergeStmtBody13868 = new BitSet(new long[]{0x0000000000000002L,0x0000080000000000L});
    public static final BitSet FOLLOW_ELSE_in_mergeStmtBody13871 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000800000000000L});
    public static final BitSet FOLLOW_IGNORE_in_mergeStmtBody13873 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_USING_in_mergeStmtUsingClause13886 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_tableName_in_mergeStmtUsingClause13889 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ON_in_mergeStmtOnClause13900 = new BitSet(new long[]{0x0458609994400C20L,0xC00005400C010004L,0x02ABAAF0778B1FF8L,0x0000000202000000L,0x0000080084000000L,0x0100010000000800L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});
    public static final BitSet FOLLOW_searchCondition_in_mergeStmtOnClause13903 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Bit 1 plus the word-1 bit that must follow the ON clause, so either another condition body
     * starts or the list ends. At least one body is required, because the ON clause's own follow
     * set lacks bit 1.
     */
    public static final BitSet FOLLOW_mergeStmtConditionBody_in_mergeStmtConditions13914 = new BitSet(new long[]{0x0000000000000002L,0x0000200000000000L});
    /**
     * There are two choices: word-0 bit 31, or the word-6 bit (type 6 × 64 + 48 = 432) that alone
     * must follow NOT. This makes the leading token before MATCHED optional.
     */
    public static final BitSet FOLLOW_WHEN_in_mergeStmtConditionBody13926 = new BitSet(new long[]{0x0000000080000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0001000000000000L});
    public static final BitSet FOLLOW_matchingCondition_in_mergeStmtConditionBody13929 = new BitSet(new long[]{0x0000000000000000L,0x0000400000000000L});
    public static final BitSet FOLLOW_mergeStmtConditionThenClause_in_mergeStmtConditionBody13933 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_THEN_in_mergeStmtConditionThenClause13946 = new BitSet(new long[]{0x0000000000000000L,0xC000000000000000L,0x0000000000000001L,0x0000000000000000L,0x0000000000002000L});
    public static final BitSet FOLLOW_modificationOperation_in_mergeStmtConditionThenClause13950 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_signalStatement_in_mergeStmtConditionThenClause13952 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_NOT_in_matchingCondition13966 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0001000000000000L});
    /**
     * Bit 1 plus bit 42: the AND searchCondition part is optional.
     */
    public static final BitSet FOLLOW_MATCHED_in_matchingCondition13970 = new BitSet(new long[]{0x0000040000000002L});
    public static final BitSet FOLLOW_AND_in_matchingCondition13974 = new BitSet(new long[]{0x0458609994400C20L,0xC00005400C010004L,0x02ABAAF0778B1FF8L,0x0000000202000000L,0x0000080084000000L,0x0100010000000800L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});
    public static final BitSet FOLLOW_searchCondition_in_matchingCondition13976 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_UPDATE_in_modificationOperation13991 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x4000000000000000L});
    public static final BitSet FOLLOW_SET_in_modificationOperation13994 = new BitSet(new long[]{0x0440200000000020L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_assignmentClause_in_modificationOperation13996 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DELETE_in_modificationOperation14001 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_insertOperation_in_modificationOperation14006 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INSERT_in_insertOperation14018 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_LPAREN_in_insertOperation14021 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_qualifiedColumnNameList_in_insertOperation14024 = new BitSet(new long[]{0x0000000000000040L});
    /**
     * There are two choices after the column list, bit 5 of word 0 or one word-1 bit. These are
     * the tokens that can begin insertOperationValuesClause.
     */
    public static final BitSet FOLLOW_RPAREN_in_insertOperation14026 = new BitSet(new long[]{0x0000000000000020L,0x0000000001000000L});
    public static final BitSet FOLLOW_insertOperationValuesClause_in_insertOperation14029 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_VALUES_in_insertOperationValuesClause14041 = new BitSet(new long[]{0x0458609814400C20L,0xC00005400C014004L,0x02ABAAF0778B1FF8L,0x0000000242000000L,0x0000080084000000L,0x0100010000000800L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});
    public static final BitSet FOLLOW_expNullOrDefault_in_insertOperationValuesClause14044 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_LPAREN_in_insertOperationValuesClause14049 = new BitSet(new long[]{0x0458609814400C20L,0xC00005400C014004L,0x02ABAAF0778B1FF8L,0x0000000242000000L,0x0000080084000000L,0x0100010000000800L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});
    public static final BitSet FOLLOW_expNullOrDefaultList_in_insertOperationValuesClause14052 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_RPAREN_in_insertOperationValuesClause14054 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_expNullOrDefault_in_expNullOrDefaultList14068 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_COMMA_in_expNullOrDefaultList14071 = new BitSet(new long[]{0x0458609814400C20L,0xC00005400C014004L,0x02ABAAF0778B1FF8L,0x0000000242000000L,0x0000080084000000L,0x0100010000000800L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});
    /**
     * These sets are shared by every user of this interface, so they must only be read: the fields
     * are final, but a BitSet's contents are not. 514L is 2 + 512, which sets bits 1 and 9. ANTLR
     * reserves token type 1 for end of rule, so the list may either end here or continue with
     * token type 9.
     */
    public static final BitSet FOLLOW_expNullOrDefault_in_expNullOrDefaultList14074 = new BitSet(new long[]{514L});
    /**
     * 2L sets only bit 1, the end-of-rule type, so the rule must be finished after this element.
     */
    public static final BitSet FOLLOW_signalStmt_in_signalStatement14088 = new BitSet(new long[]{2L});
    /**
     * Each long covers 64 token types: array index i holds types 64*i to 64*i+63, so this 12-word
     * set reaches type 767. A negative word only means its bit 63 is set. Shorter arrays simply
     * have no members above their last word.
     */
    public static final BitSet FOLLOW_OPEN_in_openStmt14104 = new BitSet(new long[]{306279959033282560L,-9223372036854710268L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L});
    /**
     * 281474976710656L is 2^48 in word 3, which is token type 3*64+48 = 240. Together with bit 1,
     * this makes the USING part optional.
     */
    public static final BitSet FOLLOW_cursorName_in_openStmt14107 = new BitSet(new long[]{2L,0L,0L,281474976710656L});
    public static final BitSet FOLLOW_USING_in_openStmt14111 = new BitSet(new long[]{313106380393283616L,-4611686018225995772L,48319621036187632L,8623489024L,8798307614720L,72058693549557760L,0L,-7696581394448L,-3985729650689L,159433098425919L,0L,2016L});
    public static final BitSet FOLLOW_sqlVariableOrhostVariableNameList_in_openStmt14113 = new BitSet(new long[]{2L});
    /**
     * The numeric suffix tells apart the two USING elements in this rule. This one allows a single
     * token (bit 49 of word 3, type 241), while the other allows a large name set.
     */
    public static final BitSet FOLLOW_USING_in_openStmt14117 = new BitSet(new long[]{0L,0L,0L,562949953421312L});
    public static final BitSet FOLLOW_DESCRIPTOR_in_openStmt14119 = new BitSet(new long[]{313106380393283616L,-4611686018225995772L,48319621036187632L,8623489024L,8798307614720L,72058693549557760L,0L,-7696581394448L,-3985729650689L,159433098425919L,0L,2016L});
    public static final BitSet FOLLOW_descriptorName_in_openStmt14121 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_PREPARE_in_prepareStmt14140 = new BitSet(new long[]{306279959033282560L,-9223372036854710268L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L});
    public static final BitSet FOLLOW_statementName_in_prepareStmt14143 = new BitSet(new long[]{33554432L,131072L,0L,140737488355328L,0L,0L,1125899906842624L});
    /**
     * The same set follows statementName and both optional clauses. None of them carries bit 1, so
     * the rule cannot end before prepareStmtFromClause.
     */
    public static final BitSet FOLLOW_prepareStmtOutputClause_in_prepareStmt14145 = new BitSet(new long[]{33554432L,131072L,0L,140737488355328L,0L,0L,1125899906842624L});
    public static final BitSet FOLLOW_prepareStmtInputClause_in_prepareStmt14148 = new BitSet(new long[]{33554432L,131072L,0L,140737488355328L,0L,0L,1125899906842624L});
    public static final BitSet FOLLOW_prepareStmtFromClause_in_prepareStmt14151 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_OUTPUT_in_prepareStmtOutputClause14163 = new BitSet(new long[]{0L,0L,0L,140737488355328L});
    public static final BitSet FOLLOW_INTO_in_prepareStmtOutputClause14166 = new BitSet(new long[]{313106380393283616L,-4611686018225995772L,48319621036187632L,8623489024L,8798307614720L,72058693549557760L,0L,-7696581394448L,-3985729650689L,159433098425919L,0L,2016L});
    public static final BitSet FOLLOW_resultDescriptorName_in_prepareStmtOutputClause14169 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_INPUT_in_prepareStmtInputClause14180 = new BitSet(new long[]{0L,0L,0L,140737488355328L});
    public static final BitSet FOLLOW_INTO_in_prepareStmtInputClause14183 = new BitSet(new long[]{313106380393283616L,-4611686018225995772L,48319621036187632L,8623489024L,8798307614720L,72058693549557760L,0L,-7696581394448L,-3985729650689L,159433098425919L,0L,2016L});
    public static final BitSet FOLLOW_inputDescriptorName_in_prepareStmtInputClause14185 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_descriptorName_in_resultDescriptorName14196 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_descriptorName_in_inputDescriptorName14207 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_FROM_in_prepareStmtFromClause14218 = new BitSet(new long[]{313106380393283616L,-4611686018225995772L,48319621036187632L,8623489024L,8798307614720L,72058693549557760L,0L,-7696581394448L,-3985729650689L,159433098425919L,0L,2016L});
    public static final BitSet FOLLOW_hostVariable_in_prepareStmtFromClause14221 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_RELEASE_in_releaseSavePointStmt14234 = new BitSet(new long[]{0L,0L,0L,137439215616L});
    public static final BitSet FOLLOW_TO_in_releaseSavePointStmt14238 = new BitSet(new long[]{0L,0L,0L,262144L});
    public static final BitSet FOLLOW_SAVEPOINT_in_releaseSavePointStmt14242 = new BitSet(new long[]{306279959033282560L,-9223372036854710268L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L});
    public static final BitSet FOLLOW_savepointName_in_releaseSavePointStmt14244 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_qualifiedIdentifier_in_savepointName14255 = new BitSet(new long[]{2L});
    /**
     * The follow set for REPEAT differs from the one for OPEN because REPEAT is followed by a
     * routine statement, not a name.
     */
    public static final BitSet FOLLOW_REPEAT_in_repeatStmt14270 = new BitSet(new long[]{306842911285182496L,-1143909907286654459L,144534239444993L,4896573888503543552L,8796223660240L,-9115284546286254079L,7388718138663040L,0L,57449482551296L,26388430061600L,0L,1152L});
    public static final BitSet FOLLOW_sqlRoutineStatement_in_repeatStmt14273 = new BitSet(new long[]{0L,36028797018963968L});
    public static final BitSet FOLLOW_repeatUntilClause_in_repeatStmt14275 = new BitSet(new long[]{0L,17592186044416L});
    /**
     * 67108864L is 2^26 in word 4, type 282, and it is the only token accepted after END.
     */
    public static final BitSet FOLLOW_END_in_repeatStmt14277 = new BitSet(new long[]{0L,0L,0L,0L,67108864L});
    /**
     * This differs from the set after OPEN only by +2 in the first word (…562 vs …560). The extra
     * bit 1 makes the trailing label optional.
     */
    public static final BitSet FOLLOW_REPEAT_in_repeatStmt14279 = new BitSet(new long[]{306279959033282562L,-9223372036854710268L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L});
    public static final BitSet FOLLOW_label_in_repeatStmt14282 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_UNTIL_in_repeatUntilClause14298 = new BitSet(new long[]{313106386835737632L,-4611680245789949948L,192435358867857400L,8623489024L,8798307614720L,72058693549557760L,6917529027641081856L,-7696581394447L,-3985729650689L,8791185974445110847L,60L,2016L});
    public static final BitSet FOLLOW_searchCondition_in_repeatUntilClause14301 = new BitSet(new long[]{2L});
    /**
     * The first word ends in 2, so RESIGNAL alone may end the rule. Word 1 also differs from the
     * common name set.
     */
    public static final BitSet FOLLOW_RESIGNAL_in_resignalStmt14316 = new BitSet(new long[]{306279959033282562L,-9079256848778854396L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L});
    public static final BitSet FOLLOW_sqlStateCondition_in_resignalStmt14321 = new BitSet(new long[]{2L,0L,0L,4611686018427387904L});
    public static final BitSet FOLLOW_conditionName_in_resignalStmt14323 = new BitSet(new long[]{2L,0L,0L,4611686018427387904L});
    public static final BitSet FOLLOW_reSignalInformation_in_resignalStmt14326 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_SET_in_reSignalInformation14342 = new BitSet(new long[]{0L,0L,0L,0L,32768L});
    public static final BitSet FOLLOW_MESSAGE_TEXT_in_reSignalInformation14345 = new BitSet(new long[]{8192L});
    public static final BitSet FOLLOW_EQ_in_reSignalInformation14347 = new BitSet(new long[]{306279959033282560L,-9223370662465175548L,143417547948032L,9663676416L,8796109799424L,72060892572813312L,4398046511104L,0L,57449482551296L,8908419198972067872L,13436L,1952L});
    public static final BitSet FOLLOW_variableName_in_reSignalInformation14350 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_stringConstantSingleQuoted_in_reSignalInformation14353 = new BitSet(new long[]{2L});
    /**
     * 313669330363485218 is 2 mod 4, so bit 1 is set and RETURN may stand without a body. The
     * UNTIL set above has no bit 1.
     */
    public static final BitSet FOLLOW_RETURN_in_returnStmt14367 = new BitSet(new long[]{313669330363485218L,-4611680245773156348L,192435358867857400L,8623489024L,8798307614720L,72058693549557760L,6917529027641081856L,-7696581394447L,-3985729650689L,8791185974445110847L,60L,2016L});
    public static final BitSet FOLLOW_returnStmtBody_in_returnStmt14370 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_expression_in_returnStmtBody14382 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_NULL_in_returnStmtBody14387 = new BitSet(new long[]{2L});
    /**
     * There is no bit 1 here, so a fullSelect must follow. Word 0 is 16777248 = 2^24 + 2^5.
     */
    public static final BitSet FOLLOW_commonTableExpClause_in_returnStmtBody14402 = new BitSet(new long[]{16777248L,16777216L});
    public static final BitSet FOLLOW_fullSelect_in_returnStmtBody14405 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_ROLLBACK_in_rollbackToStmt14425 = new BitSet(new long[]{2L,0L,0L,70506183131136L});
    public static final BitSet FOLLOW_WORK_in_rollbackToStmt14428 = new BitSet(new long[]{2L,0L,0L,137438953472L});
    public static final BitSet FOLLOW_TO_in_rollbackToStmt14432 = new BitSet(new long[]{0L,0L,0L,262144L});
    /**
     * This set has the same +2 as the one after the closing REPEAT, so the name is optional here.
     * After SAVEPOINT in releaseSavePointStmt (…560) the name is required.
     */
    public static final BitSet FOLLOW_SAVEPOINT_in_rollbackToStmt14434 = new BitSet(new long[]{306279959033282562L,-9223372036854710268L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L});
    public static final BitSet FOLLOW_savepointName_in_rollbackToStmt14437 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_selectStmt_in_procedureSelectStmt14456 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_SAVEPOINT_in_savePointStmt14479 = new BitSet(new long[]{306279959033282560L,-9223372036854710268L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L});
    /**
     * There is no bit 1, so a clause must follow the name. Its start is either 2^43 in word 0 or
     * 2^58 in word 3 (type 250).
     */
    public static final BitSet FOLLOW_savepointName_in_savePointStmt14482 = new BitSet(new long[]{8796093022208L,0L,0L,288230376151711744L});
    public static final BitSet FOLLOW_UNIQUE_in_savePointStmt14484 = new BitSet(new long[]{8796093022208L});
    public static final BitSet FOLLOW_ON_in_savePointStmt14487 = new BitSet(new long[]{0L,0L,0L,144115188075855872L});
    public static final BitSet FOLLOW_ROLLBACK_in_savePointStmt14489 = new BitSet(new long[]{0L,0L,0L,576460752303423488L});
    public static final BitSet FOLLOW_RETAIN_in_savePointStmt14491 = new BitSet(new long[]{0L,0L,0L,1152921504606846976L});
    /**
     * 8796093022210L is 2^43 + 2. The rule may end here, or go on with the same single bit that
     * must follow UNIQUE, which makes the second ON ROLLBACK RETAIN clause optional.
     */
    public static final BitSet FOLLOW_CURSORS_in_savePointStmt14493 = new BitSet(new long[]{8796093022210L});
    public static final BitSet FOLLOW_ON_in_savePointStmt14496 = new BitSet(new long[]{0L,0L,0L,144115188075855872L});
    public static final BitSet FOLLOW_ROLLBACK_in_savePointStmt14498 = new BitSet(new long[]{0L,0L,0L,576460752303423488L});
    public static final BitSet FOLLOW_RETAIN_in_savePointStmt14500 = new BitSet(new long[]{0L,0L,0L,2305843009213693952L});
    public static final BitSet FOLLOW_LOCKS_in_savePointStmt14502 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_selectClause_in_selectIntoStmt14519 = new BitSet(new long[]{0L,0L,0L,140737488355328L});
    public static final BitSet FOLLOW_INTO_in_selectIntoStmt14521 = new BitSet(new long[]{313106380393283616L,-4611686018225995772L,48319621036187632L,8623489024L,8798307614720L,72058693549557760L,0L,-7696581394448L,-3985729650689L,159433098425919L,0L,2016L});
    /**
     * This set holds only bit 25 and no bit 1, so the statement cannot stop after the INTO list;
     * fromClause is required.
     */
    public static final BitSet FOLLOW_hostVariableList_in_selectIntoStmt14524 = new BitSet(new long[]{33554432L});
    /**
     * The optional clauses keep a fixed order, and each later set drops one bit. The set after
     * whereClause lacks 2^33 in word 0, and the one after groupByClause lacks 2^40. After
     * havingClause 2^31 leaves word 1, after orderByClause 2^16 goes, and after fetchFirstClause
     * 2^21 goes. That leaves 2^49 + 2, meaning isolationClause or end of rule. Reordering the
     * clauses changes every one of these sets.
     */
    public static final BitSet FOLLOW_fromClause_in_selectIntoStmt14528 = new BitSet(new long[]{564058054983682L,2149646336L});
    public static final BitSet FOLLOW_whereClause_in_selectIntoStmt14530 = new BitSet(new long[]{564049465049090L,2149646336L});
    public static final BitSet FOLLOW_groupByClause_in_selectIntoStmt14533 = new BitSet(new long[]{562949953421314L,2149646336L});
    public static final BitSet FOLLOW_havingClause_in_selectIntoStmt14536 = new BitSet(new long[]{562949953421314L,2162688L});
    public static final BitSet FOLLOW_orderByClause_in_selectIntoStmt14539 = new BitSet(new long[]{562949953421314L,2097152L});
    public static final BitSet FOLLOW_fetchFirstClause_in_selectIntoStmt14542 = new BitSet(new long[]{562949953421314L});
    public static final BitSet FOLLOW_isolationClause_in_selectIntoStmt14545 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_hostVariable_in_hostVariableList14557 = new BitSet(new long[]{514L});
    public static final BitSet FOLLOW_COMMA_in_hostVariableList14560 = new BitSet(new long[]{313106380393283616L,-4611686018225995772L,48319621036187632L,8623489024L,8798307614720L,72058693549557760L,0L,-7696581394448L,-3985729650689L,159433098425919L,0L,2016L});
    public static final BitSet FOLLOW_hostVariable_in_hostVariableList14563 = new BitSet(new long[]{514L});
    public static final BitSet FOLLOW_qualifiedIdentifier_in_hostVariable14577 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_db2Variable_in_hostVariable14582 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_sessionAuthorisationBody_in_setSpecialRegisterBody14608 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_setSpecialRegisterStmtBody_in_setSpecialRegisterBody14614 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_serverOptionsBody_in_setSpecialRegisterBody14620 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_eventMonitorBody_in_setSpecialRegisterBody14626 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_SESSION_in_sessionAuthorisationBody14638 = new BitSet(new long[]{0L,0L,0L,0L,0L,0L,0L,0L,0L,0L,128L});
    /**
     * AUTHORIZATION, SESSION_USER and EQ carry identical sets, but each one is a separate array
     * and object.
     */
    public static final BitSet FOLLOW_AUTHORIZATION_in_sessionAuthorisationBody14640 = new BitSet(new long[]{313106399720644640L,-4611122776214781436L,48319621036187632L,8623489024L,-6845462635295539185L,72058693549557760L,4L,-7696581394448L,-3985729650689L,8070618761439376959L,1507332L,2016L});
    public static final BitSet FOLLOW_SESSION_USER_in_sessionAuthorisationBody14644 = new BitSet(new long[]{313106399720644640L,-4611122776214781436L,48319621036187632L,8623489024L,-6845462635295539185L,72058693549557760L,4L,-7696581394448L,-3985729650689L,8070618761439376959L,1507332L,2016L});
    public static final BitSet FOLLOW_EQ_in_sessionAuthorisationBody14649 = new BitSet(new long[]{313106399720644640L,-4611122776214781436L,48319621036187632L,8623489024L,-6845462635295539185L,72058693549557760L,4L,-7696581394448L,-3985729650689L,8070618761439376959L,1507332L,2016L});
    /**
     * 16L in word 5 is type 324, and bit 1 makes the ALLOW ADMINISTRATION suffix optional.
     */
    public static final BitSet FOLLOW_setSpecialRegisterValue_in_sessionAuthorisationBody14652 = new BitSet(new long[]{2L,0L,0L,0L,0L,16L});
    public static final BitSet FOLLOW_ALLOW_in_sessionAuthorisationBody14655 = new BitSet(new long[]{0L,0L,0L,0L,0L,0L,0L,0L,0L,0L,256L});
    public static final BitSet FOLLOW_ADMINISTRATION_in_sessionAuthorisationBody14657 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_SERVER_in_serverOptionsBody14670 = new BitSet(new long[]{281474976710656L});
    public static final BitSet FOLLOW_OPTION_in_serverOptionsBody14673 = new BitSet(new long[]{306279959033282560L,-9223372036854710268L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L});
    public static final BitSet FOLLOW_serverOptionName_in_serverOptionsBody14675 = new BitSet(new long[]{0L,0L,0L,137438953472L});
    /**
     * 800 in word 11 is 512 + 256 + 32, which sets bits 9, 8 and 5, so types 713, 712 and 709 may
     * start the quoted string.
     */
    public static final BitSet FOLLOW_TO_in_serverOptionsBody14677 = new BitSet(new long[]{0L,0L,0L,0L,0L,0L,0L,0L,0L,0L,0L,800L});
    /**
     * 17179869184L is 2^34 in word 2 (type 162), with no bit 1, so serverOptionsFromClause is
     * required.
     */
    public static final BitSet FOLLOW_stringConstantSingleQuoted_in_serverOptionsBody14679 = new BitSet(new long[]{0L,0L,17179869184L});
    public static final BitSet FOLLOW_serverOptionsFromClause_in_serverOptionsBody14681 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_FOR_in_serverOptionsFromClause14692 = new BitSet(new long[]{0L,0L,0L,0L,0L,0L,0L,0L,0L,72057594037927936L});
    public static final BitSet FOLLOW_SERVER_in_serverOptionsFromClause14695 = new BitSet(new long[]{306279959033282560L,-9223372036854710268L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L});
    public static final BitSet FOLLOW_serverName_in_serverOptionsFromClause14697 = new BitSet(new long[]{2L});
    public static final BitSet FOLLOW_EVENT_in_eventMonitorBody14708 = new BitSet(new long[]{0L,0L,0L,0L,0L,4398046511104L});
    public static final BitSet FOLLOW_MONITOR_in_eventMonitorBody14711 = new BitSet(new long[]{306279959033282560L,-9223372036854710268L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L});
    public static final BitSet FOLLOW_eventMonitorName_in_eventMonitorBody14713 = new BitSet(new long[]{0L,0L,0L,0L,0L,0L,0L,0L,0L,0L,512L});
    public static final BitSet FOLLOW_STATE_in_eventMonitorBody14715 = new BitSet(new long[]{313106399720644640L,-4611122776214781436L,48319621036187632L,8623489024L,-6845462635295539185L,72058693549557760L,4L,-7696581394448L,-3985729650689L,8070618761439376959L,1507332L,2016L});
    public static final BitSet FOLLOW_EQ_in_eventMonitorBody14717 = new BitSet(new long[]{313106399720644640L,-4611122776214781436L,48319621036187632L,8623489024L,-6845462635295539185L,72058693549557760L,4L,-7696581394448L,-3985729650689L,8070618761439376959L,1507332L,2016L});
    public static final BitSet FOLLOW_setSpecialRegisterValue_in_eventMonitorBody14720 = new BitSet(new long[]{2L});
    /**
     * This is the same single-bit set (2^13) that follows MESSAGE_TEXT and GROUP, so exactly one
     * token must come next.
     */
    public static final BitSet FOLLOW_db2SpecialRegisters_in_setSpecialRegisterStmtBody14732 = new BitSet(new long[]{8192L});
    public static final BitSet FOLLOW_DEFAULT_in_setSpecialRegisterStmtBody14737 = new BitSet(new long[]{0L,0L,0L,0L,0L,0L,0L,0L,0L,2199023255552L});
    public static final BitSet FOLLOW_TRANSFORM_in_setSpecialRegisterStmtBody14739 = new BitSet(new long[]{1099511627776L});
    public static final BitSet FOLLOW_GROUP_in_setSpecialRegisterStmtBody14741 = new BitSet(new long[]{8192L});
    /**
     * 2048L is bit 11 of word 11, type 715.
     */
    public static final BitSet FOLLOW_COMPILATION_in_setSpecialRegisterStmtBody14747 = new BitSet(new long[]{0L,0L,0L,0L,0L,0L,0L,0L,0L,0L,2048L});
    /**
     * Each constant is an ANTLR 3 follow set. Bit n of word n/64 marks token type n as allowed
     * after the named element, and words past the end of the array count as empty. Interface
     * fields are implicitly public, static and final, but these BitSet objects are mutable. One
     * instance is therefore shared by every parser and must never be changed in place.
     */
    BitSet FOLLOW_ENVIRONMENT_in_setSpecialRegisterStmtBody14749 = new BitSet( new long[]{0x0000000000002000L} );
    BitSet FOLLOW_CONNECTION_in_setSpecialRegisterStmtBody14754 = new BitSet( new long[]{0x0000000000002000L} );
    /**
     * A single bit with no end-of-rule bit means exactly one token may follow, so ENCRYPTION must
     * be followed by PASSWORD. LOCK before TIMEOUT and CURRENT before PACKAGESET work the same
     * way.
     */
    BitSet FOLLOW_ENCRYPTION_in_setSpecialRegisterStmtBody14759 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000004000L} );
    BitSet FOLLOW_PASSWORD_in_setSpecialRegisterStmtBody14761 = new BitSet( new long[]{0x0000000000002000L} );
    BitSet FOLLOW_PASSTHRU_in_setSpecialRegisterStmtBody14766 = new BitSet( new long[]{0x0000000000002000L} );
    BitSet FOLLOW_PATH_in_setSpecialRegisterStmtBody14770 = new BitSet( new long[]{0x0000000000002000L} );
    BitSet FOLLOW_SCHEMA_in_setSpecialRegisterStmtBody14773 = new BitSet( new long[]{0x0000000000002000L} );
    BitSet FOLLOW_ISOLATION_in_setSpecialRegisterStmtBody14777 = new BitSet( new long[]{0x0000000000002000L} );
    BitSet FOLLOW_LOCK_in_setSpecialRegisterStmtBody14781 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0002000000000000L} );
    BitSet FOLLOW_TIMEOUT_in_setSpecialRegisterStmtBody14783 = new BitSet( new long[]{0x0000000000002000L} );
    BitSet FOLLOW_CURRENT_in_setSpecialRegisterStmtBody14789 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000008000L} );
    BitSet FOLLOW_PACKAGESET_in_setSpecialRegisterStmtBody14791 = new BitSet( new long[]{0x0000000000002000L} );
    /**
     * Decimal and hex literals encode the same layout, and a negative long only means bit 63 of
     * that word is set. This array is identical to the one after COMMA in packagePathRegValuesList
     * because the elements that follow both can begin with the same tokens.
     */
    BitSet FOLLOW_EQ_in_setSpecialRegisterStmtBody14796 = new BitSet( new long[]{313106399720644640L,-4611122776214781436L,48319621036187632L,8623489024L,-6845462635295539185L,72058693549557760L,4L,-7696581394448L,-3985729650689L,8070618761439376959L,1507332L,2016L} );
    /**
     * The value 0x2L sets only bit 1, the end-of-rule marker. setSpecialRegisterValue is the last
     * element of its rule, so what may come next is taken from the calling rule's follow set.
     */
    BitSet FOLLOW_setSpecialRegisterValue_in_setSpecialRegisterStmtBody14799 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_numericConstant_in_setSpecialRegisterValue14814 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_stringConstantSingleQuoted_in_setSpecialRegisterValue14819 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_NULL_in_setSpecialRegisterValue14824 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_ANY_in_setSpecialRegisterValue14830 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_RESET_in_setSpecialRegisterValue14835 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_explainModeRegValues_in_setSpecialRegisterValue14843 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_isolationRegValues_in_setSpecialRegisterValue14848 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_lockTimeRegValues_in_setSpecialRegisterValue14861 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_maintainedOptiRegValues_in_setSpecialRegisterValue14869 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_packagePathRegValues_in_setSpecialRegisterValue14874 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_packagePathRegValuesList_in_packagePathRegValues14887 = new BitSet( new long[]{0x0000000000000002L} );
    /**
     * 0x202L keeps the end-of-rule bit and adds the one token that continues the list. The list
     * may stop after any entry or repeat, and the same pattern follows each entry in the other
     * comma lists here.
     */
    BitSet FOLLOW_packagePathRegValuesListBody_in_packagePathRegValuesList14898 = new BitSet( new long[]{0x0000000000000202L} );
    BitSet FOLLOW_COMMA_in_packagePathRegValuesList14901 = new BitSet( new long[]{313106399720644640L,-4611122776214781436L,48319621036187632L,8623489024L,-6845462635295539185L,72058693549557760L,4L,-7696581394448L,-3985729650689L,8070618761439376959L,1507332L,2016L} );
    BitSet FOLLOW_packagePathRegValuesListBody_in_packagePathRegValuesList14904 = new BitSet( new long[]{0x0000000000000202L} );
    BitSet FOLLOW_hostVariable_in_packagePathRegValuesListBody14918 = new BitSet( new long[]{0x0000000000000002L} );
    /**
     * One field exists per occurrence of an element, not per token type. CURRENT therefore has
     * three sets in this rule, each allowing only the word that completes its own alternative.
     */
    BitSet FOLLOW_CURRENT_in_packagePathRegValuesListBody14923 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0020000000000000L} );
    BitSet FOLLOW_PATH_in_packagePathRegValuesListBody14925 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_CURRENT_PATH_in_packagePathRegValuesListBody14930 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_CURRENT_USER_in_packagePathRegValuesListBody14935 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_CURRENT_in_packagePathRegValuesListBody14940 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000004L} );
    BitSet FOLLOW_USER_in_packagePathRegValuesListBody14942 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_SESSION_USER_in_packagePathRegValuesListBody14947 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_SYSTEM_USER_in_packagePathRegValuesListBody14952 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_CURRENT_in_packagePathRegValuesListBody14958 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0010000000000000L} );
    BitSet FOLLOW_PACKAGE_in_packagePathRegValuesListBody14960 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0020000000000000L} );
    BitSet FOLLOW_PATH_in_packagePathRegValuesListBody14962 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_SYSTEM_in_packagePathRegValuesListBody14967 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0020000000000000L} );
    BitSet FOLLOW_PATH_in_packagePathRegValuesListBody14969 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_NO_in_explainModeRegValues14983 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_YES_in_explainModeRegValues14988 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_EXPLAIN_in_explainModeRegValues14993 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_REOPT_in_explainModeRegValues14998 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_RECOMMEND_in_explainModeRegValues15003 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000010L} );
    BitSet FOLLOW_INDEXES_in_explainModeRegValues15006 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_EVALUATE_in_explainModeRegValues15011 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000010L} );
    BitSet FOLLOW_INDEXES_in_explainModeRegValues15014 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_RECOMMEND_in_explainModeRegValues15019 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000080000L} );
    BitSet FOLLOW_PARTITIONINGS_in_explainModeRegValues15022 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_EVALUATE_in_explainModeRegValues15027 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000080000L} );
    BitSet FOLLOW_PARTITIONINGS_in_explainModeRegValues15030 = new BitSet( new long[]{0x0000000000000002L} );
    /**
     * A "set" element matches any one of several tokens in a single step. Its name ends in 0
     * instead of a position number. Only bit 1 is set, so the match ends isolationRegValues.
     */
    BitSet FOLLOW_set_in_isolationRegValues0 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_NOT_in_lockTimeRegValues15073 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000100000L} );
    BitSet FOLLOW_WAIT_in_lockTimeRegValues15077 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_WAIT_in_lockTimeRegValues15082 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000020L} );
    BitSet FOLLOW_integer_in_lockTimeRegValues15085 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_ALL_in_maintainedOptiRegValues15097 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_NONE_in_maintainedOptiRegValues15102 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_maintainedOptiRegValuesList_in_maintainedOptiRegValues15107 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_maintainedOptiRegValuesListBody_in_maintainedOptiRegValuesList15118 = new BitSet( new long[]{0x0000000000000202L} );
    /**
     * This COMMA set holds only five bits, far fewer than the one in packagePathRegValuesList, so
     * only five tokens can open an entry of this list.
     */
    BitSet FOLLOW_COMMA_in_maintainedOptiRegValuesList15121 = new BitSet( new long[]{0x0000000400000000L,0x0002004000000000L,0x0000000000000000L,0x0000000000000000L,0x2100000000000000L} );
    BitSet FOLLOW_maintainedOptiRegValuesListBody_in_maintainedOptiRegValuesList15124 = new BitSet( new long[]{0x0000000000000202L} );
    BitSet FOLLOW_FEDERATED_TOOL_in_maintainedOptiRegValuesListBody15137 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_SYSTEM_in_maintainedOptiRegValuesListBody15142 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_CURRENT_in_maintainedOptiRegValuesListBody15147 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x4000000000000000L} );
    /**
     * Two tokens are allowed here, so TABLE is optional and TYPES may directly follow MAINTAINED.
     */
    BitSet FOLLOW_MAINTAINED_in_maintainedOptiRegValuesListBody15149 = new BitSet( new long[]{0x0000200000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0004000000000000L} );
    BitSet FOLLOW_TABLE_in_maintainedOptiRegValuesListBody15151 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0004000000000000L} );
    /**
     * Bit 1 plus one bit in the third word lets the rule end after TYPES or continue with the
     * optional FOR OPTIMIZATION.
     */
    BitSet FOLLOW_TYPES_in_maintainedOptiRegValuesListBody15154 = new BitSet( new long[]{0x0000000000000002L,0x0000000000000000L,0x0000000400000000L} );
    BitSet FOLLOW_FOR_in_maintainedOptiRegValuesListBody15157 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000004L} );
    BitSet FOLLOW_OPTIMIZATION_in_maintainedOptiRegValuesListBody15159 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_SET_in_setVariableStmt15174 = new BitSet( new long[]{306279959033282560L,-9223370662465175548L,143417547948032L,9663676416L,8796109799424L,72060892572813312L,4398046511104L,0L,57449482551296L,8908419198972067872L,13436L,1152L} );
    BitSet FOLLOW_setVariableStmtSqlProcedureBody_in_setVariableStmt15177 = new BitSet( new long[]{0x0000000000000002L} );
    /**
     * Same single-bit set as after ENVIRONMENT and the other register keywords, since EQ is the
     * next element in both places.
     */
    BitSet FOLLOW_variableName_in_setVariableStmtSqlProcedureBody15190 = new BitSet( new long[]{0x0000000000002000L} );
    BitSet FOLLOW_EQ_in_setVariableStmtSqlProcedureBody15192 = new BitSet( new long[]{313106380393286688L,-4611680245789933564L,192435358867857400L,8623489024L,8798307614720L,72058693549557760L,6917529027641081856L,-7696581394447L,-3985729650689L,8791185974445110847L,60L,2016L} );
    BitSet FOLLOW_expression_in_setVariableStmtSqlProcedureBody15195 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_NULL_in_setVariableStmtSqlProcedureBody15197 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_qualifiedIdentifier_in_variableName15212 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_SIGNAL_in_signalStmt15226 = new BitSet( new long[]{306279959033282560L,-9079256848778854396L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L} );
    /**
     * The first word is 2 higher than after EQ in setVariableStmtSqlProcedureBody (…690 against
     * …688). That is bit 1, so a SIGNAL may end right after its condition and signalInformation is
     * optional. The set after conditionName is identical.
     */
    BitSet FOLLOW_sqlStateCondition_in_signalStmt15230 = new BitSet( new long[]{313106380393286690L,-4611680245789949948L,192435358867857400L,4611686027050876928L,8798307614720L,72058693549557760L,6917529027641081856L,-7696581394447L,-3985729650689L,8791185974445110847L,60L,2016L} );
    BitSet FOLLOW_conditionName_in_signalStmt15232 = new BitSet( new long[]{313106380393286690L,-4611680245789949948L,192435358867857400L,4611686027050876928L,8798307614720L,72058693549557760L,6917529027641081856L,-7696581394447L,-3985729650689L,8791185974445110847L,60L,2016L} );
    BitSet FOLLOW_signalInformation_in_signalStmt15235 = new BitSet( new long[]{0x0000000000000002L} );
    /**
     * The first word exceeds the one after VALUE by 70368744177664, which is 2 to the 46th, one
     * extra token. VALUE may be skipped, so either VALUE or the condition value itself can follow
     * SQLSTATE.
     */
    BitSet FOLLOW_SQLSTATE_in_sqlStateCondition15248 = new BitSet( new long[]{306350327777460224L,-9223372036854710268L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1952L} );
    BitSet FOLLOW_VALUE_in_sqlStateCondition15251 = new BitSet( new long[]{306279959033282560L,-9223372036854710268L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1952L} );
    BitSet FOLLOW_stringConstantSingleQuoted_in_sqlStateCondition15255 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_qualifiedIdentifier_in_sqlStateCondition15259 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_SET_in_signalInformation15271 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000008000L} );
    BitSet FOLLOW_MESSAGE_TEXT_in_signalInformation15274 = new BitSet( new long[]{0x0000000000002000L} );
    BitSet FOLLOW_EQ_in_signalInformation15276 = new BitSet( new long[]{313106380393286688L,-4611680245789949948L,192435358867857400L,8623489024L,8798307614720L,72058693549557760L,6917529027641081856L,-7696581394447L,-3985729650689L,8791185974445110847L,60L,2016L} );
    BitSet FOLLOW_expression_in_signalInformation15278 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_expression_in_signalInformation15283 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_searchedUpdate_in_updateStmt15296 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_UPDATE_in_searchedUpdate15309 = new BitSet( new long[]{306279959033282592L,-9223372036854710204L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L} );
    /**
     * This same array follows qualifiedIdentifier, both RPAREN matches, correlationClause and
     * includeColumns. The table reference, correlation and include parts lead into the same
     * remaining tail of searchedUpdate.
     */
    BitSet FOLLOW_qualifiedIdentifier_in_searchedUpdate15313 = new BitSet( new long[]{306279994466762752L,-9223372036854448124L,143417547948032L,-4323455633685741568L,8796093022240L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L} );
    /**
     * 0x20L is one token with no end bit, so ONLY must be followed by LPAREN. The set after
     * INCLUDE is the same.
     */
    BitSet FOLLOW_ONLY_in_searchedUpdate15316 = new BitSet( new long[]{0x0000000000000020L} );
    BitSet FOLLOW_LPAREN_in_searchedUpdate15318 = new BitSet( new long[]{306279959041671168L,-9223372036854710268L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L} );
    BitSet FOLLOW_qualifiedTableName_in_searchedUpdate15321 = new BitSet( new long[]{306279994466762752L,-9223372036854448124L,143417547948032L,-4323455633685741568L,8796093022240L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L} );
    /**
     * A view name inside the parentheses must be closed at once, so only one token is allowed.
     */
    BitSet FOLLOW_viewName_in_searchedUpdate15323 = new BitSet( new long[]{0x0000000000000040L} );
    BitSet FOLLOW_RPAREN_in_searchedUpdate15325 = new BitSet( new long[]{306279994466762752L,-9223372036854448124L,143417547948032L,-4323455633685741568L,8796093022240L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L} );
    /**
     * Only the few tokens that can open fullSelect are allowed after this LPAREN.
     */
    BitSet FOLLOW_LPAREN_in_searchedUpdate15330 = new BitSet( new long[]{0x0000000001000020L,0x0000000001000000L} );
    BitSet FOLLOW_fullSelect_in_searchedUpdate15333 = new BitSet( new long[]{0x0000000000000040L} );
    BitSet FOLLOW_RPAREN_in_searchedUpdate15335 = new BitSet( new long[]{306279994466762752L,-9223372036854448124L,143417547948032L,-4323455633685741568L,8796093022240L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L} );
    BitSet FOLLOW_correlationClause_in_searchedUpdate15340 = new BitSet( new long[]{306279994466762752L,-9223372036854448124L,143417547948032L,-4323455633685741568L,8796093022240L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L} );
    BitSet FOLLOW_includeColumns_in_searchedUpdate15343 = new BitSet( new long[]{306279994466762752L,-9223372036854448124L,143417547948032L,-4323455633685741568L,8796093022240L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L} );
    BitSet FOLLOW_updateSetCaluse_in_searchedUpdate15346 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_SET_in_updateSetCaluse15357 = new BitSet( new long[]{306279959033282592L,-9223372036854710268L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L} );
    /**
     * Differs from the set after whereClause only by 0x200000000, the one token that can open the
     * optional where clause. Both keep bit 1 and the bit that allows a trailing WITH.
     */
    BitSet FOLLOW_assignmentClause_in_updateSetCaluse15360 = new BitSet( new long[]{0x0002000200000002L} );
    BitSet FOLLOW_whereClause_in_updateSetCaluse15363 = new BitSet( new long[]{0x0002000000000002L} );
    /**
     * 0xF in the fifth word sets bits 0 to 3 of that word, token types 256 to 259 (4 × 64 + 0 to
     * 3). These are the tokens the set match after WITH accepts.
     */
    BitSet FOLLOW_WITH_in_updateSetCaluse15368 = new BitSet( new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x000000000000000FL} );
    BitSet FOLLOW_set_in_updateSetCaluse15370 = new BitSet( new long[]{0x0000000000000002L} );
    BitSet FOLLOW_INCLUDE_in_includeColumns15391 = new BitSet( new long[]{0x0000000000000020L} );
    BitSet FOLLOW_LPAREN_in_includeColumns15394 = new BitSet( new long[]{306279959033282560L,-9223372036854710268L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L} );
    BitSet FOLLOW_columnNameDatatypeList_in_includeColumns15397 = new BitSet( new long[]{0x0000000000000040L} );
    BitSet FOLLOW_RPAREN_in_includeColumns15400 = new BitSet( new long[]{0x0000000000000002L} );
    /**
     * There is no end-of-rule bit, so every columnName in this list must be followed by a
     * db2DataType.
     */
    BitSet FOLLOW_columnName_in_columnNameDatatypeList15413 = new BitSet( new long[]{2612122968246976512L,-9223372036854710268L,143426131329008L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L} );
    BitSet FOLLOW_db2DataType_in_columnNameDatatypeList15415 = new BitSet( new long[]{0x0000000000000202L} );
    /**
     * Matches the set after LPAREN in includeColumns, as both precede a column name.
     */
    BitSet FOLLOW_COMMA_in_columnNameDatatypeList15419 = new BitSet( new long[]{306279959033282560L,-9223372036854710268L,143417547948032L,8589934592L,8796093022208L,72058693549557760L,0L,0L,57449482551296L,17592337039392L,0L,1152L} );
    /**
     * Each long in the array holds 64 token types, so bit b of word w stands for token type 64*w +
     * b. The parser shares these constants and must never change them, because an edit to one
     * would alter error recovery everywhere it is read. Words past the end of the array count as
     * all zero. In this first set, bit 45 of word 0 (0x2000000000000000 >> 16) is token type 45,
     * and word 11 = 0x480 marks bits 7 and 10, which are token types 711 and 714.
     */
    public static final BitSet FOLLOW_columnName_in_columnNameDatatypeList15423 = new BitSet(new long[]{0x2440200000000000L,0x8000000000010004L,0x00008271FF9BFFF0L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    /**
     * 0x202 sets bits 1 and 9, so token types 1 and 9. Bit 1 is the ANTLR end-of-rule type, so
     * after the data type this rule may end. Bit 9 is the only token that can continue it.
     */
    public static final BitSet FOLLOW_db2DataType_in_columnNameDatatypeList15425 = new BitSet(new long[]{0x0000000000000202L});
    /**
     * 0x2 holds only the end-of-rule bit, so nothing inside columnName can follow
     * qualifiedIdentifier. The parser takes the next token from the caller's follow set.
     */
    public static final BitSet FOLLOW_qualifiedIdentifier_in_columnName15439 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_assignmentClauseBody_in_assignmentClause15450 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_COMMA_in_assignmentClause15453 = new BitSet(new long[]{0x0440200000000020L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_assignmentClauseBody_in_assignmentClause15456 = new BitSet(new long[]{0x0000000000000202L});
    /**
     * 0x2100 marks bits 8 and 13 with no end-of-rule bit. After the column name, one of these two
     * tokens must come next.
     */
    public static final BitSet FOLLOW_columnName_in_assignmentClauseBody15469 = new BitSet(new long[]{0x0000000000002100L});
    public static final BitSet FOLLOW_attributeBody_in_assignmentClauseBody15471 = new BitSet(new long[]{0x0000000000002000L});
    /**
     * The numeric suffix keeps names unique when one element appears more than once in a rule.
     * This EQ and the one at 15489 come from different alternatives, and their sets differ: this
     * one allows any expression start, while the later one allows only token type 5 (0x20).
     */
    public static final BitSet FOLLOW_EQ_in_assignmentClauseBody15474 = new BitSet(new long[]{0x0458609814400C20L,0xC00005400C014004L,0x02ABAAF0778B1FF8L,0x0000000242000000L,0x0000080084000000L,0x0100010000000800L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});
    public static final BitSet FOLLOW_expNullOrDefault_in_assignmentClauseBody15476 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_LPAREN_in_assignmentClauseBody15481 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    /**
     * Only bit 6 (0x40) is set. The column list must be closed by exactly one token type, and the
     * rule cannot end here.
     */
    public static final BitSet FOLLOW_toBeAssignedColumnList_in_assignmentClauseBody15484 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_RPAREN_in_assignmentClauseBody15486 = new BitSet(new long[]{0x0000000000002000L});
    public static final BitSet FOLLOW_EQ_in_assignmentClauseBody15489 = new BitSet(new long[]{0x0000000000000020L});
    /**
     * This set differs from the one for the LPAREN at 15481 because it opens a value list, not a
     * column list. The two are not interchangeable.
     */
    public static final BitSet FOLLOW_LPAREN_in_assignmentClauseBody15491 = new BitSet(new long[]{0x0458609815400C20L,0xC00005400D014004L,0x02ABAAF0778B1FF8L,0x0000000242000000L,0x0000080084000000L,0x0100010000000800L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});
    public static final BitSet FOLLOW_assignmentValueList_in_assignmentClauseBody15494 = new BitSet(new long[]{0x0000000000000040L});
    /**
     * The closing RPAREN is the last element of this alternative, so only the end-of-rule bit
     * remains.
     */
    public static final BitSet FOLLOW_RPAREN_in_assignmentClauseBody15496 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_expression_in_expNullOrDefault15508 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_NULL_in_expNullOrDefault15513 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DEFAULT_in_expNullOrDefault15518 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Only bit 8 (0x100) may follow the first DOT, so a second token of that type is required
     * before an attribute name.
     */
    public static final BitSet FOLLOW_DOT_in_attributeBody15530 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_DOT_in_attributeBody15533 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    /**
     * 0x102 lets the rule end or repeat with token type 8 again. This is why attributeBody can
     * chain several attribute names.
     */
    public static final BitSet FOLLOW_attributeName_in_attributeBody15536 = new BitSet(new long[]{0x0000000000000102L});
    public static final BitSet FOLLOW_unQualifiedIdentifier_in_attributeName15549 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * 0x302 marks bits 1, 8 and 9. After a column name, the list may end, go into an attribute
     * chain (8), or continue with another entry (9).
     */
    public static final BitSet FOLLOW_columnName_in_toBeAssignedColumnList15561 = new BitSet(new long[]{0x0000000000000302L});
    public static final BitSet FOLLOW_attributeBody_in_toBeAssignedColumnList15563 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_COMMA_in_toBeAssignedColumnList15568 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_columnName_in_toBeAssignedColumnList15572 = new BitSet(new long[]{0x0000000000000302L});
    public static final BitSet FOLLOW_attributeBody_in_toBeAssignedColumnList15574 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_expression_in_assignmentValueList15590 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_NULL_in_assignmentValueList15592 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_DEFAULT_in_assignmentValueList15594 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_COMMA_in_assignmentValueList15598 = new BitSet(new long[]{0x0458609814400C20L,0xC00005400C014004L,0x02ABAAF0778B1FF8L,0x0000000242000000L,0x0000080084000000L,0x0100010000000800L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});
    public static final BitSet FOLLOW_expression_in_assignmentValueList15602 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_NULL_in_assignmentValueList15604 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_DEFAULT_in_assignmentValueList15606 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_fullSelect_in_assignmentValueList15621 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_VALUES_in_valuesIntoStmt15641 = new BitSet(new long[]{0x0458609814400C20L,0xC00005400C010004L,0x02ABAAF0778B1FF8L,0x0000000202000000L,0x0000080084000000L,0x0100010000000800L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});
    /**
     * Word 3 = 0x0000800000000000 sets bit 47, which is token type 3*64 + 47 = 239. Both value
     * alternatives (this one and 15649) lead only to that token. Neither sets the end-of-rule bit,
     * so the statement cannot stop after the values.
     */
    public static final BitSet FOLLOW_expression_in_valuesIntoStmt15645 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000800000000000L});
    public static final BitSet FOLLOW_valuesExpressionListWithParen_in_valuesIntoStmt15649 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000800000000000L});
    /**
     * The entries after INTO differ from the VALUES set at 15641. Among other differences, words 6
     * and 10 are zero here, so some tokens that can start an expression cannot start a host
     * variable list.
     */
    public static final BitSet FOLLOW_INTO_in_valuesIntoStmt15653 = new BitSet(new long[]{0x0458609814400020L,0xC00000000C010004L,0x00ABAA70778B1FF0L,0x0000000202000000L,0x0000080084000000L,0x0100010000000800L,0x0000000000000000L,0xFFFFF8FFFFFFFFF0L,0xFFFFFC5FFFFFFFFFL,0x00009100E932763FL,0x0000000000000000L,0x00000000000007E0L});
    public static final BitSet FOLLOW_hostVariableList_in_valuesIntoStmt15655 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_LPAREN_in_valuesExpressionListWithParen15668 = new BitSet(new long[]{0x0458609814400C20L,0xC00005400C010004L,0x02ABAAF0778B1FF8L,0x0000000202000000L,0x0000080084000000L,0x0100010000000800L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});
    public static final BitSet FOLLOW_expressionList_in_valuesExpressionListWithParen15671 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_RPAREN_in_valuesExpressionListWithParen15673 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Three token types may follow WHENEVER: bit 31 of word 0 (31), bit 43 of word 3 (235), and
     * bit 17 of word 4 (273). No other token is accepted before the condition keyword.
     */
    public static final BitSet FOLLOW_WHENEVER_in_wheneverStmt15688 = new BitSet(new long[]{0x0000000080000000L,0x0000000000000000L,0x0000000000000000L,0x0000080000000000L,0x0000000000020000L});
    public static final BitSet FOLLOW_NOT_in_wheneverStmt15693 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000100000000000L});
    public static final BitSet FOLLOW_FOUND_in_wheneverStmt15695 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0004004200000000L,0x0000080000040000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_SQLERROR_in_wheneverStmt15698 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0004004200000000L,0x0000080000040000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_SQLWARNING_in_wheneverStmt15700 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0004004200000000L,0x0000080000040000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    /**
     * CONTINUE closes the statement directly, while GOTO and GO TO still need a host label. That
     * is why only this set is the bare end-of-rule value.
     */
    public static final BitSet FOLLOW_CONTINUE_in_wheneverStmt15704 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_GOTO_in_wheneverStmt15708 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0004004200000000L,0x0000080000040000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_GO_in_wheneverStmt15710 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000002000000000L});
    public static final BitSet FOLLOW_TO_in_wheneverStmt15712 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0004004200000000L,0x0000080000040000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_hostLabel_in_wheneverStmt15716 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_qualifiedIdentifier_in_hostLabel15729 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_label_in_whileStmt15744 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000010L});
    public static final BitSet FOLLOW_WHILE_in_whileStmt15748 = new BitSet(new long[]{0x0458609994400C20L,0xC00005400C010004L,0x02ABAAF0778B1FF8L,0x0000000202000000L,0x0000080084000000L,0x0100010000000800L,0x6000000000000000L,0xFFFFF8FFFFFFFFF1L,0xFFFFFC5FFFFFFFFFL,0x7A009110E932763FL,0x000000000000003CL,0x00000000000007E0L});
    public static final BitSet FOLLOW_searchCondition_in_whileStmt15751 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000020L});
    public static final BitSet FOLLOW_whileStmtBody_in_whileStmt15753 = new BitSet(new long[]{0x0000000000000000L,0x0000100000000000L});
    public static final BitSet FOLLOW_END_in_whileStmt15755 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000010L});
    /**
     * Bit 1 in word 0 lets the statement end right after END WHILE. The remaining bits allow an
     * optional trailing label.
     */
    public static final BitSet FOLLOW_WHILE_in_whileStmt15757 = new BitSet(new long[]{0x0440200000000002L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_label_in_whileStmt15760 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * This is the widest set in the group, because after DO any statement allowed in an SQL
     * routine may begin.
     */
    public static final BitSet FOLLOW_DO_in_whileStmtBody15773 = new BitSet(new long[]{0x0442200089000020L,0xF020040001210205L,0x0000837400000001L,0x43F4200228B4F700L,0x0000080007C960D0L,0x8180010000000801L,0x001A400000002080L,0x0000000000000000L,0x0000344000000000L,0x0000180009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_sqlRoutineStatement_in_whileStmtBody15776 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_SUMMARY_in_summaryTable15795 = new BitSet(new long[]{0x0000200000000000L});
    public static final BitSet FOLLOW_TABLE_in_summaryTable15798 = new BitSet(new long[]{0x0440200000800000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_qualifiedTableName_in_summaryTable15800 = new BitSet(new long[]{0x0000000040000000L});
    /**
     * After the body, only token types 118 (word 1, bit 54) and 188 (word 2, bit 60) are allowed.
     * Without the end-of-rule bit, at least one option clause is required.
     */
    public static final BitSet FOLLOW_summaryTableBody_in_summaryTable15802 = new BitSet(new long[]{0x0000000000000000L,0x0040000000000000L,0x1000000000000000L});
    public static final BitSet FOLLOW_summaryTableOptions_in_summaryTable15804 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_AS_in_summaryTableBody15816 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_LPAREN_in_summaryTableBody15819 = new BitSet(new long[]{0x0000000001000000L});
    public static final BitSet FOLLOW_subSelect_in_summaryTableBody15822 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_RPAREN_in_summaryTableBody15824 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_buildImmediateClause_in_summaryTableOptions15838 = new BitSet(new long[]{0x0000000000000000L,0x0040000000000000L,0x1000000000000000L});
    /**
     * The option clauses are accepted in a fixed order. Each set drops the starters of clauses
     * already passed. Here word 2 bit 62 (token type 190) may still start maintainClause, but in
     * the next set it is gone.
     */
    public static final BitSet FOLLOW_refershClause_in_summaryTableOptions15842 = new BitSet(new long[]{0x0000000000000002L,0x0000000800000000L,0x4000000000000000L,0x0000000000000009L});
    public static final BitSet FOLLOW_maintainClause_in_summaryTableOptions15844 = new BitSet(new long[]{0x0000000000000002L,0x0000000800000000L,0x0000000000000000L,0x0000000000000009L});
    /**
     * After query optimisation only the end-of-rule bit and token type 99 (word 1, bit 35) remain,
     * so the only clause still allowed is tableSpaceClause.
     */
    public static final BitSet FOLLOW_queryOptimisationClause_in_summaryTableOptions15847 = new BitSet(new long[]{0x0000000000000002L,0x0000000800000000L});
    public static final BitSet FOLLOW_tableSpaceClause_in_summaryTableOptions15850 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_IN_in_tableSpaceClause15862 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    /**
     * Only token type 196 (word 3, bit 4) may follow the first tablespace name. An INDEXES clause
     * is required here, not optional.
     */
    public static final BitSet FOLLOW_qualifiedTableSpaceName_in_tableSpaceClause15864 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000010L});
    public static final BitSet FOLLOW_INDEXES_in_tableSpaceClause15866 = new BitSet(new long[]{0x0000000000000000L,0x0000000800000000L});
    public static final BitSet FOLLOW_IN_in_tableSpaceClause15868 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_qualifiedTableSpaceName_in_tableSpaceClause15870 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_qualifiedIdentifier_in_qualifiedTableSpaceName15882 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * set_ names a match against a group of alternative tokens rather than one token type. Only
     * token type 193 (word 3, bit 1) may follow it.
     */
    public static final BitSet FOLLOW_set_in_queryOptimisationClause15893 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000002L});
    public static final BitSet FOLLOW_QUERY_in_queryOptimisationClause15900 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0000000000000000L,0x0000000000000004L});
    public static final BitSet FOLLOW_OPTIMIZATION_in_queryOptimisationClause15902 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_MAINTAINED_in_maintainClause15916 = new BitSet(new long[]{0x0000020000000000L});
    /**
     * BY must be followed by one of token types 66, 113 or 120 (word 1, bits 2, 49 and 56), which
     * start the three maintainer alternatives.
     */
    public static final BitSet FOLLOW_BY_in_maintainClause15919 = new BitSet(new long[]{0x0000000000000000L,0x0102000000000004L});
    public static final BitSet FOLLOW_SYSTEM_in_maintainClause15922 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_USER_in_maintainClause15926 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FEDERATED_in_maintainClause15930 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x8000000000000000L});
    public static final BitSet FOLLOW_TOOL_in_maintainClause15932 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * Two token types, 187 and 189 (word 2, bits 59 and 61), are the only values allowed after
     * REFRESH.
     */
    public static final BitSet FOLLOW_REFRESH_in_refershClause15946 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x2800000000000000L});
    public static final BitSet FOLLOW_set_in_refershClause15949 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DATA_in_buildImmediateClause15966 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0400000000000000L});
    public static final BitSet FOLLOW_INITIALLY_in_buildImmediateClause15969 = new BitSet(new long[]{0x0000000000000000L,0x0000000000000000L,0x0800000000000000L});
    public static final BitSet FOLLOW_DEFERRED_in_buildImmediateClause15971 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_VIEW_in_viewBody15987 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010044L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    /**
     * 0x0080000040000020 allows token types 5, 30 and 55 after the view name. None is the
     * end-of-rule bit, so a view body cannot end at its name.
     */
    public static final BitSet FOLLOW_viewName_in_viewBody15990 = new BitSet(new long[]{0x0080000040000020L});
    public static final BitSet FOLLOW_LPAREN_in_viewBody15994 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_viewColumnList_in_viewBody15997 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_RPAREN_in_viewBody15999 = new BitSet(new long[]{0x0080000040000020L});
    public static final BitSet FOLLOW_viewTypeDefinition_in_viewBody16003 = new BitSet(new long[]{0x0080000040000020L});
    /**
     * 0x0002000000000002 lets the view end after its sub-body or go on with token type 49. That
     * same pair is reused for the options that follow.
     */
    public static final BitSet FOLLOW_viewSubBody_in_viewBody16007 = new BitSet(new long[]{0x0002000000000002L});
    public static final BitSet FOLLOW_checkOption_in_viewBody16011 = new BitSet(new long[]{0x0002000000000002L});
    public static final BitSet FOLLOW_rowMovementOption_in_viewBody16016 = new BitSet(new long[]{0x0002000000000002L});
    /**
     * The trailing checkOption follows rowMovementOption and can only end the rule. A second row
     * movement option is not accepted.
     */
    public static final BitSet FOLLOW_checkOption_in_viewBody16021 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_qualifiedIdentifier_in_viewName16044 = new BitSet(new long[]{0x0000000000000002L});
    /**
     * After AS, token types 5, 24, 49 and 88 (word 1, bit 24) may start either the common table
     * expression clause or the full select. Once that clause is consumed, the set at 16067 drops
     * token type 49.
     */
    public static final BitSet FOLLOW_AS_in_viewSubBody16063 = new BitSet(new long[]{0x0002000001000020L,0x0000000001000000L});
    public static final BitSet FOLLOW_commonTableExpClause_in_viewSubBody16067 = new BitSet(new long[]{0x0000000001000020L,0x0000000001000000L});
    public static final BitSet FOLLOW_fullSelect_in_viewSubBody16071 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_WITH_in_commonTableExpClause16084 = new BitSet(new long[]{0x0440200000800000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_commonTableExpList_in_commonTableExpClause16087 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_commonTableExp_in_commonTableExpList16098 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_COMMA_in_commonTableExpList16101 = new BitSet(new long[]{0x0440200000800000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_commonTableExp_in_commonTableExpList16104 = new BitSet(new long[]{0x0000000000000202L});
    public static final BitSet FOLLOW_commonTableExpBody_in_commonTableExp16121 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_qualifiedTableName_in_commonTableExpBody16140 = new BitSet(new long[]{0x0000000040000020L});
    public static final BitSet FOLLOW_LPAREN_in_commonTableExpBody16143 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
    public static final BitSet FOLLOW_qualifiedColumnNameList_in_commonTableExpBody16146 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_RPAREN_in_commonTableExpBody16148 = new BitSet(new long[]{0x0000000040000000L});
    public static final BitSet FOLLOW_AS_in_commonTableExpBody16153 = new BitSet(new long[]{0x0000000000000020L});
    public static final BitSet FOLLOW_fullSelectWithParen_in_commonTableExpBody16156 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_OF_in_viewTypeDefinition16172 = new BitSet(new long[]{0x0440200000000000L,0x8000000000010004L,0x0000827000000000L,0x0000000200000000L,0x0000080000000000L,0x0100010000000800L,0x0000000000000000L,0x0000000000000000L,0x0000344000000000L,0x0000100009000020L,0x0000000000000000L,0x0000000000000480L});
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
