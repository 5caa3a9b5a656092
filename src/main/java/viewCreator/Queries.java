/*
 * Scans the model's nodes in order to derive two lists: each distinct category in order of first
 * appearance, and the nodes that belong to no category.
 */
package viewCreator;

import java.util.ArrayList;
import java.util.List;

import model.Category;
import model.Model;
import model.Node;

public class Queries {
	
	static List<Category> categoriasPorOrdenDeNodos(Model model) {
		List<Category> categorias = new ArrayList<Category>();
		for (Node nodo : model.nodes())
			for (Category cat : nodo.categories())
				if (!categorias.contains(cat))
					categorias.add(cat);
		return categorias;
	}

	static List<Node> nodesWithoutCategory(Model model) {
		List<Node> nodes = new ArrayList<Node>();
		for (Node nodo : model.nodes())
			if (nodo.categories().isEmpty())
				nodes.add(nodo);
		return nodes;
	}
}
