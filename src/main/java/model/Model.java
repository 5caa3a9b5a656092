package model;

import java.util.ArrayList;
import java.util.List;

import ric.debug.Debug;

/**
 * The categories and nodes of a checked grammar, in the order added. Names are looked up ignoring
 * case, as Semantico compares them.
 */
public class Model {

	public void addCategory(Category category) {
		categories.add(category);
	}

	public void addNode(Node node) {
		nodes.add(node);
	}

	public List<Category> categories() {
		return categories;
	}

	public List<Node> nodes() {
		return nodes;
	}

	public Category getCategory(String name) {
		return find(categories, name);
	}

	public Node getNode(String name) {
		return find(nodes, name);
	}

	/**
	 * Throws CheckException unless every link between nodes and categories stays inside the model
	 * and goes both ways.
	 */
	public void validate() {
		for (Node node : nodes)
			for (Category category : node.categories()) {
				Debug.check(categories.contains(category), "Nodo '" + node.getAbstractName() + "'. La categoría '"
						+ category.getAbstractName() + "' no está en el modelo.");
				Debug.check(category.nodes().contains(node), "La categoría '" + category.getAbstractName()
						+ "' no incluye el nodo '" + node.getAbstractName() + "'.");
			}
		for (Category category : categories)
			for (Node node : category.nodes())
				Debug.check(nodes.contains(node), "Categoría '" + category.getAbstractName() + "'. El nodo '"
						+ node.getAbstractName() + "' no está en el modelo.");
	}

	private static <T extends GrammarSymbol> T find(List<T> symbols, String name) {
		for (T symbol : symbols)
			if (symbol.getAbstractName().equalsIgnoreCase(name))
				return symbol;
		return null;
	}

	private List<Category> categories = new ArrayList<Category>();
	private List<Node> nodes = new ArrayList<Node>();
}
