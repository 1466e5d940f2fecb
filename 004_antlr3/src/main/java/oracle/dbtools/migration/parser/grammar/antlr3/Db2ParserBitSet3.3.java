package oracle.dbtools.migration.parser.grammar.antlr3;

import org.antlr.runtime.BitSet;

/**
 * BitSet constants that record the follow sets of the DB2 grammar rules, such as the table, view,
 * nickname, privilege, IF/ELSE, INSERT, MERGE, ITERATE, LEAVE, LOCK and LOOP rules.
 */
public interface Db2ParserBitSet3 {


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

}
