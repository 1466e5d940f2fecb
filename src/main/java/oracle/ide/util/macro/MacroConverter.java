package oracle.ide.util.macro;

/**
 * Expands macros in text. The converter types name the macro syntax.
 */
public interface MacroConverter
{
  /** Macros written ${name}. */
  int DOLLAR_BRACES = 0;

  /** Macros written %name%. */
  int PERCENT = 1;
}
