/*
 * A node of the grammar. It keeps the categories it declares and its attributes, each list in the
 * order added. Model.validate checks that each of those categories also lists this node.
 */
package model;

import java.util.ArrayList;
import java.util.List;

public class Node extends GrammarSymbol {

	public Node(String name) {
		super(name);
	}

	public void addCategory(Category category) {
		categories.add(category);
	}

	/**
	 * In the order declared.
	 */
	public List<Category> categories() {
		return categories;
	}

	public void addAttribute(Attribute attribute) {
		attributes.add(attribute);
	}

	/**
	 * In the order declared.
	 */
	public List<Attribute> attributes() {
		return attributes;
	}

	private List<Category> categories = new ArrayList<Category>();
	private List<Attribute> attributes = new ArrayList<Attribute>();
}
