package oracle.dbtools.raptor.datatypes;

/**
 * How a parameter of a call is bound: its value goes in (IN), comes out (OUT), both (INOUT), or
 * is the function's result (RETURN).
 */
public enum BindingMode {
	IN, OUT, INOUT, RETURN;

	/**
	 * The mode of a dictionary IN_OUT text ("IN", "OUT", "IN/OUT" or "IN OUT"); null is IN.
	 */
	public static BindingMode getBindingMode(String inOut) {
		if (inOut == null) {
			return IN;
		}
		String mode = inOut.trim().toUpperCase();
		if (mode.equals("OUT")) { //$NON-NLS-1$
			return OUT;
		} else if (mode.equals("IN/OUT") || mode.equals("IN OUT") || mode.equals("INOUT")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return INOUT;
		} else if (mode.equals("RETURN")) { //$NON-NLS-1$
			return RETURN;
		}
		return IN;
	}

	/**
	 * The direction the value travels in: a function's result comes out like an OUT parameter.
	 */
	public BindingMode getEffectiveMode() {
		return this == RETURN ? OUT : this;
	}
}
