package model.attributeTypes;

import model.GrammarSymbol;

/**
 * A node, a category or AST: a child in the tree.
 */
public class GrammarSymbolType extends AttributeType {

	public GrammarSymbolType(GrammarSymbol symbol) {
		this.symbol = symbol;
	}

	@Override
	public String getAbstractType() {
		return symbol.getAbstractName();
	}

	@Override
	public String getJavaType() {
		return symbol.getClassName();
	}

	@Override
	public boolean isTraceable() {
		return true;
	}

	private GrammarSymbol symbol;
}
