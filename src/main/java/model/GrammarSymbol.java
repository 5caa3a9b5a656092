package model;

/**
 * A category or node of the grammar, made from its name as written in the grammar file.
 */
public abstract class GrammarSymbol {

	public GrammarSymbol(String name) {
		this.name = name;
	}

	/**
	 * The name as written in the grammar file, for example "literalInt".
	 */
	public String getAbstractName() {
		return name;
	}

	/**
	 * The name of the generated class, interface or file: the first letter in upper case, for
	 * example "LiteralInt".
	 */
	public String getClassName() {
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	private String name;
}
