package oracle.dbtools.migration.parser.grammar.antlr3;

import org.antlr.runtime.BitSet;

// Follow-set bit sets used by the generated Db2 parser.
public interface Db2ParserBitSet3 {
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
}
