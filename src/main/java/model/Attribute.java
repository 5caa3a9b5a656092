package model;

import model.attributeTypes.AttributeType;

/**
 * An attribute of a node: its name and the type that answers for it.
 */
public class Attribute {

	public Attribute(String name, AttributeType type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	/**
	 * The type in the grammar's notation, for example "expresion*".
	 */
	public String getAbstractType() {
		return type.getAbstractType();
	}

	/**
	 * The type in Java, for example "List<Expresion>".
	 */
	public String getJavaType() {
		return type.getJavaType();
	}

	public String getJavaDefinition() {
		return getJavaType() + " " + name;
	}

	public boolean isMultivalued() {
		return type.isMultivalued();
	}

	public AttributeType getChildrenType() {
		return type.getChildrenType();
	}

	public boolean isTraceable() {
		return type.isTraceable();
	}

	/**
	 * The Java expression that turns the Object parameter of the same name into the Java type.
	 */
	public String castFromObject() {
		return type.castFromObject(name);
	}

	private String name;
	private AttributeType type;
}
