/*
 * A list attribute type, written with a trailing '*' in the grammar and as List<...> in Java. It
 * is always multivalued, and it takes its traceability and element type from the child type it
 * wraps.
 */
package model.attributeTypes;

import main.Config;

public class ListType extends AttributeType {

	public ListType(AttributeType children) {
		this.children = children;
	}

	@Override
	public String getAbstractType() {
		return children.getAbstractType() + "*";
	}

	@Override
	public String getJavaType() {
		return "List<" + children.getJavaType() + ">";
	}

	@Override
	public boolean isMultivalued() {
		return true;
	}

	@Override
	public AttributeType getChildrenType() {
		return children;
	}

	@Override
	public boolean isTraceable() {
		return children.isTraceable();
	}

	/**
	 * A list of String may hold Tokens: the generated node class turns them with tokensToStrings.
	 */
	@Override
	public String castFromObject(String name) {
		// Example: ns:String* with Config.useToken gives tokensToStrings(ns), as ModelTest
		// expects; without it, the inherited cast gives (List<String>) ns.
		if (Config.useToken && children instanceof StringType)
			return "tokensToStrings(" + name + ")";
		return super.castFromObject(name);
	}

	private AttributeType children;
}
