/*
 * Stand-in for the Java source model library: the numeric kinds of this model. Symbol kinds name
 * the source elements, element kinds what a name resolves to, token kinds what JavaLexer returns.
 */
package oracle.javatools.parser.java.v2;

public interface JavaConstants
{
  int SRC_FILE = 1;
  int SRC_PACKAGE = 2;
  int SRC_CLASS = 3;
  int SRC_FIELD_DECL = 5;
  int SRC_METHOD = 6;
  int SRC_BLOCK = 7;
  int SRC_INITIALIZER = 8;
  int SRC_LOCAL_VARIABLE_DECL = 9;
  int SRC_FIELD_VARIABLE = 10;
  int SRC_FORMAL_PARAMETER = 12;
  int SRC_IMPORT = 13;
  int SRC_ENUM_CONSTANT = 15;
  int SRC_LOCAL_VARIABLE = 17;
  int SRC_ANNOTATION = 18;
  int SRC_CONSTRUCTOR = 19;
  int SRC_NAME = 20;
  int SRC_MODIFIER = 21;
  int SRC_TYPE_REFERENCE = 24;
  int SRC_CATCH_CLAUSE = 25;
  int SRC_OTHER = 26;
  int SRC_BLOCK_STATEMENT = 31;
  int SRC_EXPRESSION_STATEMENT = 32;
  int SRC_OTHER_STATEMENT = 33;
  int SRC_TRY_STATEMENT = 44;
  int SRC_ASSIGNMENT_EXPR = 50;
  int SRC_METHOD_CALL_EXPR = 53;
  int SRC_SIMPLE_NAME_EXPR = 54;
  int SRC_DOT_EXPR = 55;
  int SRC_NEW_OBJECT_EXPR = 56;
  int SRC_THIS_EXPR = 59;
  int SRC_OTHER_EXPR = 65;
  int SRC_DOC_REFERENCE = 66;

  int ELEM_FIELD = 3;
  int ELEM_LOCAL_VARIABLE = 4;
  int ELEM_CLASS = 5;
  int ELEM_METHOD = 6;
  int ELEM_TYPE = 7;

  int TK_EOF = 0;
  int TK_IDENTIFIER = 4;
  int TK_KEYWORD = 5;
  int TK_LITERAL = 6;
  int TK_OPERATOR = 7;
  int TK_SUPER = 133;
  int TK_THIS = 136;
}
