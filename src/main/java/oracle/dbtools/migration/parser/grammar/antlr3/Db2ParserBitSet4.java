/*
 * Holds a fixed table of org.antlr.runtime.BitSet constants and nothing else: each field is built
 * once from an array of 64-bit words when the interface is initialized, and no field refers to
 * another, so the order of initialization has no effect. Each field name has the form
 * FOLLOW_<element>_in_<rule><number>, and its set lists the token types allowed right after that
 * element inside that rule. In the ANTLR 3 runtime, sets like these are what the recognizer's
 * match and pushFollow methods take when checking the next token and recovering from errors. Word
 * i of an array covers bits 64×i through 64×i+63, so a twelve-word array reaches bits 0 to 767.
 */
package oracle.dbtools.migration.parser.grammar.antlr3;

import org.antlr.runtime.BitSet;

/**
 * An interface holding only constants can be implemented by a class to reach every set by simple
 * name, or read through the interface name; nothing is instantiated. Java already makes interface
 * fields public, static and final, so those modifiers add nothing. Each field is one shared BitSet
 * object, and a change made through one reference would be seen by every user of that field.
 */
public interface Db2ParserBitSet4
{
  /**
   * Twelve words, so bits up to 767 are reachable. Word 0 is 2^46 = 70368744177664, bit 46; word
   * 11 is 800 = 512 + 256 + 32, bits 11×64+9, +8 and +5, that is 713, 712 and 709. Bit 1 is the
   * runtime's end-of-rule type (Token.EOR_TOKEN_TYPE); it is absent here, so what follows SQLSTATE
   * inside the rule cannot be empty.
   */
  public static final BitSet FOLLOW_SQLSTATE_in_specificConditionValueListBody17222 = new BitSet(new long[] { 70368744177664L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 800L });

  /**
   * Same words as the set after SQLSTATE except that word 0 is zero, so bit 46 is dropped and only
   * 709, 712 and 713 remain; bit 46 is therefore accepted only directly after SQLSTATE, not after
   * VALUE.
   */
  public static final BitSet FOLLOW_VALUE_in_specificConditionValueListBody17225 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 800L });

  /**
   * Word 0 is 2L, bit 1, so the rule may end here; word 1 is 2^58 = 288230376151711744, bit 64 +
   * 58 = 122, the one type that can continue it instead. Two words suffice because no bit above
   * 127 is needed.
   */
  public static final BitSet FOLLOW_stringConstantSingleQuoted_in_specificConditionValueListBody17229 = new BitSet(new long[] { 2L, 288230376151711744L });

  /**
   * Only word 11 is nonzero, and 32 = 2^5 gives bit 709, which is also in the sets after SQLSTATE
   * and VALUE. The eleven leading zero words are what place the 32 in word 11; written as a
   * one-word array it would mean bit 5 instead.
   */
  public static final BitSet FOLLOW_SQLCODE_in_specificConditionValueListBody17232 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 32L });

  /**
   * The set {2L} holds bit 1 alone, so nothing is left to match in the rule after this element.
   * During recovery the runtime's BaseRecognizer keeps adding the follow sets of the enclosing
   * rules for as long as the sets it meets contain bit 1, so a set like this defers entirely to
   * the caller.
   */
  public static final BitSet FOLLOW_integerConstantList_in_specificConditionValueListBody17234 = new BitSet(new long[] { 2L });

  /**
   * Word 0 is 893353197568 = 2^39 + 2^38 + 2^36 (549755813888 + 274877906944 + 68719476736), bits
   * 39, 38 and 36; word 2 is 6, bits 129 and 130. Five bits and no bit 1, so after the first join
   * body the rule needs at least one more element.
   */
  public static final BitSet FOLLOW_joinSubBody_in_joinedTableBody17267 = new BitSet(new long[] { 893353197568L, 0L, 6L });

  /**
   * Exactly the set after joinSubBody with 2 added to word 0, that is with bit 1 added: once one
   * joinSubBodySecond has been matched the rule may end, or take the same five types again.
   */
  public static final BitSet FOLLOW_joinSubBodySecond_in_joinedTableBody17270 = new BitSet(new long[] { 893353197570L, 0L, 6L });

  /**
   * This twelve-word value recurs verbatim after JOIN in both alternatives of joinSubBodySecond,
   * after LPAREN in joinSubBody and in the synpred13, synpred14 and synpred15 fields. Each
   * occurrence is its own new BitSet, so those fields compare unequal with == even though their
   * words match.
   */
  public static final BitSet FOLLOW_LPAREN_in_joinedTableBody17292 = new BitSet(new long[] { 306280096480624672L, -9221120237041024956L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  /**
   * {64L} is bit 6 alone (64 = 2^6); the sets before the RPAREN fields of joinedTableBody and
   * joinSubBody all have this one value, so after a nested joinedTable only that single type is
   * accepted.
   */
  public static final BitSet FOLLOW_joinedTable_in_joinedTableBody17295 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_joinedTableBody17297 = new BitSet(new long[] { 2L });

  /**
   * The one field recorded for rule joinedTable is joinedTableBody followed by {2L}, so once the
   * body is matched the rule has nothing more to take.
   */
  public static final BitSet FOLLOW_joinedTableBody_in_joinedTable17320 = new BitSet(new long[] { 2L });

  /**
   * 2^38 = 274877906944, bit 38 alone, which is one of the five bits in the set after joinSubBody.
   * The INNER and outerJoin fields of this rule hold this same value, so either lead-in narrows
   * the next token to that one type.
   */
  public static final BitSet FOLLOW_INNER_in_joinSubBodySecond17360 = new BitSet(new long[] { 274877906944L });

  public static final BitSet FOLLOW_outerJoin_in_joinSubBodySecond17362 = new BitSet(new long[] { 274877906944L });

  /**
   * The set after JOIN is the joined-table start set also used after LPAREN in joinedTableBody, so
   * a table on the right of a join may begin with anything a parenthesized joined table may.
   */
  public static final BitSet FOLLOW_JOIN_in_joinSubBodySecond17366 = new BitSet(new long[] { 306280096480624672L, -9221120237041024956L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  /**
   * 8796093022208 = 2^43, bit 43 alone: in this alternative exactly one type may follow the joined
   * table.
   */
  public static final BitSet FOLLOW_joinedTable_in_joinSubBodySecond17368 = new BitSet(new long[] { 8796093022208L });

  /**
   * Same twelve words as after WHERE, HAVING and the ON of the second alternative. Against the set
   * after BY in groupByClause it differs only in words 0 and 1: word 0 here is larger by
   * 6442450944 = 2^32 + 2^31 and word 1 smaller by 1610612736 = 2^30 + 2^29.
   */
  public static final BitSet FOLLOW_ON_in_joinSubBodySecond17370 = new BitSet(new long[] { 313106386835737632L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  /**
   * The join condition closes the alternative with {2L}, so nothing else is matched in
   * joinSubBodySecond after it.
   */
  public static final BitSet FOLLOW_joinCondition_in_joinSubBodySecond17372 = new BitSet(new long[] { 2L });

  /**
   * This second INNER field belongs to the other alternative; the numeric suffix (17379 against
   * 17360) is what keeps the two otherwise equal names apart, since Java allows only one field of
   * a given name in an interface.
   */
  public static final BitSet FOLLOW_INNER_in_joinSubBodySecond17379 = new BitSet(new long[] { 274877906944L });

  public static final BitSet FOLLOW_outerJoin_in_joinSubBodySecond17381 = new BitSet(new long[] { 274877906944L });

  public static final BitSet FOLLOW_JOIN_in_joinSubBodySecond17385 = new BitSet(new long[] { 306280096480624672L, -9221120237041024956L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  /**
   * In this alternative JOIN leads to joinSubBody rather than joinedTable, yet the lead-in sets
   * and the set after the body match the first alternative's value for value, so the sets alone do
   * not tell the two alternatives apart.
   */
  public static final BitSet FOLLOW_joinSubBody_in_joinSubBodySecond17387 = new BitSet(new long[] { 8796093022208L });

  public static final BitSet FOLLOW_ON_in_joinSubBodySecond17389 = new BitSet(new long[] { 313106386835737632L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_joinCondition_in_joinSubBodySecond17391 = new BitSet(new long[] { 2L });

  /**
   * Word 1 is -9223231299366092796, against -9223372036854448124 after tableNickNameOrViewName;
   * the difference is 140737488355328 = 2^47, so this set has the extra bit 64 + 47 = 111, the
   * same bit that word 1 of the set after correlationClause holds. Word 0 leaves remainder 2 when
   * divided by 4, so bit 1 is present too.
   */
  public static final BitSet FOLLOW_qualifiedTableName_in_joinSubBody17413 = new BitSet(new long[] { 306279994466762754L, -9223231299366092796L, 143417547948032L, 288230384741646336L, 8796093022240L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  /**
   * {2L, 2^47}: bit 1 and bit 111, so after the correlation clause the rule may end or take that
   * one type.
   */
  public static final BitSet FOLLOW_correlationClause_in_joinSubBody17416 = new BitSet(new long[] { 2L, 140737488355328L });

  public static final BitSet FOLLOW_tablesampleClause_in_joinSubBody17422 = new BitSet(new long[] { 2L });

  /**
   * Equal element by element to FOLLOW_LPAREN_in_synpred15_Db2Parser17431 and the two fields after
   * it, which hold the same LPAREN joinedTable RPAREN sequence under another rule name.
   */
  public static final BitSet FOLLOW_LPAREN_in_joinSubBody17444 = new BitSet(new long[] { 306280096480624672L, -9221120237041024956L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_joinedTable_in_joinSubBody17447 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_joinSubBody17449 = new BitSet(new long[] { 2L });

  /**
   * A negative word means its top bit is set: -9223372036854448124 = Long.MIN_VALUE + 327684, and
   * 327684 = 2^18 + 2^16 + 2^2, so word 1 holds bits 63, 18, 16 and 2, that is 127, 82, 80 and 66.
   */
  public static final BitSet FOLLOW_tableNickNameOrViewName_in_joinSubBody17495 = new BitSet(new long[] { 306279994466762754L, -9223372036854448124L, 143417547948032L, 288230384741646336L, 8796093022240L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  /**
   * {32L}, bit 5 alone: whatever the set element matched, the next token must be of that single
   * type.
   */
  public static final BitSet FOLLOW_set_in_joinSubBody17499 = new BitSet(new long[] { 32L });

  /**
   * Word 1 is Long.MIN_VALUE + 65540 = MIN + 2^16 + 2^2, bits 127, 80 and 66, so bit 82 from the
   * set after tableNickNameOrViewName is missing. This same value also follows ARROW in
   * dereferenceOperation, OF in windowOrderListBody and drop keywords such as BUFFERPOOL, INDEX
   * and TABLE.
   */
  public static final BitSet FOLLOW_LPAREN_in_joinSubBody17507 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_qualifiedTableOrViewName_in_joinSubBody17510 = new BitSet(new long[] { 64L });

  /**
   * Same value as the set after tableNickNameOrViewName, so once the parenthesized name is closed
   * the rule continues exactly as if the name had been given bare.
   */
  public static final BitSet FOLLOW_RPAREN_in_joinSubBody17512 = new BitSet(new long[] { 306279994466762754L, -9223372036854448124L, 143417547948032L, 288230384741646336L, 8796093022240L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  /**
   * The correlation clause ends this alternative, in line with the bit 1 present in both sets that
   * can precede it.
   */
  public static final BitSet FOLLOW_correlationClause_in_joinSubBody17520 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_TABLE_in_joinSubBody17546 = new BitSet(new long[] { 32L });

  /**
   * Words 5 and 6 are zero here, and word 7 is -7696581394448 where the expression-start sets have
   * -7696581394447; the even value means bit 0 of word 7, bit 448, is absent. synpred11 and
   * synpred17 use this same value after their LPAREN.
   */
  public static final BitSet FOLLOW_LPAREN_in_joinSubBody17548 = new BitSet(new long[] { 24840819869483008L, 4611686018628714496L, 48316940976594928L, 33554432L, 2214592512L, 0L, 0L, -7696581394448L, -8658654068737L, 141840761386527L, 0L, 128L });

  public static final BitSet FOLLOW_function_in_joinSubBody17551 = new BitSet(new long[] { 64L });

  /**
   * Same as the set after RPAREN in the parenthesized-name alternative except that word 0 is 2
   * lower (...752 against ...754), so bit 1 is missing: after TABLE ( function ) the rule cannot
   * end until one more element is matched.
   */
  public static final BitSet FOLLOW_RPAREN_in_joinSubBody17553 = new BitSet(new long[] { 306279994466762752L, -9223372036854448124L, 143417547948032L, 288230384741646336L, 8796093022240L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_correlationClause_in_joinSubBody17556 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_nestedTableExpressionTree_in_joinSubBody17570 = new BitSet(new long[] { 2L });

  /**
   * 137438953474 = 2^37 + 2: bit 37 or the end of the rule. The next field, OUTER, is followed by
   * {2L}, so that element is the last one outerJoin can take.
   */
  public static final BitSet FOLLOW_set_in_outerJoin17591 = new BitSet(new long[] { 137438953474L });

  public static final BitSet FOLLOW_OUTER_in_outerJoin17600 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_searchCondition_in_joinCondition17614 = new BitSet(new long[] { 2L });

  /**
   * 2^41 = 2199023255552, bit 41 alone; the same single-bit set follows ORDER in orderByClause and
   * windowOrderClause and PARTITION in windowPartitionClause.
   */
  public static final BitSet FOLLOW_GROUP_in_groupByClause17631 = new BitSet(new long[] { 2199023255552L });

  /**
   * The plain expression-start set (used after operator in expression) with word 1 raised by
   * 1610612736 = 2^30 + 2^29; bits 29 and 30 of that word are clear in the plain set, so this
   * variant adds bits 93 and 94. It also follows COMMA in groupByClauseExpList and LPAREN and
   * COMMA in groupingSetListBody.
   */
  public static final BitSet FOLLOW_BY_in_groupByClause17634 = new BitSet(new long[] { 313106380393286688L, -4611680244179337212L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_groupByClauseList_in_groupByClause17637 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_groupByClauseExpList_in_groupByClauseList17650 = new BitSet(new long[] { 2L });

  /**
   * 514 = 512 + 2, bits 9 and 1: after each groupByClauseExp the list either ends or takes bit 9.
   * The same value after the second groupByClauseExp keeps bit 9 available, so the pair can follow
   * again any number of times.
   */
  public static final BitSet FOLLOW_groupByClauseExp_in_groupByClauseExpList17669 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_COMMA_in_groupByClauseExpList17672 = new BitSet(new long[] { 313106380393286688L, -4611680244179337212L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_groupByClauseExp_in_groupByClauseExpList17675 = new BitSet(new long[] { 514L });

  /**
   * groupByClauseExp records three alternatives, each ending with {2L}; a follow set only
   * describes what comes after an element, so these fields say nothing about how one alternative
   * is chosen over another.
   */
  public static final BitSet FOLLOW_groupingExpression_in_groupByClauseExp17688 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_groupingSets_in_groupByClauseExp17693 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_superGroups_in_groupByClauseExp17698 = new BitSet(new long[] { 2L });

  /**
   * groupingExpression is a single expression followed by {2L}.
   */
  public static final BitSet FOLLOW_expression_in_groupingExpression17709 = new BitSet(new long[] { 2L });

  /**
   * {0L, 268435456L}: word 1 is 2^28, so bit 64 + 28 = 92 alone.
   */
  public static final BitSet FOLLOW_GROUPING_in_groupingSets17720 = new BitSet(new long[] { 0L, 268435456L });

  public static final BitSet FOLLOW_SETS_in_groupingSets17723 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_groupingSetList_in_groupingSets17726 = new BitSet(new long[] { 2L });

  /**
   * {32L} after LPAREN: the body has to start with bit 5, the same lone bit that follows SETS and
   * each COMMA in this rule.
   */
  public static final BitSet FOLLOW_LPAREN_in_groupingSetList17739 = new BitSet(new long[] { 32L });

  /**
   * 576 = 512 + 64, bits 9 and 6, without bit 1, so after each body the list must continue with
   * one of two types and cannot stop; the set after the repeated body is the same.
   */
  public static final BitSet FOLLOW_groupingSetCommaBody_in_groupingSetList17742 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_COMMA_in_groupingSetList17745 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_groupingSetCommaBody_in_groupingSetList17748 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_RPAREN_in_groupingSetList17752 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_groupingSetListBodyTreeNode_in_groupingSetCommaBody17775 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_groupingSetListBody_in_groupingSetListBodyTreeNode17789 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_LPAREN_in_groupingSetListBody17812 = new BitSet(new long[] { 313106380393286688L, -4611680244179337212L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  /**
   * groupingExpression and superGroups both leave {576L}, bits 9 and 6, so either alternative
   * inside the parentheses puts the parser in the same position.
   */
  public static final BitSet FOLLOW_groupingExpression_in_groupingSetListBody17816 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_superGroups_in_groupingSetListBody17818 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_COMMA_in_groupingSetListBody17822 = new BitSet(new long[] { 313106380393286688L, -4611680244179337212L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_groupingExpression_in_groupingSetListBody17826 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_superGroups_in_groupingSetListBody17828 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_RPAREN_in_groupingSetListBody17833 = new BitSet(new long[] { 2L });

  /**
   * ROLLUP, like CUBE below, is followed only by bit 5 ({32L}).
   */
  public static final BitSet FOLLOW_ROLLUP_in_superGroups17845 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_groupingExpressionList_in_superGroups17849 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CUBE_in_superGroups17855 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_groupingExpressionList_in_superGroups17859 = new BitSet(new long[] { 2L });

  /**
   * The grandTotal alternative ends superGroups with {2L}, as the two list alternatives do.
   */
  public static final BitSet FOLLOW_grandTotal_in_superGroups17865 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_LPAREN_in_groupingExpressionList17877 = new BitSet(new long[] { 32L });

  /**
   * {576L} again without bit 1: inside a grouping expression list each body is followed by one of
   * two types and the list cannot end early.
   */
  public static final BitSet FOLLOW_groupingExpressionListCommaBody_in_groupingExpressionList17880 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_COMMA_in_groupingExpressionList17883 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_groupingExpressionListCommaBody_in_groupingExpressionList17886 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_RPAREN_in_groupingExpressionList17890 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_groupingExpressionListBodyTreeNode_in_groupingExpressionListCommaBody17915 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_groupingExpressionListBody_in_groupingExpressionListBodyTreeNode17930 = new BitSet(new long[] { 2L });

  /**
   * Uses the plain expression-start words rather than the GROUP BY variant with 1610612736 added
   * to word 1, so elements of this list can begin with two fewer types than elements of
   * groupingSetListBody.
   */
  public static final BitSet FOLLOW_LPAREN_in_groupingExpressionListBody17949 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_groupingExpression_in_groupingExpressionListBody17953 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_COMMA_in_groupingExpressionListBody17957 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_groupingExpression_in_groupingExpressionListBody17961 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_RPAREN_in_groupingExpressionListBody17966 = new BitSet(new long[] { 2L });

  /**
   * After LPAREN only bit 6 may come, the same lone bit that the sets before RPAREN fields hold,
   * and after RPAREN the rule ends.
   */
  public static final BitSet FOLLOW_LPAREN_in_grandTotal17979 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_grandTotal17981 = new BitSet(new long[] { 2L });

  /**
   * Same twelve words as after WHERE and after NOT in searchCondition, so a search condition
   * starts with the same types in each of those places.
   */
  public static final BitSet FOLLOW_HAVING_in_havingClause18003 = new BitSet(new long[] { 313106386835737632L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_searchCondition_in_havingClause18006 = new BitSet(new long[] { 2L });

  /**
   * Word 1 is 16384 = 2^14 above the plain expression-start word, and bit 14 is clear there, so
   * bit 78 is added; bit 78 is also the lone bit after the first ELSE in caseExpression. This
   * variant recurs in valuesRowBody, castSpecification, xmlcastSpecification and the WHEN bodies,
   * each of which has a FOLLOW_NULL field.
   */
  public static final BitSet FOLLOW_VALUES_in_valuesClause18026 = new BitSet(new long[] { 313106380393286688L, -4611680245789933564L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_valuesRowList_in_valuesClause18029 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_valuesRowListExp_in_valuesRowList18041 = new BitSet(new long[] { 2L });

  /**
   * {514L} after each valuesRow: bit 1 lets the row list end after any row, bit 9 lets another
   * element come.
   */
  public static final BitSet FOLLOW_valuesRow_in_valuesRowListExp18061 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_COMMA_in_valuesRowListExp18064 = new BitSet(new long[] { 313106380393286688L, -4611680245789933564L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_valuesRow_in_valuesRowListExp18067 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_valuesRowBody_in_valuesRow18081 = new BitSet(new long[] { 2L });

  /**
   * valuesRowBody records two shapes: a parenthesized run of expression-or-NULL items whose inner
   * sets lack bit 1, and a lone expression or NULL whose sets are {2L}.
   */
  public static final BitSet FOLLOW_LPAREN_in_valuesRowBody18130 = new BitSet(new long[] { 313106380393286688L, -4611680245789933564L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  /**
   * expression and NULL share {576L}, bits 9 and 6, without bit 1, so inside the parentheses each
   * item must be followed by one of two types and the row cannot end mid-list.
   */
  public static final BitSet FOLLOW_expression_in_valuesRowBody18134 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_NULL_in_valuesRowBody18136 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_COMMA_in_valuesRowBody18140 = new BitSet(new long[] { 313106380393286688L, -4611680245789933564L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expression_in_valuesRowBody18144 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_NULL_in_valuesRowBody18146 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_RPAREN_in_valuesRowBody18151 = new BitSet(new long[] { 2L });

  /**
   * The bare expression shape ends the rule at once with {2L}, unlike the parenthesized items
   * above.
   */
  public static final BitSet FOLLOW_expression_in_valuesRowBody18160 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_NULL_in_valuesRowBody18162 = new BitSet(new long[] { 2L });

  /**
   * 16777248 = 2^24 + 32, bits 24 and 5, and word 1 is 2^24, bit 88: three types can follow UNION,
   * and three elements, subSelect, fullSelectWithParen and valuesClause, are recorded after it,
   * each ending with {2L}. The same set follows each ALL, INTERSECT and EXCEPT here and
   * commonTableExpClause in synpred4.
   */
  public static final BitSet FOLLOW_UNION_in_unExInterClause18192 = new BitSet(new long[] { 16777248L, 16777216L });

  public static final BitSet FOLLOW_subSelect_in_unExInterClause18196 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_fullSelectWithParen_in_unExInterClause18199 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_valuesClause_in_unExInterClause18202 = new BitSet(new long[] { 2L });

  /**
   * 2^34 = 17179869184, bit 34 alone; the first UNION field has three bits but this one only bit
   * 34, and the INTERSECT and EXCEPT fields before ALL hold the same single bit.
   */
  public static final BitSet FOLLOW_UNION_in_unExInterClause18208 = new BitSet(new long[] { 17179869184L });

  public static final BitSet FOLLOW_ALL_in_unExInterClause18211 = new BitSet(new long[] { 16777248L, 16777216L });

  public static final BitSet FOLLOW_subSelect_in_unExInterClause18215 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_fullSelectWithParen_in_unExInterClause18218 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_valuesClause_in_unExInterClause18221 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_INTERSECT_in_unExInterClause18228 = new BitSet(new long[] { 16777248L, 16777216L });

  public static final BitSet FOLLOW_subSelect_in_unExInterClause18232 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_fullSelectWithParen_in_unExInterClause18235 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_valuesClause_in_unExInterClause18238 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_INTERSECT_in_unExInterClause18244 = new BitSet(new long[] { 17179869184L });

  public static final BitSet FOLLOW_ALL_in_unExInterClause18247 = new BitSet(new long[] { 16777248L, 16777216L });

  public static final BitSet FOLLOW_subSelect_in_unExInterClause18251 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_fullSelectWithParen_in_unExInterClause18254 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_valuesClause_in_unExInterClause18257 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_EXCEPT_in_unExInterClause18264 = new BitSet(new long[] { 16777248L, 16777216L });

  public static final BitSet FOLLOW_subSelect_in_unExInterClause18268 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_fullSelectWithParen_in_unExInterClause18271 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_valuesClause_in_unExInterClause18274 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_EXCEPT_in_unExInterClause18280 = new BitSet(new long[] { 17179869184L });

  public static final BitSet FOLLOW_ALL_in_unExInterClause18283 = new BitSet(new long[] { 16777248L, 16777216L });

  public static final BitSet FOLLOW_subSelect_in_unExInterClause18287 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_fullSelectWithParen_in_unExInterClause18290 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_valuesClause_in_unExInterClause18293 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_ORDER_in_orderByClause18310 = new BitSet(new long[] { 2199023255552L });

  /**
   * Word 1 is 131072 = 2^17 above the plain expression-start word, adding bit 81; among these
   * fields this variant occurs only after BY in orderByClause.
   */
  public static final BitSet FOLLOW_BY_in_orderByClause18313 = new BitSet(new long[] { 313106380393286688L, -4611680245789818876L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_orderByList_in_orderByClause18317 = new BitSet(new long[] { 2L });

  /**
   * {0L, 262144L}: bit 64 + 18 = 82 alone after INPUT.
   */
  public static final BitSet FOLLOW_INPUT_in_orderByClause18319 = new BitSet(new long[] { 0L, 262144L });

  public static final BitSet FOLLOW_SEQUENCE_in_orderByClause18321 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_orderByListExp_in_orderByList18334 = new BitSet(new long[] { 2L });

  /**
   * Word 1 is 1572864 = 2^20 + 2^19, bits 84 and 83, and word 0 is 514, bits 9 and 1: the sort key
   * may end the list, take bit 9, or take bit 83 or 84. After the set element that follows, the
   * set is back to {514L}.
   */
  public static final BitSet FOLLOW_sortKey_in_orderByListExp18354 = new BitSet(new long[] { 514L, 1572864L });

  public static final BitSet FOLLOW_set_in_orderByListExp18356 = new BitSet(new long[] { 514L });

  /**
   * The set after COMMA is the plain expression-start set without the bit-81 extra of the set
   * after BY, so the first sort key can start with one type that later keys cannot.
   */
  public static final BitSet FOLLOW_COMMA_in_orderByListExp18365 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_sortKey_in_orderByListExp18369 = new BitSet(new long[] { 514L, 1572864L });

  public static final BitSet FOLLOW_set_in_orderByListExp18371 = new BitSet(new long[] { 514L });

  /**
   * 2^55 = 36028797018963968, bit 55 alone, the same value as after ORDER in windowOrderListBody
   * and after NOT in typePredicate.
   */
  public static final BitSet FOLLOW_ORDER_in_orderByListExp18386 = new BitSet(new long[] { 36028797018963968L });

  /**
   * Word 0 here is 306279959041671168, which is 8388608 = 2^23 higher than word 0 of the
   * name-start set after OF in windowOrderListBody; the other eleven words are the same.
   */
  public static final BitSet FOLLOW_OF_in_orderByListExp18388 = new BitSet(new long[] { 306279959041671168L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_qualifiedTableName_in_orderByListExp18390 = new BitSet(new long[] { 514L });

  /**
   * {0L, 65536L}, bit 80 alone after COMMA; the repeated ORDER OF that follows must begin with
   * that single type.
   */
  public static final BitSet FOLLOW_COMMA_in_orderByListExp18395 = new BitSet(new long[] { 0L, 65536L });

  public static final BitSet FOLLOW_ORDER_in_orderByListExp18399 = new BitSet(new long[] { 36028797018963968L });

  public static final BitSet FOLLOW_OF_in_orderByListExp18401 = new BitSet(new long[] { 306279959041671168L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_qualifiedTableName_in_orderByListExp18403 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_sortKeyExpressionOrUnQualifiedColumnNameOrInteger_in_sortKey18423 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_expression_in_sortKeyExpressionOrUnQualifiedColumnNameOrInteger18439 = new BitSet(new long[] { 2L });

  /**
   * {0L, 4194304L}: bit 64 + 22 = 86 alone after FETCH.
   */
  public static final BitSet FOLLOW_FETCH_in_fetchFirstClause18455 = new BitSet(new long[] { 0L, 4194304L });

  /**
   * Word 1 is 8388736 = 2^23 + 2^7, bits 87 and 71, and word 11 is 32, bit 709. After the next
   * field, integer, bits 71 and 87 remain and 709 is gone, so bit 709 is accepted only right after
   * FIRST.
   */
  public static final BitSet FOLLOW_FIRST_in_fetchFirstClause18458 = new BitSet(new long[] { 0L, 8388736L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 32L });

  public static final BitSet FOLLOW_integer_in_fetchFirstClause18460 = new BitSet(new long[] { 0L, 8388736L });

  /**
   * {0L, 64L}: bit 70 alone, after which ONLY ends the rule.
   */
  public static final BitSet FOLLOW_set_in_fetchFirstClause18463 = new BitSet(new long[] { 0L, 64L });

  public static final BitSet FOLLOW_ONLY_in_fetchFirstClause18469 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_WHERE_in_whereClause18488 = new BitSet(new long[] { 313106386835737632L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_searchCondition_in_whereClause18491 = new BitSet(new long[] { 2L });

  /**
   * searchCondition records a NOT before its first subSearchCondition and another after the set
   * element; both NOT fields and the set element share these twelve words, so NOT may stand before
   * each operand.
   */
  public static final BitSet FOLLOW_NOT_in_searchCondition18507 = new BitSet(new long[] { 313106386835737632L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  /**
   * Word 0 is 322117984136989730 against 313106386835737632 after NOT, with the other eleven words
   * equal. It leaves remainder 2 when divided by 4, so bit 1 is set and the condition may end
   * after any operand.
   */
  public static final BitSet FOLLOW_subSearchCondition_in_searchCondition18511 = new BitSet(new long[] { 322117984136989730L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_set_in_searchCondition18514 = new BitSet(new long[] { 313106386835737632L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_NOT_in_searchCondition18522 = new BitSet(new long[] { 313106386835737632L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_subSearchCondition_in_searchCondition18526 = new BitSet(new long[] { 322117984136989730L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_subSearchConditionBody_in_subSearchCondition18548 = new BitSet(new long[] { 2L });

  /**
   * {2L, 4294967296L}: bit 1 plus 2^32 in word 1, bit 96, so a predicate may end the rule or be
   * followed by that one type.
   */
  public static final BitSet FOLLOW_predicate_in_subSearchCondition18553 = new BitSet(new long[] { 2L, 4294967296L });

  /**
   * Word 11 = 288 = 256 + 32, bits 712 and 709, two of the three bits in the 800 word of the set
   * after SQLSTATE.
   */
  public static final BitSet FOLLOW_SELECTIVITY_in_subSearchCondition18556 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 288L });

  public static final BitSet FOLLOW_numericConstant_in_subSearchCondition18558 = new BitSet(new long[] { 2L });

  /**
   * The parenthesized condition reuses the search-condition start set, so nested conditions begin
   * with the same types as top-level ones.
   */
  public static final BitSet FOLLOW_LPAREN_in_subSearchConditionBody18576 = new BitSet(new long[] { 313106386835737632L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_searchCondition_in_subSearchConditionBody18578 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_subSearchConditionBody18581 = new BitSet(new long[] { 2L });

  /**
   * Word 0 is 2104450 = 2^21 + 2^12 + 2^11 + 2^10 + 2^7 + 2^1 (2097152 + 4096 + 2048 + 1024 + 128
   * + 2), bits 21, 12, 11, 10, 7 and 1, and word 1 is 2^26, bit 90. An expression may end after
   * one operand or continue with one of six types; the set after the second operand is identical,
   * so the pair can recur.
   */
  public static final BitSet FOLLOW_subExpressionWithUnary_in_expression18606 = new BitSet(new long[] { 2104450L, 67108864L });

  public static final BitSet FOLLOW_operator_in_expression18609 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_subExpressionWithUnary_in_expression18612 = new BitSet(new long[] { 2104450L, 67108864L });

  /**
   * The set after the unary set element equals the expression-start set used after operator, so a
   * prefixed operand may begin with anything an unprefixed one can.
   */
  public static final BitSet FOLLOW_set_in_subExpressionWithUnary18632 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_subExpression_in_subExpressionWithUnary18640 = new BitSet(new long[] { 2L });

  /**
   * subExpression records fifteen alternatives, each ending with {2L}; the first seven,
   * expressionWithParen through qualifiedColumnName, reappear in synpred21 through synpred27.
   */
  public static final BitSet FOLLOW_expressionWithParen_in_subExpression18659 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_labeledDurationTree_in_subExpression18671 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_dereferenceOperation_in_subExpression18683 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_olapFunction_in_subExpression18696 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_function_in_subExpression18709 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_db2MethodInvocation_in_subExpression18722 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedColumnName_in_subExpression18736 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_fullSelectWithParen_in_subExpression18746 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_db2Constant_in_subExpression18755 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_db2SpecialRegisters_in_subExpression18760 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_db2Variable_in_subExpression18765 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_caseExpression_in_subExpression18770 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_subTypeTreatment_in_subExpression18775 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_castSpecification_in_subExpression18780 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_xmlcastSpecification_in_subExpression18785 = new BitSet(new long[] { 2L });

  /**
   * operator has one recorded field, a set element followed by {2L}, so the rule matches a single
   * token.
   */
  public static final BitSet FOLLOW_set_in_operator0 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_expressionListExp_in_expressionList18854 = new BitSet(new long[] { 2L });

  /**
   * {514L} after each list expression: bit 1 ends the list at any item, bit 9 lets it continue;
   * the set after the repeated expression is the same.
   */
  public static final BitSet FOLLOW_expression_in_expressionListExp18874 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_COMMA_in_expressionListExp18877 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expression_in_expressionListExp18880 = new BitSet(new long[] { 514L });

  /**
   * expressionWithParen opens with the plain expression-start set and closes with {64L} before
   * RPAREN, so only a single expression, not a list, fits between the parentheses.
   */
  public static final BitSet FOLLOW_LPAREN_in_expressionWithParen18894 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expression_in_expressionWithParen18896 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_expressionWithParen18899 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_rankingSpecification_in_olapFunction18925 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_numberingSpecification_in_olapFunction18930 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_aggregationSpecification_in_olapFunction18935 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_set_in_rankingSpecification18950 = new BitSet(new long[] { 32L });

  /**
   * After LPAREN only bit 6 may come, so nothing fits between this LPAREN and the RPAREN that
   * follows.
   */
  public static final BitSet FOLLOW_LPAREN_in_rankingSpecification18956 = new BitSet(new long[] { 64L });

  /**
   * Seven words with only word 6 set, to -9223372036854775808, which is Long.MIN_VALUE, that is 1L
   * << 63; the one bit is 6×64 + 63 = 447. The same set follows RPAREN in numberingSpecification
   * and columnFunction in aggregationSpecification.
   */
  public static final BitSet FOLLOW_RPAREN_in_rankingSpecification18959 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, -9223372036854775808L });

  public static final BitSet FOLLOW_OVER_in_rankingSpecification18962 = new BitSet(new long[] { 32L });

  /**
   * Word 1 is 2^16 (bit 80) and word 5 is 2^15 (bit 5×64 + 15 = 335), with no bit 6; the set after
   * LPAREN in numberingSpecification adds 64 to word 0, so there bit 6 may come at once while here
   * bit 80 or 335 is required.
   */
  public static final BitSet FOLLOW_LPAREN_in_rankingSpecification18965 = new BitSet(new long[] { 0L, 65536L, 0L, 0L, 0L, 32768L });

  /**
   * Unchanged from the set after LPAREN, so one of the same two types must still come after the
   * partition clause.
   */
  public static final BitSet FOLLOW_windowPartitionClause_in_rankingSpecification18968 = new BitSet(new long[] { 0L, 65536L, 0L, 0L, 0L, 32768L });

  /**
   * Only {64L} after the window order clause, whereas in aggregationSpecification the set after
   * windowOrderClause also holds bits 87 and 336.
   */
  public static final BitSet FOLLOW_windowOrderClause_in_rankingSpecification18971 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_rankingSpecification18973 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_ROW_NUMBER_in_numberingSpecification18985 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_LPAREN_in_numberingSpecification18987 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_numberingSpecification18990 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, -9223372036854775808L });

  public static final BitSet FOLLOW_OVER_in_numberingSpecification18993 = new BitSet(new long[] { 32L });

  /**
   * The set after LPAREN in rankingSpecification plus 64 in word 0: bits 6, 80 and 335.
   */
  public static final BitSet FOLLOW_LPAREN_in_numberingSpecification18996 = new BitSet(new long[] { 64L, 65536L, 0L, 0L, 0L, 32768L });

  public static final BitSet FOLLOW_windowPartitionClause_in_numberingSpecification18999 = new BitSet(new long[] { 64L, 65536L, 0L, 0L, 0L, 32768L });

  public static final BitSet FOLLOW_windowOrderClause_in_numberingSpecification19002 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_numberingSpecification19005 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_columnFunction_in_aggregationSpecification19017 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, -9223372036854775808L });

  public static final BitSet FOLLOW_OVER_in_aggregationSpecification19020 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_LPAREN_in_aggregationSpecification19023 = new BitSet(new long[] { 64L, 65536L, 0L, 0L, 0L, 32768L });

  public static final BitSet FOLLOW_windowPartitionClause_in_aggregationSpecification19026 = new BitSet(new long[] { 64L, 65536L, 0L, 0L, 0L, 32768L });

  /**
   * Word 1 is 2^23 (bit 87) and word 5 is 2^16 (bit 336), beside bit 6; the following
   * windowsOrderClauseOption field narrows the set back to {64L}.
   */
  public static final BitSet FOLLOW_windowOrderClause_in_aggregationSpecification19030 = new BitSet(new long[] { 64L, 8388608L, 0L, 0L, 0L, 65536L });

  public static final BitSet FOLLOW_windowsOrderClauseOption_in_aggregationSpecification19032 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_aggregationSpecification19037 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_function_in_columnFunction19049 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_PARTITION_in_windowPartitionClause19060 = new BitSet(new long[] { 2199023255552L });

  /**
   * Same twelve words as after BY in windowOrderClause and after COMMA in windowOrderList, the
   * plain expression-start set.
   */
  public static final BitSet FOLLOW_BY_in_windowPartitionClause19063 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expressionList_in_windowPartitionClause19065 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_ORDER_in_windowOrderClause19076 = new BitSet(new long[] { 2199023255552L });

  public static final BitSet FOLLOW_BY_in_windowOrderClause19079 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_windowOrderList_in_windowOrderClause19081 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_windowOrderListBody_in_windowOrderList19092 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_COMMA_in_windowOrderList19095 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_windowOrderListBody_in_windowOrderList19098 = new BitSet(new long[] { 514L });

  /**
   * Word 1 is 1572864, bits 83 and 84, the same pair that follows sortKey in orderByListExp, and
   * word 5 is 2^17, bit 337; there is no bit 1, so the rule cannot end right after the sort key.
   */
  public static final BitSet FOLLOW_sortKey_in_windowOrderListBody19111 = new BitSet(new long[] { 0L, 1572864L, 0L, 0L, 0L, 131072L });

  public static final BitSet FOLLOW_ascOption_in_windowOrderListBody19114 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_descOption_in_windowOrderListBody19116 = new BitSet(new long[] { 2L });

  /**
   * ORDER here is followed by bit 55 alone, and after OF the name-start set leads to
   * tableDesignator, which is one qualifiedIdentifier.
   */
  public static final BitSet FOLLOW_ORDER_in_windowOrderListBody19122 = new BitSet(new long[] { 36028797018963968L });

  public static final BitSet FOLLOW_OF_in_windowOrderListBody19125 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_tableDesignator_in_windowOrderListBody19127 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_tableDesignator19138 = new BitSet(new long[] { 2L });

  /**
   * {2L, 0, 0, 0, 0, 131072L}: bit 1 and bit 337, so ASC may end the rule or be followed by bit
   * 337, the bit that the set after sortKey also holds.
   */
  public static final BitSet FOLLOW_ASC_in_ascOption19150 = new BitSet(new long[] { 2L, 0L, 0L, 0L, 0L, 131072L });

  /**
   * Word 1 is 2^22 (bit 86) and word 5 is 2^18 (bit 338): after NULLS exactly two types are
   * allowed, and the set element after it ends the rule.
   */
  public static final BitSet FOLLOW_NULLS_in_ascOption19154 = new BitSet(new long[] { 0L, 4194304L, 0L, 0L, 0L, 262144L });

  public static final BitSet FOLLOW_set_in_ascOption19156 = new BitSet(new long[] { 2L });

  /**
   * descOption repeats ascOption's three sets value for value.
   */
  public static final BitSet FOLLOW_DESC_in_descOption19173 = new BitSet(new long[] { 2L, 0L, 0L, 0L, 0L, 131072L });

  public static final BitSet FOLLOW_NULLS_in_descOption19176 = new BitSet(new long[] { 0L, 4194304L, 0L, 0L, 0L, 262144L });

  public static final BitSet FOLLOW_set_in_descOption19178 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_windowAggregationGroupClause_in_windowsOrderClauseOption19197 = new BitSet(new long[] { 2L });

  /**
   * Word 0 is 2^50 (bit 50), word 1 is 2^38 (bit 102), word 7 is 2 (bit 449) and word 11 is 800
   * (bits 709, 712, 713): six types can follow the set element.
   */
  public static final BitSet FOLLOW_set_in_windowAggregationGroupClause19208 = new BitSet(new long[] { 1125899906842624L, 274877906944L, 0L, 0L, 0L, 0L, 0L, 2L, 0L, 0L, 0L, 800L });

  public static final BitSet FOLLOW_groupStart_in_windowAggregationGroupClause19216 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_groupBetween_in_windowAggregationGroupClause19218 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_groupEnd_in_windowAggregationGroupClause19220 = new BitSet(new long[] { 2L });

  /**
   * Word 7 = 4 gives bit 450 alone; db2Constant in groupStart has the same set, so both lead to
   * the same single next type.
   */
  public static final BitSet FOLLOW_UNBOUNDED_in_groupStart19232 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4L });

  public static final BitSet FOLLOW_PRECEDING_in_groupStart19234 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_db2Constant_in_groupStart19240 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4L });

  public static final BitSet FOLLOW_PRECEDING_in_groupStart19242 = new BitSet(new long[] { 2L });

  /**
   * {0L, 128L}, bit 71 alone, the same value as after NO in rowMovementOption and after CURRENT in
   * groupBound.
   */
  public static final BitSet FOLLOW_CURRENT_in_groupStart19249 = new BitSet(new long[] { 0L, 128L });

  public static final BitSet FOLLOW_ROW_in_groupStart19252 = new BitSet(new long[] { 2L });

  /**
   * The set after the set element of windowAggregationGroupClause with word 0 cleared: bit 50 is
   * dropped, leaving bits 102, 449, 709, 712 and 713 to start a bound.
   */
  public static final BitSet FOLLOW_BETWEEN_in_groupBetween19263 = new BitSet(new long[] { 0L, 274877906944L, 0L, 0L, 0L, 0L, 0L, 2L, 0L, 0L, 0L, 800L });

  /**
   * 2^42 = 4398046511104, bit 42 alone between the two bounds; the same value follows the lower
   * expression in betweenPredicate.
   */
  public static final BitSet FOLLOW_groupBound_in_groupBetween19266 = new BitSet(new long[] { 4398046511104L });

  /**
   * After AND the set equals the one after BETWEEN, so the upper bound opens with the same types
   * as the lower.
   */
  public static final BitSet FOLLOW_AND_in_groupBetween19268 = new BitSet(new long[] { 0L, 274877906944L, 0L, 0L, 0L, 0L, 0L, 2L, 0L, 0L, 0L, 800L });

  public static final BitSet FOLLOW_groupBound_in_groupBetween19271 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_UNBOUNDED_in_groupBound19282 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4L });

  public static final BitSet FOLLOW_PRECEDING_in_groupBound19284 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_db2Constant_in_groupBound19290 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4L });

  public static final BitSet FOLLOW_PRECEDING_in_groupBound19292 = new BitSet(new long[] { 2L });

  /**
   * Word 7 = 8 gives bit 451 where the previous db2Constant field has 4, bit 450; groupBound
   * records db2Constant twice, once with each set, so the bit after the constant is what separates
   * the two cases.
   */
  public static final BitSet FOLLOW_db2Constant_in_groupBound19298 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 8L });

  public static final BitSet FOLLOW_FOLLOWING_in_groupBound19300 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_in_groupBound19306 = new BitSet(new long[] { 0L, 128L });

  public static final BitSet FOLLOW_ROW_in_groupBound19309 = new BitSet(new long[] { 2L });

  /**
   * groupEnd's sets hold only bit 451 after UNBOUNDED and db2Constant, never bit 450, so this rule
   * has none of the bit-450 forms found in groupStart and groupBound.
   */
  public static final BitSet FOLLOW_UNBOUNDED_in_groupEnd19320 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 8L });

  public static final BitSet FOLLOW_FOLLOWING_in_groupEnd19322 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_db2Constant_in_groupEnd19328 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 8L });

  public static final BitSet FOLLOW_FOLLOWING_in_groupEnd19330 = new BitSet(new long[] { 2L });

  /**
   * 2^20 = 1048576, bit 20 alone after scopedRefExpression.
   */
  public static final BitSet FOLLOW_scopedRefExpression_in_dereferenceOperation19350 = new BitSet(new long[] { 1048576L });

  public static final BitSet FOLLOW_ARROW_in_dereferenceOperation19352 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_optName_in_dereferenceOperation19355 = new BitSet(new long[] { 32L });

  /**
   * After LPAREN the plain expression-start set, without the extra bit 6 that lets methodSubBody
   * close at once, so the argument list here cannot be empty.
   */
  public static final BitSet FOLLOW_LPAREN_in_dereferenceOperation19357 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expressionList_in_dereferenceOperation19360 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_dereferenceOperation19362 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_optName19376 = new BitSet(new long[] { 2L });

  /**
   * scopedRefExpression and optName are each one qualifiedIdentifier followed by {2L}.
   */
  public static final BitSet FOLLOW_qualifiedIdentifier_in_scopedRefExpression19387 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_XMLCAST_in_xmlcastSpecification19404 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_LPAREN_in_xmlcastSpecification19407 = new BitSet(new long[] { 313106380393286688L, -4611680245789933564L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expression_in_xmlcastSpecification19411 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_NULL_in_xmlcastSpecification19413 = new BitSet(new long[] { 64L });

  /**
   * 2^30 = 1073741824, bit 30 alone, the same set that follows expressionOrParameterMarker and
   * NULL in castSpecification and expression in subTypeTreatment.
   */
  public static final BitSet FOLLOW_RPAREN_in_xmlcastSpecification19416 = new BitSet(new long[] { 1073741824L });

  /**
   * Differs from the name-start set only in words 0 and 2 (2612122968246976512 and 143426131329008
   * here); the same data-type start value follows AS in castSpecification and subTypeTreatment and
   * COMMA in dataTypeList.
   */
  public static final BitSet FOLLOW_AS_in_xmlcastSpecification19419 = new BitSet(new long[] { 2612122968246976512L, -9223372036854710268L, 143426131329008L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_db2DataType_in_xmlcastSpecification19421 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_labeledDuration_in_labeledDurationTree19437 = new BitSet(new long[] { 2L });

  /**
   * Word 2 is 144106391982833664 = 2^57 − 2^43, the fourteen bits 2^43 through 2^56 of that word,
   * so bits 171 to 184; any one may follow, and the set element after it ends the rule.
   */
  public static final BitSet FOLLOW_labeledDurationExpression_in_labeledDuration19456 = new BitSet(new long[] { 0L, 0L, 144106391982833664L });

  public static final BitSet FOLLOW_set_in_labeledDuration19458 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_function_in_labeledDurationExpression19501 = new BitSet(new long[] { 2L });

  /**
   * Differs from the expression-start set in words 0, 1, 2, 6, 7, 9 and 10, with words 6 and 10
   * zero here, so the token types allowed after this LPAREN are not those allowed at the start of
   * a general expression.
   */
  public static final BitSet FOLLOW_LPAREN_in_labeledDurationExpression19509 = new BitSet(new long[] { 313106380393283616L, -4611686018225995772L, 48319621036187632L, 8623489024L, 8798307614720L, 72058693549557760L, 0L, -7696581394448L, -3985729650689L, 159433098425919L, 0L, 2016L });

  /**
   * labeledDurationExpression appears inside itself here, so the {64L} after the inner occurrence
   * must be matched before the outer one can finish.
   */
  public static final BitSet FOLLOW_labeledDurationExpression_in_labeledDurationExpression19511 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_labeledDurationExpression19514 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_db2Constant_in_labeledDurationExpression19528 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedColumnName_in_labeledDurationExpression19534 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_db2Variable_in_labeledDurationExpression19540 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CAST_in_castSpecification19559 = new BitSet(new long[] { 32L });

  /**
   * The NULL-allowing expression start after LPAREN pairs with the FOLLOW_NULL field below, both
   * leading to bit 30.
   */
  public static final BitSet FOLLOW_LPAREN_in_castSpecification19563 = new BitSet(new long[] { 313106380393286688L, -4611680245789933564L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expressionOrParameterMarker_in_castSpecification19568 = new BitSet(new long[] { 1073741824L });

  public static final BitSet FOLLOW_NULL_in_castSpecification19570 = new BitSet(new long[] { 1073741824L });

  public static final BitSet FOLLOW_AS_in_castSpecification19573 = new BitSet(new long[] { 2612122968246976512L, -9223372036854710268L, 143426131329008L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  /**
   * {64L, 2048L}: bit 6 or bit 75 (2^11 in word 1) after the data type, and no bit 1, so the cast
   * cannot end here.
   */
  public static final BitSet FOLLOW_db2DataType_in_castSpecification19575 = new BitSet(new long[] { 64L, 2048L });

  public static final BitSet FOLLOW_SCOPE_in_castSpecification19579 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_typedTableOrViewName_in_castSpecification19582 = new BitSet(new long[] { 64L });

  /**
   * After the closing RPAREN the rule ends; the SCOPE branch and the plain branch both reach this
   * same field.
   */
  public static final BitSet FOLLOW_RPAREN_in_castSpecification19587 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_typedTableOrViewName19600 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_expression_in_expressionOrParameterMarker19611 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_TREAT_in_subTypeTreatment19626 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_LPAREN_in_subTypeTreatment19630 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  /**
   * The operand takes the plain expression start, without the bit-78 extra of castSpecification,
   * and is followed by bit 30 alone.
   */
  public static final BitSet FOLLOW_expression_in_subTypeTreatment19633 = new BitSet(new long[] { 1073741824L });

  public static final BitSet FOLLOW_AS_in_subTypeTreatment19636 = new BitSet(new long[] { 2612122968246976512L, -9223372036854710268L, 143426131329008L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_db2DataType_in_subTypeTreatment19638 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_subTypeTreatment19640 = new BitSet(new long[] { 2L });

  /**
   * Word 1 is 35184372088832 = 2^45 above the plain expression-start value, adding bit 109, the
   * bit that the set after searchedWhenClauseBody holds beside bit 1.
   */
  public static final BitSet FOLLOW_CASE_in_caseExpression19657 = new BitSet(new long[] { 313106380393286688L, -4611645061417861116L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  /**
   * 26388279066624 = 2^44 + 2^43 in word 1, bits 108 and 107, with the same set after
   * simpleWhenClause; neither has bit 1, so the expression cannot end straight after its WHEN
   * clauses.
   */
  public static final BitSet FOLLOW_searchedWhenClause_in_caseExpression19661 = new BitSet(new long[] { 0L, 26388279066624L });

  public static final BitSet FOLLOW_simpleWhenClause_in_caseExpression19663 = new BitSet(new long[] { 0L, 26388279066624L });

  /**
   * Two ELSE fields exist, one followed by {0L, 16384L} (bit 78 alone) and one by the
   * expression-start set; their numeric suffixes keep the names distinct.
   */
  public static final BitSet FOLLOW_ELSE_in_caseExpression19668 = new BitSet(new long[] { 0L, 16384L });

  /**
   * 2^44 in word 1, bit 108 alone, the same as after resultExpression, so both ELSE forms meet at
   * one next type before END.
   */
  public static final BitSet FOLLOW_NULL_in_caseExpression19670 = new BitSet(new long[] { 0L, 17592186044416L });

  public static final BitSet FOLLOW_ELSE_in_caseExpression19674 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_resultExpression_in_caseExpression19676 = new BitSet(new long[] { 0L, 17592186044416L });

  public static final BitSet FOLLOW_END_in_caseExpression19681 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_searchedWhenClauseBody_in_searchedWhenClause19692 = new BitSet(new long[] { 2L, 35184372088832L });

  public static final BitSet FOLLOW_WHEN_in_searchedWhenClauseBody19706 = new BitSet(new long[] { 313106386835737632L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  /**
   * 2^46 in word 1, bit 110 alone after the WHEN condition, identical to the set after expression
   * in simpleWhenClauseBody.
   */
  public static final BitSet FOLLOW_searchCondition_in_searchedWhenClauseBody19709 = new BitSet(new long[] { 0L, 70368744177664L });

  public static final BitSet FOLLOW_THEN_in_searchedWhenClauseBody19711 = new BitSet(new long[] { 313106380393286690L, -4611680245789933564L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_resultExpression_in_searchedWhenClauseBody19714 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_NULL_in_searchedWhenClauseBody19716 = new BitSet(new long[] { 2L });

  /**
   * {0L, 2^45}: bit 109 without bit 1, so this leading expression must be followed by bit 109; the
   * set after simpleWhenClauseBody is bit 109 plus bit 1, so after a body the clause may end or
   * take bit 109 again.
   */
  public static final BitSet FOLLOW_expression_in_simpleWhenClause19730 = new BitSet(new long[] { 0L, 35184372088832L });

  public static final BitSet FOLLOW_simpleWhenClauseBody_in_simpleWhenClause19732 = new BitSet(new long[] { 2L, 35184372088832L });

  public static final BitSet FOLLOW_WHEN_in_simpleWhenClauseBody19746 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expression_in_simpleWhenClauseBody19749 = new BitSet(new long[] { 0L, 70368744177664L });

  public static final BitSet FOLLOW_THEN_in_simpleWhenClauseBody19751 = new BitSet(new long[] { 313106380393286690L, -4611680245789933564L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_resultExpression_in_simpleWhenClauseBody19754 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_NULL_in_simpleWhenClauseBody19756 = new BitSet(new long[] { 2L });

  /**
   * resultExpression is one expression followed by {2L}.
   */
  public static final BitSet FOLLOW_expression_in_resultExpression19770 = new BitSet(new long[] { 2L });

  /**
   * predicate records nine alternatives; basicPredicate and betweenPredicate through
   * validatedPredicate reappear as synpred28 to synpred35, and existsPredicate is the one of the
   * nine without such a field.
   */
  public static final BitSet FOLLOW_basicPredicate_in_predicate19791 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_existsPredicate_in_predicate19796 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_betweenPredicate_in_predicate19807 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_quantifiedPredicate_in_predicate19818 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_inPredicate_in_predicate19829 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_nullPredicate_in_predicate19841 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_likePredicate_in_predicate19854 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_typePredicate_in_predicate19867 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_validatedPredicate_in_predicate19880 = new BitSet(new long[] { 2L });

  /**
   * 2^62 = 4611686018427387904, bit 62 alone, the same as after expression in nullPredicate.
   */
  public static final BitSet FOLLOW_qualifiedColumnName_in_validatedPredicate19894 = new BitSet(new long[] { 4611686018427387904L });

  /**
   * Word 2 is 2^42, bit 170 alone.
   */
  public static final BitSet FOLLOW_IS_in_validatedPredicate19896 = new BitSet(new long[] { 0L, 0L, 4398046511104L });

  public static final BitSet FOLLOW_VALIDATED_in_validatedPredicate19899 = new BitSet(new long[] { 2L });

  /**
   * 4647714817593835520 = 2^62 + 2^55 + 2^31, bits 62, 55 and 31; the two IS fields after it share
   * 36028799166447616 = 2^55 + 2^31.
   */
  public static final BitSet FOLLOW_expression_in_typePredicate19909 = new BitSet(new long[] { 4647714817593835520L });

  public static final BitSet FOLLOW_IS_in_typePredicate19914 = new BitSet(new long[] { 36028799166447616L });

  public static final BitSet FOLLOW_NOT_in_typePredicate19917 = new BitSet(new long[] { 36028797018963968L });

  public static final BitSet FOLLOW_OF_in_typePredicate19920 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_IS_in_typePredicate19926 = new BitSet(new long[] { 36028799166447616L });

  public static final BitSet FOLLOW_NOT_in_typePredicate19931 = new BitSet(new long[] { 36028797018963968L });

  /**
   * One-bit sets follow OF, DYNAMIC and TYPE in turn: bits 168 (2^40 in word 2), 169 (2^41) and 5,
   * whereas the OF of the first IS form goes straight to {32L}.
   */
  public static final BitSet FOLLOW_OF_in_typePredicate19934 = new BitSet(new long[] { 0L, 0L, 1099511627776L });

  public static final BitSet FOLLOW_DYNAMIC_in_typePredicate19937 = new BitSet(new long[] { 0L, 0L, 2199023255552L });

  public static final BitSet FOLLOW_TYPE_in_typePredicate19939 = new BitSet(new long[] { 32L });

  /**
   * Word 1 is 64 above the name-start value, adding bit 70; the same value follows COMMA in
   * udefTypeList and VIEW in viewMiscBody.
   */
  public static final BitSet FOLLOW_LPAREN_in_typePredicate19943 = new BitSet(new long[] { 306279959033282560L, -9223372036854710204L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_typeNameList_in_typePredicate19946 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_typePredicate19948 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_udefTypeList_in_typeNameList19963 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_expression_in_nullPredicate19983 = new BitSet(new long[] { 4611686018427387904L });

  /**
   * {2147483648L, 16384L}: bit 31 or bit 78 after IS; NOT, followed by {0L, 16384L}, narrows this
   * to bit 78, so that bit is needed either way.
   */
  public static final BitSet FOLLOW_IS_in_nullPredicate19985 = new BitSet(new long[] { 2147483648L, 16384L });

  public static final BitSet FOLLOW_NOT_in_nullPredicate19988 = new BitSet(new long[] { 0L, 16384L });

  public static final BitSet FOLLOW_NULL_in_nullPredicate19992 = new BitSet(new long[] { 2L });

  /**
   * Bit 31 and 2^36 in word 1, bit 100; after NOT only bit 100 remains, the same shape as the IS
   * and NOT sets of nullPredicate.
   */
  public static final BitSet FOLLOW_matchExpression_in_likePredicate20004 = new BitSet(new long[] { 2147483648L, 68719476736L });

  public static final BitSet FOLLOW_NOT_in_likePredicate20007 = new BitSet(new long[] { 0L, 68719476736L });

  public static final BitSet FOLLOW_LIKE_in_likePredicate20011 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  /**
   * {2L, 2^37}: bit 1 plus bit 101, so the rule may end after the pattern or continue with bit
   * 101.
   */
  public static final BitSet FOLLOW_patternExpression_in_likePredicate20014 = new BitSet(new long[] { 2L, 137438953472L });

  public static final BitSet FOLLOW_likePredicateEscapeCaluse_in_likePredicate20017 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_ESCAPE_in_likePredicateEscapeCaluse20030 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_escapeExpression_in_likePredicateEscapeCaluse20033 = new BitSet(new long[] { 2L });

  /**
   * matchExpression, patternExpression and escapeExpression each hold one expression followed by
   * {2L}.
   */
  public static final BitSet FOLLOW_expression_in_matchExpression20044 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_expression_in_patternExpression20058 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_expression_in_escapeExpression20071 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_LPAREN_in_quantifiedPredicate20112 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expressionList_in_quantifiedPredicate20115 = new BitSet(new long[] { 64L });

  /**
   * {8192L}, bit 13 alone after the parenthesized list; the next field is EQ.
   */
  public static final BitSet FOLLOW_RPAREN_in_quantifiedPredicate20117 = new BitSet(new long[] { 8192L });

  /**
   * 25769803776 = 2^34 + 2^33 in word 1, bits 98 and 97; the set element after it is followed by
   * {32L}.
   */
  public static final BitSet FOLLOW_EQ_in_quantifiedPredicate20121 = new BitSet(new long[] { 0L, 25769803776L });

  public static final BitSet FOLLOW_set_in_quantifiedPredicate20126 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_fullSelectWithParen_in_quantifiedPredicate20134 = new BitSet(new long[] { 2L });

  /**
   * 516096 = 2^13 + 2^14 + 2^15 + 2^16 + 2^17 + 2^18, bits 13 to 18: six types can follow a single
   * expression, against only bit 13 after the parenthesized list.
   */
  public static final BitSet FOLLOW_expression_in_quantifiedPredicate20141 = new BitSet(new long[] { 516096L });

  /**
   * Bit 34 in word 0 beside bits 97 and 98 in word 1; against the set after EQ in the list form,
   * bit 34 is the extra.
   */
  public static final BitSet FOLLOW_set_in_quantifiedPredicate20143 = new BitSet(new long[] { 17179869184L, 25769803776L });

  public static final BitSet FOLLOW_set_in_quantifiedPredicate20159 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_fullSelectWithParen_in_quantifiedPredicate20168 = new BitSet(new long[] { 2L });

  /**
   * Same six-bit set as after the expression in quantifiedPredicate, but here the set element is
   * followed by the expression-start set rather than {32L}, which is where the two rules part.
   */
  public static final BitSet FOLLOW_expression_in_basicPredicate20182 = new BitSet(new long[] { 516096L });

  public static final BitSet FOLLOW_set_in_basicPredicate20184 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expression_in_basicPredicate20199 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_EXISTS_in_existsPredicate20213 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_fullSelectWithParen_in_existsPredicate20216 = new BitSet(new long[] { 2L });

  /**
   * 1125902054326272 = 2^50 + 2^31: bit 31 or bit 50 after the first expression, and after NOT
   * only 2^50 is left, so bit 50 is needed whether or not bit 31 came first.
   */
  public static final BitSet FOLLOW_expression_in_betweenPredicate20229 = new BitSet(new long[] { 1125902054326272L });

  public static final BitSet FOLLOW_NOT_in_betweenPredicate20232 = new BitSet(new long[] { 1125899906842624L });

  public static final BitSet FOLLOW_BETWEEN_in_betweenPredicate20236 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expression_in_betweenPredicate20239 = new BitSet(new long[] { 4398046511104L });

  public static final BitSet FOLLOW_AND_in_betweenPredicate20241 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expression_in_betweenPredicate20244 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_inPredicateTree_in_inPredicate20266 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_LPAREN_in_inPredicate20274 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expressionList_in_inPredicate20277 = new BitSet(new long[] { 64L });

  /**
   * Bit 31 and 2^35 in word 1, bit 99; NOT then leaves only bit 99, the same pattern as after the
   * expression in inPredicateTree.
   */
  public static final BitSet FOLLOW_RPAREN_in_inPredicate20279 = new BitSet(new long[] { 2147483648L, 34359738368L });

  public static final BitSet FOLLOW_NOT_in_inPredicate20284 = new BitSet(new long[] { 0L, 34359738368L });

  public static final BitSet FOLLOW_IN_in_inPredicate20288 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_fullSelectWithParen_in_inPredicate20293 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_fullSelectWithParen_in_subInPredicate20314 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_LPAREN_in_subInPredicate20335 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expressionList_in_subInPredicate20338 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_subInPredicate20340 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_expression_in_subInPredicate20347 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_expression_in_inPredicateTree20358 = new BitSet(new long[] { 2147483648L, 34359738368L });

  public static final BitSet FOLLOW_NOT_in_inPredicateTree20361 = new BitSet(new long[] { 0L, 34359738368L });

  /**
   * After IN the plain expression-start set; subInPredicate then records three shapes,
   * fullSelectWithParen, a parenthesized expressionList and a bare expression, each ending with
   * {2L}, and synpred38 and synpred39 repeat the first two.
   */
  public static final BitSet FOLLOW_IN_in_inPredicateTree20365 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_subInPredicate_in_inPredicateTree20368 = new BitSet(new long[] { 2L });

  /**
   * checkOption records three forms, each ending with CHECK then OPTION (sets 2^47, bit 47, then
   * 2^48, bit 48); after WITH the sets are 2^47, 2^56 and 2^57, the only point where the forms
   * differ.
   */
  public static final BitSet FOLLOW_WITH_in_checkOption20407 = new BitSet(new long[] { 140737488355328L });

  public static final BitSet FOLLOW_CHECK_in_checkOption20409 = new BitSet(new long[] { 281474976710656L });

  public static final BitSet FOLLOW_OPTION_in_checkOption20411 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_WITH_in_checkOption20422 = new BitSet(new long[] { 72057594037927936L });

  public static final BitSet FOLLOW_CASCADED_in_checkOption20424 = new BitSet(new long[] { 140737488355328L });

  public static final BitSet FOLLOW_CHECK_in_checkOption20426 = new BitSet(new long[] { 281474976710656L });

  public static final BitSet FOLLOW_OPTION_in_checkOption20428 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_WITH_in_checkOption20443 = new BitSet(new long[] { 144115188075855872L });

  public static final BitSet FOLLOW_LOCAL_in_checkOption20445 = new BitSet(new long[] { 140737488355328L });

  public static final BitSet FOLLOW_CHECK_in_checkOption20447 = new BitSet(new long[] { 281474976710656L });

  public static final BitSet FOLLOW_OPTION_in_checkOption20449 = new BitSet(new long[] { 2L });

  /**
   * {0L, 512L}, bit 73 after WITH in the first form against {0L, 128L}, bit 71, in the second;
   * both then reach {0L, 256L}, bit 72, after ROW.
   */
  public static final BitSet FOLLOW_WITH_in_rowMovementOption20471 = new BitSet(new long[] { 0L, 512L });

  public static final BitSet FOLLOW_NO_in_rowMovementOption20473 = new BitSet(new long[] { 0L, 128L });

  public static final BitSet FOLLOW_ROW_in_rowMovementOption20475 = new BitSet(new long[] { 0L, 256L });

  public static final BitSet FOLLOW_MOVEMENT_in_rowMovementOption20477 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_WITH_in_rowMovementOption20492 = new BitSet(new long[] { 0L, 128L });

  public static final BitSet FOLLOW_ROW_in_rowMovementOption20494 = new BitSet(new long[] { 0L, 256L });

  public static final BitSet FOLLOW_MOVEMENT_in_rowMovementOption20496 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_unQualifiedColumnNameList_in_viewColumnList20514 = new BitSet(new long[] { 2L });

  /**
   * Both column-name list rules use {514L} after each name and the name-start set after COMMA;
   * that set lacks bit 1, so a comma must be followed by a name.
   */
  public static final BitSet FOLLOW_unQualifiedColumnName_in_unQualifiedColumnNameList20537 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_COMMA_in_unQualifiedColumnNameList20540 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_unQualifiedColumnName_in_unQualifiedColumnNameList20543 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_qualifiedColumnName_in_qualifiedColumnNameList20556 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_COMMA_in_qualifiedColumnNameList20559 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_qualifiedColumnName_in_qualifiedColumnNameList20562 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_unQualifiedIdentifier_in_unQualifiedColumnName20575 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_aliasObjectBody_in_aliasObject20588 = new BitSet(new long[] { 2L });

  /**
   * {258L} = 256 + 2, bits 8 and 1: after an alias identifier the body may end or take bit 8; the
   * same pair follows identifiers in db2Object and db2ObjectWithoutTokens.
   */
  public static final BitSet FOLLOW_aliasIdentifier_in_aliasObjectBody20608 = new BitSet(new long[] { 258L });

  /**
   * The alias-start set also used after ALIAS; against the name-start set after DOT in db2Object
   * it differs in words 0, 1, 3 and 4, and in words 1, 3 and 4 it adds bits 82, 250 (2^58 in word
   * 3) and 261 (2^5 in word 4).
   */
  public static final BitSet FOLLOW_DOT_in_aliasObjectBody20611 = new BitSet(new long[] { 306279994466762752L, -9223372036854448124L, 143417547948032L, 288230384741646336L, 8796093022240L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_aliasIdentifier_in_aliasObjectBody20614 = new BitSet(new long[] { 258L });

  public static final BitSet FOLLOW_identifier_in_aliasIdentifier20627 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_tokensUsedAsIdentifierForAlias_in_aliasIdentifier20632 = new BitSet(new long[] { 2L });

  /**
   * qualifiedColumnName is one qualifiedIdentifier, which is one db2Object, so column names take
   * the same dotted form as other names.
   */
  public static final BitSet FOLLOW_qualifiedIdentifier_in_qualifiedColumnName20647 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_identifier_in_unQualifiedIdentifier20659 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_qualifiedIdentifierList20670 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_COMMA_in_qualifiedIdentifierList20673 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_qualifiedIdentifierList20676 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_db2Object_in_qualifiedIdentifier20690 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_db2ObjectWithoutTokens_in_qualifiedIdentifierWithoutTokens20709 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_IDENTIFIER_in_db2ObjectWithoutTokens20729 = new BitSet(new long[] { 258L });

  /**
   * Word 11 = 128 gives bit 711 alone after DOT; the next field is IDENTIFIER, whose set returns
   * to {258L}.
   */
  public static final BitSet FOLLOW_DOT_in_db2ObjectWithoutTokens20733 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 128L });

  public static final BitSet FOLLOW_IDENTIFIER_in_db2ObjectWithoutTokens20737 = new BitSet(new long[] { 258L });

  public static final BitSet FOLLOW_identifier_in_db2Object20752 = new BitSet(new long[] { 258L });

  public static final BitSet FOLLOW_DOT_in_db2Object20756 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_identifier_in_db2Object20760 = new BitSet(new long[] { 258L });

  public static final BitSet FOLLOW_IDENTIFIER_in_identifier20774 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_tokensUsedAsIdentifierForNames_in_identifier20779 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_DOUBLE_QUOTED_UNICODE_in_identifier20784 = new BitSet(new long[] { 2L });

  /**
   * The set rules for names and for aliases each have one set element followed by {2L}, and the
   * suffix 0 is enough to keep their two names distinct.
   */
  public static final BitSet FOLLOW_set_in_tokensUsedAsIdentifierForNames0 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_set_in_tokensUsedAsIdentifierForAlias0 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_numericConstant_in_db2Constant21000 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_stringConstantSingleQuoted_in_db2Constant21005 = new BitSet(new long[] { 2L });

  /**
   * {514L} after each integer and bit 709 alone (32 in word 11) after COMMA, the same lone bit
   * that follows SQLCODE ahead of integerConstantList.
   */
  public static final BitSet FOLLOW_integer_in_integerConstantList21025 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_COMMA_in_integerConstantList21028 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 32L });

  public static final BitSet FOLLOW_integer_in_integerConstantList21031 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_DOUBLE_QUOTED_UNICODE_in_doubleQuotedString21044 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_SINGLE_QUOTED_UNICODE_in_stringConstantSingleQuoted21055 = new BitSet(new long[] { 2L });

  /**
   * numericConstant records integer and decimalConstant, each a one-token rule ending with {2L}.
   */
  public static final BitSet FOLLOW_integer_in_numericConstant21066 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_decimalConstant_in_numericConstant21071 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_DECTOKEN_in_decimalConstant21087 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_INTTOKEN_in_integer21099 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_typeViewName21110 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_oidColumnName21122 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_typedViewTableOrViewName21134 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_superViewName21145 = new BitSet(new long[] { 2L });

  /**
   * qualifiedTableName has two alternatives, a qualifiedIdentifier or SYSIBM_SYSDUMMY1, while
   * typeViewName, oidColumnName, typedViewTableOrViewName and superViewName each have only the
   * first kind.
   */
  public static final BitSet FOLLOW_qualifiedIdentifier_in_qualifiedTableName21156 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_SYSIBM_SYSDUMMY1_in_qualifiedTableName21161 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_db2SpecialRegistersBody_in_db2SpecialRegisters21174 = new BitSet(new long[] { 2L });

  /**
   * db2SpecialRegistersBody has a separate CURRENT field per alternative, told apart by the
   * numeric suffix. Here word 1 is 2^39, bit 103; the CLIENT form that follows uses 2^41 in word
   * 1, bit 105.
   */
  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21198 = new BitSet(new long[] { 0L, 549755813888L });

  public static final BitSet FOLLOW_CLIENT_ACCTNG_in_db2SpecialRegistersBody21200 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CLIENT_in_db2SpecialRegistersBody21203 = new BitSet(new long[] { 0L, 2199023255552L });

  public static final BitSet FOLLOW_ACCTNG_in_db2SpecialRegistersBody21205 = new BitSet(new long[] { 2L });

  /**
   * The CURRENT fields ahead of DATE, TIME and TIMESTAMP hold 2^28, 2^29 and 2^30 in word 2, bits
   * 156, 157 and 158; each of those registers also has a one-token CURRENT_ form ending with {2L}.
   */
  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21213 = new BitSet(new long[] { 0L, 0L, 268435456L });

  public static final BitSet FOLLOW_DATE_in_db2SpecialRegistersBody21215 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_DATE_in_db2SpecialRegistersBody21218 = new BitSet(new long[] { 2L });

  /**
   * Word 9 = 2^37, bit 613; the CLIENT field right after has word 9 = Long.MIN_VALUE, bit 9×64 +
   * 63 = 639.
   */
  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21225 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 137438953472L });

  public static final BitSet FOLLOW_CLIENT_APPLNAME_in_db2SpecialRegistersBody21227 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CLIENT_in_db2SpecialRegistersBody21231 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -9223372036854775808L });

  public static final BitSet FOLLOW_APPLNAME_in_db2SpecialRegistersBody21233 = new BitSet(new long[] { 2L });

  /**
   * From here the sets after CURRENT mostly hold one bit of word 9, running upward: 614 here, 615
   * before CLIENT_WRKSTNNAME, 616 before DBPARTITIONNUM and so on.
   */
  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21240 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 274877906944L });

  public static final BitSet FOLLOW_CLIENT_USERID_in_db2SpecialRegistersBody21242 = new BitSet(new long[] { 2L });

  /**
   * Only word 10 is set, to 1, bit 640; the next CLIENT form uses word 10 = 2, bit 641.
   */
  public static final BitSet FOLLOW_CLIENT_in_db2SpecialRegistersBody21246 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 1L });

  public static final BitSet FOLLOW_USERID_in_db2SpecialRegistersBody21248 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21255 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 549755813888L });

  public static final BitSet FOLLOW_CLIENT_WRKSTNNAME_in_db2SpecialRegistersBody21257 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CLIENT_in_db2SpecialRegistersBody21261 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 2L });

  public static final BitSet FOLLOW_WRKSTNNAME_in_db2SpecialRegistersBody21263 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21269 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 1099511627776L });

  public static final BitSet FOLLOW_DBPARTITIONNUM_in_db2SpecialRegistersBody21271 = new BitSet(new long[] { 2L });

  /**
   * Word 3 = 2^30, bit 222, after CURRENT; DEFAULT then leads to word 9 = 2^41 (bit 617) and
   * TRANSFORM to 2^40 in word 0 (bit 40), three one-bit steps in a row.
   */
  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21277 = new BitSet(new long[] { 0L, 0L, 0L, 1073741824L });

  public static final BitSet FOLLOW_DEFAULT_in_db2SpecialRegistersBody21279 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 2199023255552L });

  public static final BitSet FOLLOW_TRANSFORM_in_db2SpecialRegistersBody21281 = new BitSet(new long[] { 1099511627776L });

  public static final BitSet FOLLOW_GROUP_in_db2SpecialRegistersBody21283 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21288 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4398046511104L });

  public static final BitSet FOLLOW_DEGREE_in_db2SpecialRegistersBody21290 = new BitSet(new long[] { 2L });

  /**
   * The two CURRENT fields before EXPLAIN share word 9 = 2^43 (bit 619), so these alternatives
   * part only at the token after EXPLAIN: bit 58 before MODE or bit 620 before SNAPSHOT.
   */
  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21296 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 8796093022208L });

  public static final BitSet FOLLOW_EXPLAIN_in_db2SpecialRegistersBody21298 = new BitSet(new long[] { 288230376151711744L });

  public static final BitSet FOLLOW_MODE_in_db2SpecialRegistersBody21300 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21305 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 8796093022208L });

  public static final BitSet FOLLOW_EXPLAIN_in_db2SpecialRegistersBody21307 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 17592186044416L });

  public static final BitSet FOLLOW_SNAPSHOT_in_db2SpecialRegistersBody21309 = new BitSet(new long[] { 2L });

  /**
   * After CURRENT word 1 is 2^56, bit 120, and after FEDERATED word 9 is 2^45, bit 621.
   */
  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21314 = new BitSet(new long[] { 0L, 72057594037927936L });

  public static final BitSet FOLLOW_FEDERATED_in_db2SpecialRegistersBody21316 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 35184372088832L });

  public static final BitSet FOLLOW_ASYNCHRONY_in_db2SpecialRegistersBody21318 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21323 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 70368744177664L });

  public static final BitSet FOLLOW_IMPLICIT_in_db2SpecialRegistersBody21325 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 140737488355328L });

  public static final BitSet FOLLOW_XMLPARSE_in_db2SpecialRegistersBody21327 = new BitSet(new long[] { 281474976710656L });

  public static final BitSet FOLLOW_OPTION_in_db2SpecialRegistersBody21329 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21334 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 281474976710656L });

  public static final BitSet FOLLOW_ISOLATION_in_db2SpecialRegistersBody21336 = new BitSet(new long[] { 2L });

  /**
   * Word 4 = 2^24, bit 280, after CURRENT; LOCK then leads to word 9 = 2^49, bit 625.
   */
  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21341 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 16777216L });

  public static final BitSet FOLLOW_LOCK_in_db2SpecialRegistersBody21343 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 562949953421312L });

  public static final BitSet FOLLOW_TIMEOUT_in_db2SpecialRegistersBody21345 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21350 = new BitSet(new long[] { 0L, 0L, 4611686018427387904L });

  /**
   * Word 0 = 2^45 (bit 45) and word 9 = 2^50 (bit 626); after TABLE only bit 626 remains, so the
   * form continues the same way with or without TABLE.
   */
  public static final BitSet FOLLOW_MAINTAINED_in_db2SpecialRegistersBody21352 = new BitSet(new long[] { 35184372088832L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 1125899906842624L });

  public static final BitSet FOLLOW_TABLE_in_db2SpecialRegistersBody21354 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 1125899906842624L });

  /**
   * {2L, 0L, 2^34}: bit 1 and bit 162 (2^34 in word 2), so TYPES may end the register or continue
   * with bit 162; the same set ends several systemType forms.
   */
  public static final BitSet FOLLOW_TYPES_in_db2SpecialRegistersBody21357 = new BitSet(new long[] { 2L, 0L, 17179869184L });

  public static final BitSet FOLLOW_FOR_in_db2SpecialRegistersBody21360 = new BitSet(new long[] { 0L, 0L, 0L, 4L });

  public static final BitSet FOLLOW_OPTIMIZATION_in_db2SpecialRegistersBody21362 = new BitSet(new long[] { 2L });

  /**
   * The CURRENT fields before OPTIMIZATION and before QUERY hold word 3 = 4 (bit 194) and word 3 =
   * 2 (bit 193).
   */
  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21369 = new BitSet(new long[] { 0L, 0L, 0L, 4L });

  public static final BitSet FOLLOW_OPTIMIZATION_in_db2SpecialRegistersBody21371 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 2251799813685248L });

  public static final BitSet FOLLOW_PROFILE_in_db2SpecialRegistersBody21373 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21379 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4503599627370496L });

  public static final BitSet FOLLOW_PACKAGE_in_db2SpecialRegistersBody21381 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 9007199254740992L });

  public static final BitSet FOLLOW_PATH_in_db2SpecialRegistersBody21383 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21389 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 9007199254740992L });

  public static final BitSet FOLLOW_PATH_in_db2SpecialRegistersBody21391 = new BitSet(new long[] { 2L });

  /**
   * Several registers have both a CURRENT-plus-word form and a one-token form such as
   * CURRENT_PATH, CURRENT_SCHEMA, CURRENT_SERVER, CURRENT_TIME, CURRENT_TIMESTAMP,
   * CURRENT_TIMEZONE or CURRENT_USER, each of which ends with {2L}.
   */
  public static final BitSet FOLLOW_CURRENT_PATH_in_db2SpecialRegistersBody21395 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21401 = new BitSet(new long[] { 0L, 0L, 0L, 2L });

  public static final BitSet FOLLOW_QUERY_in_db2SpecialRegistersBody21403 = new BitSet(new long[] { 0L, 0L, 0L, 4L });

  public static final BitSet FOLLOW_OPTIMIZATION_in_db2SpecialRegistersBody21405 = new BitSet(new long[] { 2L });

  /**
   * Word 2 = 2^60, bit 188, after CURRENT; REFRESH leads to word 9 = 2^54, bit 630.
   */
  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21411 = new BitSet(new long[] { 0L, 0L, 1152921504606846976L });

  public static final BitSet FOLLOW_REFRESH_in_db2SpecialRegistersBody21413 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 18014398509481984L });

  public static final BitSet FOLLOW_AGE_in_db2SpecialRegistersBody21415 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21421 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 36028797018963968L });

  public static final BitSet FOLLOW_SCHEMA_in_db2SpecialRegistersBody21423 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_SCHEMA_in_db2SpecialRegistersBody21427 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21434 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 72057594037927936L });

  public static final BitSet FOLLOW_SERVER_in_db2SpecialRegistersBody21436 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_SERVER_in_db2SpecialRegistersBody21440 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21447 = new BitSet(new long[] { 0L, 0L, 536870912L });

  public static final BitSet FOLLOW_TIME_in_db2SpecialRegistersBody21449 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_TIME_in_db2SpecialRegistersBody21453 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21460 = new BitSet(new long[] { 0L, 0L, 1073741824L });

  public static final BitSet FOLLOW_TIMESTAMP_in_db2SpecialRegistersBody21462 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_TIMESTAMP_in_db2SpecialRegistersBody21465 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21473 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 288230376151711744L });

  public static final BitSet FOLLOW_TIMEZONE_in_db2SpecialRegistersBody21475 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_TIMEZONE_in_db2SpecialRegistersBody21479 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_in_db2SpecialRegistersBody21486 = new BitSet(new long[] { 0L, 4L });

  public static final BitSet FOLLOW_USER_in_db2SpecialRegistersBody21488 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_CURRENT_USER_in_db2SpecialRegistersBody21491 = new BitSet(new long[] { 2L });

  /**
   * SESSION_USER, SYSTEM_USER and USER end the rule with {2L} and have no CURRENT field before
   * them.
   */
  public static final BitSet FOLLOW_SESSION_USER_in_db2SpecialRegistersBody21498 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_SYSTEM_USER_in_db2SpecialRegistersBody21505 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_USER_in_db2SpecialRegistersBody21510 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_VARIABLE_in_db2Variable21525 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_db2MethodBody_in_db2MethodInvocation21537 = new BitSet(new long[] { 2L });

  /**
   * {34L} = 32 + 2, bits 5 and 1: after subjectExpression the method body may stop or continue
   * with bit 5.
   */
  public static final BitSet FOLLOW_subjectExpression_in_db2MethodBody21559 = new BitSet(new long[] { 34L });

  public static final BitSet FOLLOW_methodSubBody_in_db2MethodBody21561 = new BitSet(new long[] { 2L });

  /**
   * Word 0 is 64 above the plain expression-start value, and bit 6 is clear there, so bit 6, the
   * lone bit of the set after expressionList in this rule, is added and the argument list may be
   * empty; uDefFunc opens its list with the same value.
   */
  public static final BitSet FOLLOW_LPAREN_in_methodSubBody21577 = new BitSet(new long[] { 313106380393286752L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expressionList_in_methodSubBody21579 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_methodSubBody21582 = new BitSet(new long[] { 2L });

  /**
   * The identifier and subTypeTreatment are each followed by {256L}, bit 8; the first DOT field is
   * followed by bit 8 again and the second by the name-start set, so two bit-8 tokens come in a
   * row.
   */
  public static final BitSet FOLLOW_unQualifiedIdentifier_in_subjectExpression21603 = new BitSet(new long[] { 256L });

  public static final BitSet FOLLOW_subTypeTreatment_in_subjectExpression21605 = new BitSet(new long[] { 256L });

  public static final BitSet FOLLOW_DOT_in_subjectExpression21609 = new BitSet(new long[] { 256L });

  public static final BitSet FOLLOW_DOT_in_subjectExpression21612 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_unQualifiedIdentifier_in_subjectExpression21615 = new BitSet(new long[] { 258L });

  /**
   * After the name only bit 5 may come; qualifiedIdentifierWithoutTokens goes through
   * db2ObjectWithoutTokens, whose fields take IDENTIFIER around dots instead of the wider
   * identifier rule.
   */
  public static final BitSet FOLLOW_qualifiedIdentifierWithoutTokens_in_uDefFunc21631 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_LPAREN_in_uDefFunc21633 = new BitSet(new long[] { 313106380393286752L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expressionList_in_uDefFunc21636 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_uDefFunc21639 = new BitSet(new long[] { 2L });

  /**
   * db2DataType is a db2DataTypeBody, which is either uDefType or systemType, each ending with
   * {2L}.
   */
  public static final BitSet FOLLOW_db2DataTypeBody_in_db2DataType21662 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_uDefType_in_db2DataTypeBody21682 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_systemType_in_db2DataTypeBody21687 = new BitSet(new long[] { 2L });

  /**
   * SMALLINT, BIGINT, REAL, DOUBLE, DATE, TIME, TIMESTAMP and XML are followed by {2L}; FLOAT,
   * BLOB, CLOB, DBCLOB and GRAPHIC by {34L}, bit 1 or bit 5, so the LPAREN integer RPAREN fields
   * after them may be skipped.
   */
  public static final BitSet FOLLOW_SMALLINT_in_systemType21698 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_set_in_systemType21703 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_BIGINT_in_systemType21712 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_FLOAT_in_systemType21721 = new BitSet(new long[] { 34L });

  public static final BitSet FOLLOW_LPAREN_in_systemType21724 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 32L });

  public static final BitSet FOLLOW_integer_in_systemType21727 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_systemType21729 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_REAL_in_systemType21735 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_DOUBLE_in_systemType21738 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_set_in_systemType21745 = new BitSet(new long[] { 34L });

  public static final BitSet FOLLOW_LPAREN_in_systemType21756 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 32L });

  /**
   * {576L}, bits 9 and 6 after the first integer; after COMMA the set is bit 709 alone and after
   * the second integer {64L}.
   */
  public static final BitSet FOLLOW_integer_in_systemType21759 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_COMMA_in_systemType21762 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 32L });

  public static final BitSet FOLLOW_integer_in_systemType21765 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_systemType21769 = new BitSet(new long[] { 2L });

  /**
   * {34L, 0L, 2^34}: bits 1, 5 and 162; after RPAREN bits 1 and 162 remain, so bit 162 is
   * available with or without the parenthesized part.
   */
  public static final BitSet FOLLOW_set_in_systemType21780 = new BitSet(new long[] { 34L, 0L, 17179869184L });

  public static final BitSet FOLLOW_LPAREN_in_systemType21787 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 32L });

  public static final BitSet FOLLOW_integer_in_systemType21790 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_systemType21792 = new BitSet(new long[] { 2L, 0L, 17179869184L });

  /**
   * VARCHAR and VARGRAPHIC are followed by {32L} without bit 1, so for them the parenthesized part
   * cannot be skipped.
   */
  public static final BitSet FOLLOW_VARCHAR_in_systemType21799 = new BitSet(new long[] { 32L });

  /**
   * Word 2 = 2^18, bit 146, alone; the next field is VARYING, whose set is {32L}.
   */
  public static final BitSet FOLLOW_set_in_systemType21804 = new BitSet(new long[] { 0L, 0L, 262144L });

  public static final BitSet FOLLOW_VARYING_in_systemType21810 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_LPAREN_in_systemType21816 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 32L });

  public static final BitSet FOLLOW_integer_in_systemType21819 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_systemType21821 = new BitSet(new long[] { 2L, 0L, 17179869184L });

  /**
   * After LONG the set is 2^17 in word 2 (bit 145) in this form and 2^26 (bit 154) in the other
   * LONG form, so the token after LONG decides which one applies.
   */
  public static final BitSet FOLLOW_LONG_in_systemType21827 = new BitSet(new long[] { 0L, 0L, 131072L });

  public static final BitSet FOLLOW_VARCHAR_in_systemType21829 = new BitSet(new long[] { 2L, 0L, 17179869184L });

  /**
   * After FOR the sets are word 2 = 2^35 (bit 163) and then word 1 = 2^54 (bit 118), each a single
   * bit, so FOR BIT DATA has to appear as three tokens in that order.
   */
  public static final BitSet FOLLOW_FOR_in_systemType21834 = new BitSet(new long[] { 0L, 0L, 34359738368L });

  public static final BitSet FOLLOW_BIT_in_systemType21836 = new BitSet(new long[] { 0L, 18014398509481984L });

  public static final BitSet FOLLOW_DATA_in_systemType21838 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_BLOB_in_systemType21847 = new BitSet(new long[] { 34L });

  /**
   * After BINARY the chain goes through word 2 = 2^21 (bit 149) and 2^22 (bit 150), then {34L};
   * the character form's set element before LARGE follows the same two steps.
   */
  public static final BitSet FOLLOW_BINARY_in_systemType21850 = new BitSet(new long[] { 0L, 0L, 2097152L });

  public static final BitSet FOLLOW_LARGE_in_systemType21852 = new BitSet(new long[] { 0L, 0L, 4194304L });

  public static final BitSet FOLLOW_OBJECT_in_systemType21854 = new BitSet(new long[] { 34L });

  public static final BitSet FOLLOW_CLOB_in_systemType21859 = new BitSet(new long[] { 34L });

  public static final BitSet FOLLOW_set_in_systemType21862 = new BitSet(new long[] { 0L, 0L, 2097152L });

  public static final BitSet FOLLOW_LARGE_in_systemType21868 = new BitSet(new long[] { 0L, 0L, 4194304L });

  public static final BitSet FOLLOW_OBJECT_in_systemType21870 = new BitSet(new long[] { 34L });

  public static final BitSet FOLLOW_DBCLOB_in_systemType21874 = new BitSet(new long[] { 34L });

  public static final BitSet FOLLOW_LPAREN_in_systemType21878 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 32L });

  /**
   * Word 2 is 481036337152 = 2^38 + 2^37 + 2^36, bits 164 to 166, beside bit 6, so one of three
   * types or bit 6 may follow the integer; the set element after it is followed by {64L}.
   */
  public static final BitSet FOLLOW_integer_in_systemType21881 = new BitSet(new long[] { 64L, 0L, 481036337152L });

  public static final BitSet FOLLOW_set_in_systemType21883 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_systemType21892 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_GRAPHIC_in_systemType21900 = new BitSet(new long[] { 34L });

  public static final BitSet FOLLOW_LPAREN_in_systemType21903 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 32L });

  public static final BitSet FOLLOW_integer_in_systemType21906 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_systemType21908 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_VARGRAPHIC_in_systemType21916 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_LPAREN_in_systemType21919 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 32L });

  public static final BitSet FOLLOW_integer_in_systemType21922 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_systemType21924 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_LONG_in_systemType21931 = new BitSet(new long[] { 0L, 0L, 67108864L });

  public static final BitSet FOLLOW_VARGRAPHIC_in_systemType21933 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_DATE_in_systemType21938 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_TIME_in_systemType21943 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_TIMESTAMP_in_systemType21948 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_XML_in_systemType21953 = new BitSet(new long[] { 2L });

  /**
   * REF takes a parenthesized typeTableName; after LPAREN comes the name-start set, not the
   * data-type start set used after AS.
   */
  public static final BitSet FOLLOW_REF_in_systemType21959 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_LPAREN_in_systemType21962 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_typeTableName_in_systemType21965 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_systemType21967 = new BitSet(new long[] { 2L });

  /**
   * 2^33 in word 2, bit 161, alone after SYSPROC.
   */
  public static final BitSet FOLLOW_SYSPROC_in_systemType21974 = new BitSet(new long[] { 0L, 0L, 8589934592L });

  public static final BitSet FOLLOW_DB2SECURITYLABEL_in_systemType21976 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_typeTableName21990 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_distinctOrStructuredOrRferenceType_in_uDefType22003 = new BitSet(new long[] { 2L });

  /**
   * The set after ONLY is the name-start set; after COMMA it is that set with 64 more in word 1,
   * so later items accept one more leading type, bit 70, than the name right after ONLY.
   */
  public static final BitSet FOLLOW_ONLY_in_udefTypeList22016 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_distinctOrStructuredOrRferenceType_in_udefTypeList22019 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_COMMA_in_udefTypeList22023 = new BitSet(new long[] { 306279959033282560L, -9223372036854710204L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_ONLY_in_udefTypeList22027 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_distinctOrStructuredOrRferenceType_in_udefTypeList22030 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_distinctOrStructuredOrRferenceType22044 = new BitSet(new long[] { 2L });

  /**
   * 25 bits over words 0 to 5, 9 and 10 (words 6 to 8 are zero), while 28 drop bodies are listed
   * next, so some bodies share a first token, as the FUNCTION, SPECIFIC, INDEX and SECURITY fields
   * below show.
   */
  public static final BitSet FOLLOW_DROP_in_dropStmt22060 = new BitSet(new long[] { 35184908959744L, 33816576L, 2199023255552L, 288L, 8724152320L, 106057792103647236L, 0L, 0L, 0L, 112589990684262400L, 67108864L });

  public static final BitSet FOLLOW_dropStmtBody_in_dropStmt22063 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_aliasMiscBody_in_dropStmtBody22074 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_bufferPoolMiscBody_in_dropStmtBody22079 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_eventMonitorMiscBody_in_dropStmtBody22084 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_functionMiscBody_in_dropStmtBody22089 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_specificFunctionMiscBody_in_dropStmtBody22094 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_functionMappingMiscBody_in_dropStmtBody22099 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_indexMiscBody_in_dropStmtBody22104 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_indexExtensionMiscBody_in_dropStmtBody22109 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_methodMiscBody_in_dropStmtBody22114 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_specificMethodMiscBody_in_dropStmtBody22119 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_nickNameMiscBody_in_dropStmtBody22124 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_dbPartitionGrpMiscBody_in_dropStmtBody22129 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_packageMiscBody_in_dropStmtBody22134 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_procMiscBody_in_dropStmtBody22139 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_specificProcMiscBody_in_dropStmtBody22144 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_schemaMiscBody_in_dropStmtBody22149 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_secLabelMiscBody_in_dropStmtBody22154 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_secLabelComponentMiscBody_in_dropStmtBody22159 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_secPolicyMiscBody_in_dropStmtBody22164 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_sequenceMiscBody_in_dropStmtBody22169 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_serverMiscBody_in_dropStmtBody22174 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_tableMiscBody_in_dropStmtBody22179 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_triggerMiscBody_in_dropStmtBody22190 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_typeMiscBody_in_dropStmtBody22195 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_typeMappingMiscBody_in_dropStmtBody22200 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_viewMiscBody_in_dropStmtBody22207 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_wrapperMiscBody_in_dropStmtBody22214 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_xsrObjectMiscBody_in_dropStmtBody22219 = new BitSet(new long[] { 2L });

  /**
   * After ALIAS the alias-start set, the same one that follows DOT in aliasObjectBody.
   */
  public static final BitSet FOLLOW_ALIAS_in_aliasMiscBody22235 = new BitSet(new long[] { 306279994466762752L, -9223372036854448124L, 143417547948032L, 288230384741646336L, 8796093022240L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_aliasName_in_aliasMiscBody22238 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_aliasIdentifier_in_aliasName22249 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_BUFFERPOOL_in_bufferPoolMiscBody22260 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_bufferpoolName_in_bufferPoolMiscBody22263 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_bufferpoolName22274 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_EVENT_in_eventMonitorMiscBody22285 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 4398046511104L });

  public static final BitSet FOLLOW_MONITOR_in_eventMonitorMiscBody22287 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_eventMonitorName_in_eventMonitorMiscBody22290 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_eventMonitorName22302 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_FUNCTION_in_functionMiscBody22313 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  /**
   * {34L, 0, 0, 0, 2^38}: bits 1, 5 and 294 (2^38 in word 4); after the function name the body may
   * end, open a type list, or take bit 294, which is also what remains after RPAREN.
   */
  public static final BitSet FOLLOW_functionName_in_functionMiscBody22316 = new BitSet(new long[] { 34L, 0L, 0L, 0L, 274877906944L });

  /**
   * Word 0 is 64 above the data-type start set, adding bit 6, so the parameter type list may be
   * empty; methodMiscBody and procMiscBody open their lists with the same value.
   */
  public static final BitSet FOLLOW_LPAREN_in_functionMiscBody22319 = new BitSet(new long[] { 2612122968246976576L, -9223372036854710268L, 143426131329008L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_dataTypeList_in_functionMiscBody22322 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_functionMiscBody22325 = new BitSet(new long[] { 2L, 0L, 0L, 0L, 274877906944L });

  public static final BitSet FOLLOW_RESTRICT_in_functionMiscBody22330 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_db2DataType_in_dataTypeList22342 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_COMMA_in_dataTypeList22345 = new BitSet(new long[] { 2612122968246976512L, -9223372036854710268L, 143426131329008L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_db2DataType_in_dataTypeList22348 = new BitSet(new long[] { 514L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_functionName22361 = new BitSet(new long[] { 2L });

  /**
   * The three SPECIFIC fields differ: 2^43 in word 5 (bit 363) here, 2^46 (bit 366) in
   * specificMethodMiscBody and word 3 = 32 (bit 197) in specificProcMiscBody, all bits of the set
   * after DROP.
   */
  public static final BitSet FOLLOW_SPECIFIC_in_specificFunctionMiscBody22372 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 8796093022208L });

  public static final BitSet FOLLOW_FUNCTION_in_specificFunctionMiscBody22374 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_specificName_in_specificFunctionMiscBody22377 = new BitSet(new long[] { 2L, 0L, 0L, 0L, 274877906944L });

  public static final BitSet FOLLOW_RESTRICT_in_specificFunctionMiscBody22379 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_specificName22392 = new BitSet(new long[] { 2L });

  /**
   * FUNCTION in functionMappingMiscBody is followed by 2^44 in word 5, bit 364, where FUNCTION in
   * functionMiscBody is followed by the name-start set, so the token after FUNCTION separates the
   * two bodies.
   */
  public static final BitSet FOLLOW_FUNCTION_in_functionMappingMiscBody22403 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 17592186044416L });

  public static final BitSet FOLLOW_MAPPING_in_functionMappingMiscBody22405 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_functionMappingName_in_functionMappingMiscBody22408 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_functionMappingName22420 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_INDEX_in_indexMiscBody22431 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_indexName_in_indexMiscBody22433 = new BitSet(new long[] { 2L });

  /**
   * INDEX here is followed by 2^45 in word 5, bit 365, against the name-start set after INDEX in
   * indexMiscBody.
   */
  public static final BitSet FOLLOW_INDEX_in_indexExtensionMiscBody22444 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 35184372088832L });

  public static final BitSet FOLLOW_EXTENSION_in_indexExtensionMiscBody22446 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  /**
   * Bit 294 alone, without bit 1: here RESTRICT must be present, unlike function and procedure
   * bodies whose sets pair bit 294 with bit 1; schemaMiscBody has the same requirement.
   */
  public static final BitSet FOLLOW_indexExtensionName_in_indexExtensionMiscBody22449 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 274877906944L });

  public static final BitSet FOLLOW_RESTRICT_in_indexExtensionMiscBody22451 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_METHOD_in_methodMiscBody22463 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  /**
   * Bits 5 and 162 without bit 1, and after RPAREN bit 162 alone, so in methodMiscBody the FOR
   * that follows is always reached.
   */
  public static final BitSet FOLLOW_methodName_in_methodMiscBody22466 = new BitSet(new long[] { 32L, 0L, 17179869184L });

  public static final BitSet FOLLOW_LPAREN_in_methodMiscBody22469 = new BitSet(new long[] { 2612122968246976576L, -9223372036854710268L, 143426131329008L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_dataTypeList_in_methodMiscBody22472 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_methodMiscBody22475 = new BitSet(new long[] { 0L, 0L, 17179869184L });

  public static final BitSet FOLLOW_FOR_in_methodMiscBody22480 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_typeName_in_methodMiscBody22482 = new BitSet(new long[] { 2L, 0L, 0L, 0L, 274877906944L });

  public static final BitSet FOLLOW_RESTRICT_in_methodMiscBody22484 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_methodName22497 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_SPECIFIC_in_specificMethodMiscBody22508 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 70368744177664L });

  public static final BitSet FOLLOW_METHOD_in_specificMethodMiscBody22510 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_specificName_in_specificMethodMiscBody22513 = new BitSet(new long[] { 2L, 0L, 0L, 0L, 274877906944L });

  public static final BitSet FOLLOW_RESTRICT_in_specificMethodMiscBody22515 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_NICKNAME_in_nickNameMiscBody22528 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_nickName_in_nickNameMiscBody22531 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_unQualifiedIdentifier_in_nickName22543 = new BitSet(new long[] { 2L });

  /**
   * After DATABASE word 5 holds 2^15 (bit 335), and after PARTITION word 0 holds 2^40 (bit 40),
   * the same bit that follows TRANSFORM in db2SpecialRegistersBody.
   */
  public static final BitSet FOLLOW_DATABASE_in_dbPartitionGrpMiscBody22555 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 32768L });

  public static final BitSet FOLLOW_PARTITION_in_dbPartitionGrpMiscBody22557 = new BitSet(new long[] { 1099511627776L });

  public static final BitSet FOLLOW_GROUP_in_dbPartitionGrpMiscBody22560 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_dbPartitionGroupName_in_dbPartitionGrpMiscBody22562 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_dbPartitionGroupName22574 = new BitSet(new long[] { 2L });

  /**
   * Word 11 here is 1952 = 1152 + 800, the name-start value 1152 (1024 + 128, bits 714 and 711)
   * plus the 800 from the set after SQLSTATE, so a package may also begin with bits 709, 712 and
   * 713.
   */
  public static final BitSet FOLLOW_PACKAGE_in_packageMiscBody22586 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1952L });

  public static final BitSet FOLLOW_identifier_in_packageMiscBody22590 = new BitSet(new long[] { 256L });

  public static final BitSet FOLLOW_DOT_in_packageMiscBody22592 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1952L });

  /**
   * Against the set after DOT, word 0 gains 2 (bit 1) and word 5 gains 281474976710656 = 2^48 (bit
   * 368; word 5 otherwise holds bits 56, 40 and 11), so the package id may end the body or be
   * followed by bit 368.
   */
  public static final BitSet FOLLOW_packageId_in_packageMiscBody22597 = new BitSet(new long[] { 306279959033282562L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72340168526268416L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1952L });

  public static final BitSet FOLLOW_VERSION_in_packageMiscBody22600 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72340168526268416L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1952L });

  public static final BitSet FOLLOW_versionId_in_packageMiscBody22603 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_schemaName22619 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_packageId22631 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_db2Constant_in_packageId22636 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_versionId22648 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_db2Constant_in_versionId22653 = new BitSet(new long[] { 2L });

  /**
   * procMiscBody mirrors functionMiscBody: {34L, 0, 0, 0, 2^38} after the name and {2L, 0, 0, 0,
   * 2^38} after RPAREN.
   */
  public static final BitSet FOLLOW_PROCEDURE_in_procMiscBody22665 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_procedureName_in_procMiscBody22668 = new BitSet(new long[] { 34L, 0L, 0L, 0L, 274877906944L });

  public static final BitSet FOLLOW_LPAREN_in_procMiscBody22671 = new BitSet(new long[] { 2612122968246976576L, -9223372036854710268L, 143426131329008L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_dataTypeList_in_procMiscBody22674 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_procMiscBody22677 = new BitSet(new long[] { 2L, 0L, 0L, 0L, 274877906944L });

  public static final BitSet FOLLOW_RESTRICT_in_procMiscBody22682 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_SPECIFIC_in_specificProcMiscBody22694 = new BitSet(new long[] { 0L, 0L, 0L, 32L });

  public static final BitSet FOLLOW_PROCEDURE_in_specificProcMiscBody22696 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_specificName_in_specificProcMiscBody22698 = new BitSet(new long[] { 2L, 0L, 0L, 0L, 274877906944L });

  public static final BitSet FOLLOW_RESTRICT_in_specificProcMiscBody22700 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_SCHEMA_in_schemaMiscBody22713 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_schemaName_in_schemaMiscBody22716 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 274877906944L });

  public static final BitSet FOLLOW_RESTRICT_in_schemaMiscBody22718 = new BitSet(new long[] { 2L });

  /**
   * Three bodies start with SECURITY: two share word 5 = 2^49 (bit 369) after it and the third has
   * word 5 = 8 (bit 323).
   */
  public static final BitSet FOLLOW_SECURITY_in_secLabelMiscBody22730 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 562949953421312L });

  public static final BitSet FOLLOW_LABEL_in_secLabelMiscBody22732 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_securityLabelName_in_secLabelMiscBody22735 = new BitSet(new long[] { 2L, 0L, 0L, 0L, 274877906944L });

  public static final BitSet FOLLOW_RESTRICT_in_secLabelMiscBody22737 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_SECURITY_in_secLabelComponentMiscBody22750 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 562949953421312L });

  /**
   * After LABEL secLabelMiscBody uses the name-start set while this body has 2^50 in word 5, bit
   * 370, so the token after LABEL separates the two.
   */
  public static final BitSet FOLLOW_LABEL_in_secLabelComponentMiscBody22752 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 1125899906842624L });

  public static final BitSet FOLLOW_COMPONENT_in_secLabelComponentMiscBody22754 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_secLabelCompName_in_secLabelComponentMiscBody22757 = new BitSet(new long[] { 2L, 0L, 0L, 0L, 274877906944L });

  public static final BitSet FOLLOW_RESTRICT_in_secLabelComponentMiscBody22759 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_secLabelCompName22772 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_SECURITY_in_secPolicyMiscBody22784 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 8L });

  public static final BitSet FOLLOW_POLICY_in_secPolicyMiscBody22786 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_securityPolicyName_in_secPolicyMiscBody22789 = new BitSet(new long[] { 2L, 0L, 0L, 0L, 274877906944L });

  public static final BitSet FOLLOW_RESTRICT_in_secPolicyMiscBody22791 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_securityPolicyName22804 = new BitSet(new long[] { 2L });

  /**
   * sequenceMiscBody takes a sequence name, then may end or take bit 294, the same optional ending
   * as the function and procedure bodies.
   */
  public static final BitSet FOLLOW_SEQUENCE_in_sequenceMiscBody22816 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_sequenceName_in_sequenceMiscBody22819 = new BitSet(new long[] { 2L, 0L, 0L, 0L, 274877906944L });

  public static final BitSet FOLLOW_RESTRICT_in_sequenceMiscBody22822 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_sequenceName22834 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_SERVER_in_serverMiscBody22845 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_serverName_in_serverMiscBody22848 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_serverName22859 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_TABLE_in_tableMiscBody22870 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_tableName_in_tableMiscBody22873 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_tableName22884 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_TRIGGER_in_triggerMiscBody22895 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_triggerName_in_triggerMiscBody22898 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_triggerName22909 = new BitSet(new long[] { 2L });

  /**
   * typeMiscBody starts at DISTINCT, followed by 2^41 in word 2 (bit 169), the word-2 bit of the
   * DROP set; typeMappingMiscBody starts at TYPE, followed by 2^44 in word 5 (bit 364), as
   * FUNCTION MAPPING is.
   */
  public static final BitSet FOLLOW_DISTINCT_in_typeMiscBody22920 = new BitSet(new long[] { 0L, 0L, 2199023255552L });

  public static final BitSet FOLLOW_TYPE_in_typeMiscBody22923 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_typeName_in_typeMiscBody22926 = new BitSet(new long[] { 2L, 0L, 0L, 0L, 274877906944L });

  public static final BitSet FOLLOW_RESTRICT_in_typeMiscBody22928 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_TYPE_in_typeMappingMiscBody22940 = new BitSet(new long[] { 0L, 0L, 0L, 0L, 0L, 17592186044416L });

  public static final BitSet FOLLOW_MAPPING_in_typeMappingMiscBody22942 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_typeMappingName_in_typeMappingMiscBody22945 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_typeMappingName22956 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_WRAPPER_in_wrapperMiscBody22967 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_wrapperName_in_wrapperMiscBody22970 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_wrapperName22981 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_XSROBJECT_in_xsrObjectMiscBody22992 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_xsrobjectName_in_xsrObjectMiscBody22995 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedIdentifier_in_xsrobjectName23006 = new BitSet(new long[] { 2L });

  /**
   * The view name uses the name-start set with bit 70 added in word 1, the same value as after
   * COMMA in udefTypeList and LPAREN in typePredicate.
   */
  public static final BitSet FOLLOW_VIEW_in_viewMiscBody23017 = new BitSet(new long[] { 306279959033282560L, -9223372036854710204L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_viewName_in_viewMiscBody23020 = new BitSet(new long[] { 2L });

  /**
   * From here the fields belong to the synpredN_Db2Parser rules; most hold one element followed by
   * {2L}, and the longer ones repeat sets recorded above for ordinary rules.
   */
  public static final BitSet FOLLOW_procedureSelectStmt_in_synpred1_Db2Parser7392 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_setSpecialRegisterBody_in_synpred2_Db2Parser7532 = new BitSet(new long[] { 2L });

  /**
   * The same three-bit set as after UNION or ALL in unExInterClause, followed by fullSelect and
   * {2L}.
   */
  public static final BitSet FOLLOW_commonTableExpClause_in_synpred4_Db2Parser14393 = new BitSet(new long[] { 16777248L, 16777216L });

  public static final BitSet FOLLOW_fullSelect_in_synpred4_Db2Parser14396 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_sessionAuthorisationBody_in_synpred5_Db2Parser14602 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_lockTimeRegValues_in_synpred6_Db2Parser14855 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_fullSelect_in_synpred7_Db2Parser15615 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_subSelectWithOrderBy_in_synpred8_Db2Parser16471 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_joinedTable_in_synpred9_Db2Parser16800 = new BitSet(new long[] { 2L });

  /**
   * The synpred10 fields are the tableNickNameOrViewName, set, LPAREN, qualifiedTableOrViewName,
   * RPAREN and correlationClause sets of joinSubBody again, value for value; synpred16 repeats the
   * same six.
   */
  public static final BitSet FOLLOW_tableNickNameOrViewName_in_synpred10_Db2Parser16834 = new BitSet(new long[] { 306279994466762754L, -9223372036854448124L, 143417547948032L, 288230384741646336L, 8796093022240L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_set_in_synpred10_Db2Parser16838 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_LPAREN_in_synpred10_Db2Parser16847 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_qualifiedTableOrViewName_in_synpred10_Db2Parser16850 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_synpred10_Db2Parser16852 = new BitSet(new long[] { 306279994466762754L, -9223372036854448124L, 143417547948032L, 288230384741646336L, 8796093022240L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_correlationClause_in_synpred10_Db2Parser16860 = new BitSet(new long[] { 2L });

  /**
   * synpred11 and synpred17 repeat joinSubBody's TABLE ( function ) correlationClause sets,
   * including the RPAREN set whose word 0 lacks bit 1.
   */
  public static final BitSet FOLLOW_TABLE_in_synpred11_Db2Parser16904 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_LPAREN_in_synpred11_Db2Parser16907 = new BitSet(new long[] { 24840819869483008L, 4611686018628714496L, 48316940976594928L, 33554432L, 2214592512L, 0L, 0L, -7696581394448L, -8658654068737L, 141840761386527L, 0L, 128L });

  public static final BitSet FOLLOW_function_in_synpred11_Db2Parser16910 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_synpred11_Db2Parser16912 = new BitSet(new long[] { 306279994466762752L, -9223372036854448124L, 143417547948032L, 288230384741646336L, 8796093022240L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_correlationClause_in_synpred11_Db2Parser16915 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_nestedTableExpressionTree_in_synpred12_Db2Parser16939 = new BitSet(new long[] { 2L });

  /**
   * synpred13 and synpred15 each repeat LPAREN joinedTable RPAREN with the joined-table start set,
   * {64L} and {2L}, the same values used in joinedTableBody and joinSubBody.
   */
  public static final BitSet FOLLOW_LPAREN_in_synpred13_Db2Parser17280 = new BitSet(new long[] { 306280096480624672L, -9221120237041024956L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_joinedTable_in_synpred13_Db2Parser17283 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_synpred13_Db2Parser17285 = new BitSet(new long[] { 2L });

  /**
   * synpred14 matches the first alternative of joinSubBodySecond set for set: bit 38 after INNER
   * and outerJoin, the joined-table start after JOIN, bit 43 before ON and the search-condition
   * start after ON.
   */
  public static final BitSet FOLLOW_INNER_in_synpred14_Db2Parser17341 = new BitSet(new long[] { 274877906944L });

  public static final BitSet FOLLOW_outerJoin_in_synpred14_Db2Parser17343 = new BitSet(new long[] { 274877906944L });

  public static final BitSet FOLLOW_JOIN_in_synpred14_Db2Parser17347 = new BitSet(new long[] { 306280096480624672L, -9221120237041024956L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_joinedTable_in_synpred14_Db2Parser17349 = new BitSet(new long[] { 8796093022208L });

  public static final BitSet FOLLOW_ON_in_synpred14_Db2Parser17351 = new BitSet(new long[] { 313106386835737632L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_joinCondition_in_synpred14_Db2Parser17353 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_LPAREN_in_synpred15_Db2Parser17431 = new BitSet(new long[] { 306280096480624672L, -9221120237041024956L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_joinedTable_in_synpred15_Db2Parser17434 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_synpred15_Db2Parser17436 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_tableNickNameOrViewName_in_synpred16_Db2Parser17459 = new BitSet(new long[] { 306279994466762754L, -9223372036854448124L, 143417547948032L, 288230384741646336L, 8796093022240L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_set_in_synpred16_Db2Parser17463 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_LPAREN_in_synpred16_Db2Parser17472 = new BitSet(new long[] { 306279959033282560L, -9223372036854710268L, 143417547948032L, 8589934592L, 8796093022208L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_qualifiedTableOrViewName_in_synpred16_Db2Parser17475 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_synpred16_Db2Parser17477 = new BitSet(new long[] { 306279994466762754L, -9223372036854448124L, 143417547948032L, 288230384741646336L, 8796093022240L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_correlationClause_in_synpred16_Db2Parser17485 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_TABLE_in_synpred17_Db2Parser17529 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_LPAREN_in_synpred17_Db2Parser17532 = new BitSet(new long[] { 24840819869483008L, 4611686018628714496L, 48316940976594928L, 33554432L, 2214592512L, 0L, 0L, -7696581394448L, -8658654068737L, 141840761386527L, 0L, 128L });

  public static final BitSet FOLLOW_function_in_synpred17_Db2Parser17535 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_synpred17_Db2Parser17537 = new BitSet(new long[] { 306279994466762752L, -9223372036854448124L, 143417547948032L, 288230384741646336L, 8796093022240L, 72058693549557760L, 0L, 0L, 57449482551296L, 17592337039392L, 0L, 1152L });

  public static final BitSet FOLLOW_correlationClause_in_synpred17_Db2Parser17540 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_nestedTableExpressionTree_in_synpred18_Db2Parser17564 = new BitSet(new long[] { 2L });

  /**
   * synpred19's seven sets equal those of the parenthesized valuesRowBody fields value for value,
   * including the bit-78 expression start after LPAREN and COMMA.
   */
  public static final BitSet FOLLOW_LPAREN_in_synpred19_Db2Parser18102 = new BitSet(new long[] { 313106380393286688L, -4611680245789933564L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expression_in_synpred19_Db2Parser18106 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_NULL_in_synpred19_Db2Parser18108 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_COMMA_in_synpred19_Db2Parser18112 = new BitSet(new long[] { 313106380393286688L, -4611680245789933564L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expression_in_synpred19_Db2Parser18116 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_NULL_in_synpred19_Db2Parser18118 = new BitSet(new long[] { 576L });

  public static final BitSet FOLLOW_RPAREN_in_synpred19_Db2Parser18123 = new BitSet(new long[] { 2L });

  /**
   * synpred20 through synpred35 each name one element that is also an alternative of
   * subSearchCondition, subExpression or predicate above, and each ends with {2L}.
   */
  public static final BitSet FOLLOW_subSearchConditionBody_in_synpred20_Db2Parser18543 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_expressionWithParen_in_synpred21_Db2Parser18654 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_labeledDurationTree_in_synpred22_Db2Parser18665 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_dereferenceOperation_in_synpred23_Db2Parser18677 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_olapFunction_in_synpred24_Db2Parser18690 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_function_in_synpred25_Db2Parser18703 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_db2MethodInvocation_in_synpred26_Db2Parser18716 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_qualifiedColumnName_in_synpred27_Db2Parser18730 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_basicPredicate_in_synpred28_Db2Parser19786 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_betweenPredicate_in_synpred29_Db2Parser19802 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_quantifiedPredicate_in_synpred30_Db2Parser19813 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_inPredicate_in_synpred31_Db2Parser19824 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_nullPredicate_in_synpred32_Db2Parser19835 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_likePredicate_in_synpred33_Db2Parser19848 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_typePredicate_in_synpred34_Db2Parser19861 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_validatedPredicate_in_synpred35_Db2Parser19874 = new BitSet(new long[] { 2L });

  /**
   * synpred36 repeats the list form of quantifiedPredicate: expression start after LPAREN, {64L},
   * bit 13 after RPAREN, bits 97 and 98 after EQ, then {32L} and {2L}.
   */
  public static final BitSet FOLLOW_LPAREN_in_synpred36_Db2Parser20085 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expressionList_in_synpred36_Db2Parser20088 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_synpred36_Db2Parser20090 = new BitSet(new long[] { 8192L });

  public static final BitSet FOLLOW_EQ_in_synpred36_Db2Parser20094 = new BitSet(new long[] { 0L, 25769803776L });

  public static final BitSet FOLLOW_set_in_synpred36_Db2Parser20099 = new BitSet(new long[] { 32L });

  public static final BitSet FOLLOW_fullSelectWithParen_in_synpred36_Db2Parser20106 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_inPredicateTree_in_synpred37_Db2Parser20260 = new BitSet(new long[] { 2L });

  public static final BitSet FOLLOW_fullSelectWithParen_in_synpred38_Db2Parser20308 = new BitSet(new long[] { 2L });

  /**
   * synpred39 repeats the parenthesized expressionList of subInPredicate, ending with {2L} after
   * RPAREN, just as synpred38 repeats its fullSelectWithParen alternative.
   */
  public static final BitSet FOLLOW_LPAREN_in_synpred39_Db2Parser20322 = new BitSet(new long[] { 313106380393286688L, -4611680245789949948L, 192435358867857400L, 8623489024L, 8798307614720L, 72058693549557760L, 6917529027641081856L, -7696581394447L, -3985729650689L, 8791185974445110847L, 60L, 2016L });

  public static final BitSet FOLLOW_expressionList_in_synpred39_Db2Parser20325 = new BitSet(new long[] { 64L });

  public static final BitSet FOLLOW_RPAREN_in_synpred39_Db2Parser20327 = new BitSet(new long[] { 2L });
}
