package oracle.ide.controls;

/**
 * Marks a panel laid out with GridBagConstraints.
 */
public interface GridBagConstants
{
}
