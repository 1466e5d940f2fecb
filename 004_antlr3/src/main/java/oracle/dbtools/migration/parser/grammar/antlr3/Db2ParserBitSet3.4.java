package oracle.dbtools.migration.parser.grammar.antlr3;

import org.antlr.runtime.BitSet;

/**
 * Follow-set bit sets used by the parser for statement rules such as OPEN, PREPARE, RELEASE,
 * REPEAT, RESIGNAL, RETURN, ROLLBACK, SAVEPOINT, SELECT INTO, SET and EVENT MONITOR.
 */
public interface Db2ParserBitSet3 {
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

}
