/*
 * The String type: with Config.useToken, a Token value yields its lexeme.
 */
package model.attributeTypes;

public class StringType extends AttributeType {

	@Override
	public String getAbstractType() {
		return "String";
	}

	@Override
	public String castFromObject(String name) {
		return fromTokenOr(name, "%s", super.castFromObject(name));
	}
}
