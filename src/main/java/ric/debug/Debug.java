package ric.debug;

import java.io.PrintStream;

/**
 * Debugging tools for class users and support for different kind of messages.
 */
public class Debug {
    // Nombre de clase que se desea probar. Esta variable se usará para mostrar errores
    // con el nombre de la clase.
    private static String name = "VGen";

    // Flag indicating if preconditions should be checked.
    public static final boolean precs = true;
    // Flag indicating if checked should be done.
    public static final boolean checks = true;
    // Flag indicating if warnings should be shown on the standard output.
    public static final boolean warnings = true;
    // La salida para los warnings
    private static final PrintStream warningStream = System.out;
    // Flag indicating if trace messages should be shown on screen.
    public static final boolean traces = true;
    // Salida para los traces.
    private static final PrintStream traceStream = System.out;

    /**
     * Validates a partial computation.
     * If the condition doesn't hold a CheckException exception is thrown.
     *
     * @param condition A boolean condition.
     * @param reason Reason to throw the exception if the condition is false.
     * @throws CheckException The parameter is false.
     */
    public static final void check(boolean condition, String reason) {
        // The checks flag is not read here, so a false condition always throws.
        if (!condition) {
            throw new CheckException(reason);
        }
    }

    /**
     * Validates a partial computation.
     * If the condition doesn't hold a CheckException exception is thrown without
     * an explicit reason.
     *
     * @param condition A boolean condition.
     * @throws CheckException The parameter is false.
     */
    public static final void check(boolean condition) {
        // The message carries the fixed name field, not the caller's class.
        check(condition, "Check failed[" + name + "]: invoked method should be fixed");
    }

    /**
     * Validates a partial computation.
     * If the parameter is null a CheckException exception is thrown.
     *
     * @param notNull A potentially null object.
     * @throws CheckException The parameter is null.
     */
    public static final void check(Object notNull) {
        check(notNull != null, "Check failed[" + name + "]: null reference found");
    }

    /**
     * Validates a partial computation.
     * If the parameter is null or empty a CheckException exception is thrown.
     *
     * @param notEmpty A potentially null or empty object.
     * @throws CheckException The parameter is null or empty.
     */
    public static final void check(String notEmpty) {
        // trim() makes whitespace-only text fail too, for example "   ".
        check(notEmpty != null && notEmpty.trim().length() > 0, "Check failed[" + name + "]: Empty String");
    }

    /**
     * Validates a precondition.
     * If the condition doesn't hold a PreconditionException exception is thrown.
     *
     * @param condition A boolean condition.
     * @param reason Reason to throw the exception if the condition is false.
     * @throws PreconditionException The parameter is false.
     */
    public static final void prec(boolean condition, String reason) {
        // The precs flag is not read here, so a false condition always throws.
        if (!condition) {
            throw new PreconditionException(reason);
        }
    }

    /**
     * Validates a precondition.
     * If the method parameter is null a PreconditionException exception is thrown.
     *
     * @param notNull A potentially null object passed as method parameter.
     * @throws PreconditionException The parameter is null.
     */
    public static final void prec(Object notNull) {
        // An argument statically typed as String binds to prec(String) instead. That overload also
        // rejects blank text.
        prec(notNull != null, "Precondition failed[" + name + "]: null parameter");
    }

    /**
     * Validates a precondition.
     * If the method parameter is null a PreconditionException exception is thrown.
     * This method accepts a custom message as the second parameter.
     *
     * @param notNull A potentially null object passed as method parameter.
     * @param msg A custom exception message.
     * @throws PreconditionException The parameter is null.
     */
    public static final void prec(Object notNull, String msg) {
        // Only null is tested here. A String argument binds to prec(String, String), which also
        // rejects blank text.
        prec(notNull != null, msg);
    }

    /**
     * Validates a precondition.
     * If the method parameter is null or empty a PreconditionException exception is thrown.
     *
     * @param notEmpty A potentially null or empty String passed as method parameter.
     * @throws PreconditionException The parameter is null or empty.
     */
    public static final void prec(String notEmpty) {
        prec(notEmpty != null && notEmpty.trim().length() > 0, "Precondition failed[" + name + "]: empty string parameter");
    }

    /**
     * Validates a precondition.
     * If the method parameter is null or empty a PreconditionException exception is thrown.
     * This method accepts a custom message as the second parameter.
     *
     * @param notEmpty A null or empty String passed as method parameter.
     * @param msg A custom exception message.
     * @throws PreconditionException The parameter is null or empty.
     */
    public static final void prec(String notEmpty, String msg) {
        // Same blank rule as prec(String), but with the caller's message.
        prec(notEmpty != null && notEmpty.trim().length() > 0, msg);
    }

	/**
	 * Muestra en la salida estándar un warning.
	 *
	 * @param msg Texto del message de warning.
	 */
	public static final void warning(String msg) {
	    // Always printed, because the warnings flag is not consulted.
	    warningStream.println("WARNING [" + name + "]: " + msg);
	}

	/**
	 * Muestra en la salida estándar un trace.
	 *
	 * @param msg Trace message.
	 */
	public static final void trace(String msg) {
	    // Always printed, because the traces flag is not consulted.
	    traceStream.println("TRACE [" + name + "]: " + msg);
	}
}
