/*
 * Kinds of error that analysis records with each message.
 */
package analisis;

public enum ErrorCode {
    NOT_SPECIFIED, PARSING, NO_NODES, NAME_REPEATED, INVALID_NAME, INVALID_CATEGORY, PRIMITIVE_LIST
}
