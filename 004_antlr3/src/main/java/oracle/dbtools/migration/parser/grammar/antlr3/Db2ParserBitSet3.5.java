package oracle.dbtools.migration.parser.grammar.antlr3;

import org.antlr.runtime.BitSet;

/**
 * Follow sets for the special register, variable, signal and update statement grammar rules.
 */
public interface Db2ParserBitSet3 {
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
}
