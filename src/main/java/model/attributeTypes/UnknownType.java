package model.attributeTypes;

/**
 * A type that is neither a node nor a category of the grammar: the user writes its class.
 */
public class UnknownType extends AttributeType {

	public UnknownType(String name) {
		this.name = name;
	}

	@Override
	public String getAbstractType() {
		return name;
	}

	private String name;
}
