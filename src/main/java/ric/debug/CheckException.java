package ric.debug;

/**
 * Represents an unexpected condition that is not related to the application preconditions.
 * For example, this exception could be used after detecting an inconsistency after a method execution.
 */
public class CheckException extends DebugException {
    /**
     * Unchecked through DebugException, so callers need no throws clause.
     */
    public CheckException(String msg) {
        super(msg);
    }
}
