/*
 * Java names that grammar names are checked against: the eight primitive types and the reserved
 * words, including the literals true, false and null.
 */
package model.creator;

import java.util.Set;

/**
 * Names that Java reserves: its primitive types, and the words that can't be used as identifiers.
 */
public class JavaSpec {

	public static final Set<String> primitiveTypes = Set.of("boolean", "byte", "char", "short", "int", "long",
			"float", "double");

	/**
	 * Set.of makes the set unmodifiable and throws at class initialisation on a duplicate entry.
	 * The entries are lower case, so contains matches only exact lower-case names.
	 */
	public static final Set<String> reservedWords = Set.of("abstract", "assert", "boolean", "break", "byte",
			"case", "catch", "char", "class", "const", "continue", "default", "do", "double", "else", "enum",
			"extends", "final", "finally", "float", "for", "goto", "if", "implements", "import", "instanceof",
			"int", "interface", "long", "native", "new", "package", "private", "protected", "public", "return",
			"short", "static", "strictfp", "super", "switch", "synchronized", "this", "throw", "throws",
			"transient", "try", "void", "volatile", "while", "true", "false", "null");
}
