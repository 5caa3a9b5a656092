package model;

import java.util.ArrayList;
import java.util.List;

public class Category extends GrammarSymbol {

	public Category(String name) {
		super(name);
	}

	public void addNode(Node node) {
		nodes.add(node);
	}

	/**
	 * The nodes that declared this category, in that order.
	 */
	public List<Node> nodes() {
		return nodes;
	}

	private List<Node> nodes = new ArrayList<Node>();
}
