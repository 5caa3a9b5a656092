package model.attributeTypes;

import main.Config;

/**
 * The type of an attribute. Unless a kind says otherwise, its Java type is written as in the
 * grammar, it is a single value that is no tree node, and an Object is cast to it.
 */
public abstract class AttributeType {

	public abstract String getAbstractType();

	public String getJavaType() {
		return getAbstractType();
	}

	public boolean isMultivalued() {
		return false;
	}

	/**
	 * The element type of a list, else the type itself.
	 */
	public AttributeType getChildrenType() {
		return this;
	}

	/**
	 * True when the value is a tree node or a list of them, so positions can be read from it.
	 */
	public boolean isTraceable() {
		return false;
	}

	/**
	 * The Java expression that turns the Object variable 'name' into this type.
	 */
	public String castFromObject(String name) {
		return "(" + getJavaType() + ") " + name;
	}

	/**
	 * With Config.useToken the value may be the Token of the user's lexer: then 'conversion', in
	 * which %s stands for the Token's lexeme, gives the value, else 'cast' does.
	 */
	protected static String fromTokenOr(String name, String conversion, String cast) {
		if (!Config.useToken)
			return cast;
		return "(" + name + " instanceof Token) ? " + String.format(conversion, "((Token) " + name + ").getLexeme()")
				+ " : " + cast;
	}
}
