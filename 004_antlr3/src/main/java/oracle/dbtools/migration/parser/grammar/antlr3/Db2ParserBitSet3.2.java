package oracle.dbtools.migration.parser.grammar.antlr3;

import org.antlr.runtime.BitSet;

/**
 * Each constant is the set of token types that may come after one element of a rule; the parser
 * uses it to check and recover after matching that element. A set holds token type 64*k+n when bit
 * n of word k is set, so the array length only limits the highest type present. Every constant is
 * one shared instance, and org.antlr.runtime.BitSet can be changed in place, so any change would
 * affect every parse that reads it.
 */
public interface Db2ParserBitSet3
{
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
}
