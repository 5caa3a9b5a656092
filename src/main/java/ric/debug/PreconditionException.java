package ric.debug;

/**
 * Represents a caller method that doesn't follow the rules of the method being called.
 */
public class PreconditionException extends DebugException {
    /**
     * Raised by Debug.prec when a caller breaks a method's contract. It is unchecked.
     */
    public PreconditionException(String msg) {
        super(msg);
    }
}
