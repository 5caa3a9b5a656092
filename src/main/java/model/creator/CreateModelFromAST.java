/*
 * Builds a Model from a parsed Programa in three passes: categories first, then nodes linked to
 * their categories, then each node's attributes. Attribute types are resolved through a symbol
 * table keyed by lowercase names, so lookups ignore case. The table starts with the base category
 * and receives each category and then each node as it is created. Attributes are resolved only
 * after all nodes exist, which lets a type name a node declared later or its own node. The
 * finished model is validated before it is returned.
 */
package model.creator;

import ast.AtributoAST;
import ast.NodoAST;
import ast.Programa;

import java.util.HashMap;

import main.Config;

import model.Attribute;
import model.Category;
import model.GrammarSymbol;
import model.Model;
import model.Node;
import model.attributeTypes.AttributeType;
import model.attributeTypes.GrammarSymbolType;
import model.attributeTypes.ListType;
import model.attributeTypes.PrimitiveType;
import model.attributeTypes.StringType;
import model.attributeTypes.UnknownType;

public class CreateModelFromAST
{
	private Model model;
	/**
	 * Maps a lowercase name to its category or node; a node sharing a category's name replaces
	 * that category's entry.
	 */
	private HashMap<String, GrammarSymbol> symbolTable;

	/**
	 * Both fields are reset, so each call builds an independent model. The base category goes into
	 * the table but is not added to the model's categories.
	 */
	public Model create(Programa raiz) {
		model = new Model();
		symbolTable = new HashMap<String, GrammarSymbol>();
		symbolTable.put(Config.BASE_CATEGORY_NAME.toLowerCase(), new Category(Config.BASE_CATEGORY_NAME));

		// (1) Crear las categorías primero. En el efecto secundario de la creación se guardan en la tabla de símbolos
		createCategories(raiz);

		// (2) Crear los nodos y asignarlos a sus categorías
		createNodes(raiz);

		model.validate();
		return model;
	}

	private void createCategories(Programa programaAST) {
		for (String categoryName : programaAST.categorias) {
			Category category = new Category(categoryName);
			model.addCategory(category);
			symbolTable.put(categoryName.toLowerCase(), category);
		}
	}

	private void createNodes(Programa programaAST) {
		for (NodoAST nodeAST : programaAST.nodos) {
			Node node = createNode(nodeAST);
			model.addNode(node);
			symbolTable.put(nodeAST.nombre.toLowerCase(), node);
		}

		//Por la recursividad de los tipos de los atributos. Sino, no se encontraría el tipo de dato en la tabla de símbolos
		for (NodoAST nodeAST : programaAST.nodos) {
			createAttributes(nodeAST);
		}
	}

	private Node createNode(NodoAST nodoAST) {
		Node node = new Node(nodoAST.nombre);

		for (String catName : nodoAST.categorias) {
			// The base category is skipped with a warning, since every node derives from it
			// anyway.
			if (catName.equalsIgnoreCase(Config.BASE_CATEGORY_NAME)) {
				System.out.println("Warning. Nodo '" + nodoAST.nombre +
								   "'. No es necesario especificar la categoria '" + Config.BASE_CATEGORY_NAME +
								   "' ya que todos los nodos derivarán de ella.");
			} else {
				Category cat = model.getCategory(catName);
				cat.addNode(node);
				node.addCategory(cat);
			}
		}

		return node;
	}

	private void createAttributes(NodoAST nodoAST) {
		Node node = model.getNode(nodoAST.nombre);

		for (AtributoAST child : nodoAST.atributos) {
			node.addAttribute(createAttribute(child, nodoAST));
		}
	}

	public Attribute createAttribute(AtributoAST atributo, NodoAST nodoAST) {
		AttributeType tipo;
		// Types resolve in this order: "String" in any case, then an exact primitive spelling,
		// then a category or node name in any case, and otherwise an UnknownType with a warning.
		if (atributo.tipo.equalsIgnoreCase("String")) {
			tipo = new StringType();
		} else if (JavaSpec.primitiveTypes.contains(atributo.tipo)) {
			tipo = new PrimitiveType(atributo.tipo);
		} else if (symbolTable.containsKey(atributo.tipo.toLowerCase())) {
			tipo = new GrammarSymbolType(symbolTable.get(atributo.tipo.toLowerCase()));
		} else {
			tipo = new UnknownType(atributo.tipo);
			System.out.println("WARNING. Recuerde implementar la clase '" + atributo.tipo + "' (se usa en el nodo \"" + nodoAST.nombre + "\" pero no ha sido definida como Categoría o Nodo).");
		}
		
		// For example, a multivalued int attribute becomes ListType(PrimitiveType("int")).
		if (atributo.multivaluado) {
			tipo = new ListType(tipo);
		}

		return new Attribute(atributo.nombre, tipo);
	}	

}
