package model.attributeTypes;

/**
 * A Java primitive type, such as int or char.
 */
public class PrimitiveType extends AttributeType {

	public PrimitiveType(String name) {
		this.name = name;
	}

	@Override
	public String getAbstractType() {
		return name;
	}

	/**
	 * A Token's lexeme is parsed (Integer.parseInt, the first character for char), any other
	 * value is unboxed from its wrapper class.
	 */
	@Override
	public String castFromObject(String variable) {
		String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		String wrapper = name.equals("int") ? "Integer" : name.equals("char") ? "Character" : capitalized;
		String conversion = name.equals("char") ? "%s.charAt(0)" : wrapper + ".parse" + capitalized + "(%s)";
		return fromTokenOr(variable, conversion, "(" + wrapper + ") " + variable);
	}

	private String name;
}
