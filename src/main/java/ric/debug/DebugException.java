package ric.debug;

/**
 * Represents a general exception risen during a failure of the debugging utilities.
 * This class is abstract to avoid instantiation of the general exception.
 * It has to be used to define the Debug classes exceptions.
 */
public abstract class DebugException extends RuntimeException {

    /**
     * Constructs a DebugException object and uses the parameter as the explanation.
     * 
     * @param msg Exception message.
     */
    public DebugException(String msg) {
        // Extending RuntimeException keeps both check and precondition failures unchecked.
        // Catching this type covers both.
        super(msg);
    }
}
