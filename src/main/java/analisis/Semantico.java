/*
 * Walks the parsed tree and checks naming rules that the grammar cannot express. Each failed rule
 * is reported to the error manager and the walk goes on, so one run reports every problem. The
 * program is checked first, then each node is visited with the Programa as parameter, and each
 * attribute with its node. The walk also fills Programa.abstractasGeneradas and missing attribute
 * names.
 */
package analisis;

import ast.AtributoAST;
import ast.NodoAST;
import ast.Programa;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import main.Config;

import model.creator.JavaSpec;

import visitor.DefaultVisitor;

public class Semantico extends DefaultVisitor {
	private GestorErrores gestorErrores;

	/**
	 * Config.useToken is read here, so command-line options must be applied before this
	 * constructor runs. With useToken set, the list holds "ast", "token", "traceable",
	 * "abstracttraceable" and "position".
	 */
	public Semantico(GestorErrores gestor) {
		gestorErrores = gestor;
		generatedClasses.add(Config.BASE_CATEGORY_NAME.toLowerCase());
		if (Config.useToken) {
			generatedClasses.add(Config.TOKEN_CLASS.toLowerCase());
			generatedClasses.add("traceable");
			generatedClasses.add("abstracttraceable");
			generatedClasses.add("position");
		}
	}

	public Object visit(Programa programa, Object param) {
		// NOTA que condiciones y mensaje de error no es lo mismo.
		Set<String> nombresCategoriasDefinidos = new HashSet<>();
		// For categories "Expr" and "expr", the second add returns false and NAME_REPEATED is
		// reported.
		for (String categoria : programa.categorias) {
			predicado(nombresCategoriasDefinidos.add(categoria.toLowerCase()), ErrorCode.NAME_REPEATED,
					"'" + categoria + "' ya ha sido definida como categoría.");
			predicado(!generatedClasses.contains(categoria.toLowerCase()), ErrorCode.INVALID_NAME, "'" + categoria
					+ "' no puede usarse como categoria por coincidir con el nombre de una de las clases auxiliares generadas por VGen.");
			predicado(!JavaSpec.primitiveTypes.contains(categoria), ErrorCode.INVALID_NAME,
					"'" + categoria + "' no puede usarse como categoria por ser un tipo primitivo de Java.");
			// recopilo los nombres de las clases abstractas (por si se intenta usar alguno como categoría)
			programa.abstractasGeneradas.add("abstract" + categoria.toLowerCase());
		}

		// A second pass is needed because abstractasGeneradas must hold every category first. With
		// categories "Expr" and "AbstractExpr" the set gets "abstractexpr", so "AbstractExpr" is
		// rejected wherever it appears in the list.
		for (String categoria : programa.categorias) {
			predicado(!programa.abstractasGeneradas.contains(categoria.toLowerCase()), ErrorCode.INVALID_NAME, "'"
					+ categoria + "' no puede usarse como categoria por coincidir con el nombre de una de las clases abstractas generadas por VGen.");
		}

		predicado(!programa.nodos.isEmpty(), ErrorCode.NO_NODES, "El fichero no define ningún nodo.");

		Set<String> nombresNodosDefinidos = new HashSet<>();
		// Nodes are visited only after both category passes, so abstractasGeneradas is complete
		// when each node is checked against it.
		for (NodoAST nodo : programa.nodos) {
			nodo.accept(this, programa);
			// Duplicate node names are found ignoring case, so "Suma" after "suma" is reported.
			predicado(nombresNodosDefinidos.add(nodo.nombre.toLowerCase()), ErrorCode.NAME_REPEATED,
					"'" + nodo.nombre + "' ya ha sido definido como nodo.");
		}
		return null;
	}

	public Object visit(NodoAST nodo, Object param) {
		Programa program = (Programa) param;

		predicado(!generatedClasses.contains(nodo.nombre.toLowerCase()), ErrorCode.INVALID_NAME, "'" + nodo.nombre
				+ "' no puede usarse como nombre de nodo por coincidir con el nombre de una de las clases auxiliares generadas por VGen.");
		predicado(!JavaSpec.primitiveTypes.contains(nodo.nombre), ErrorCode.INVALID_NAME,
				"'" + nodo.nombre + "' no puede usarse como nombre de nodo por ser un tipo primitivo de Java.");
		predicado(!definedCategory(program, nodo.nombre), ErrorCode.INVALID_NAME,
				"'" + nodo.nombre + "' no puede llamarse igual que una categoría.");
		predicado(!program.abstractasGeneradas.contains(nodo.nombre.toLowerCase()), ErrorCode.INVALID_NAME,
				"'" + nodo.nombre + "' no puede llamarse igual que una de las clases abstractas que va a generar VGen.");

		Set<String> categoriasdelNodo = new HashSet<>();
		for (String nodeCategory : nodo.categorias) {
			predicado(categoriasdelNodo.add(nodeCategory.toLowerCase()), ErrorCode.NAME_REPEATED,
					"Nodo '" + nodo.nombre + "'. '" + nodeCategory + "' ya ha sido definida como categoría del nodo.");
			// The base category is accepted on any node without being declared. The comparison
			// ignores case, so "ast" also qualifies.
			if (!nodeCategory.equalsIgnoreCase(Config.BASE_CATEGORY_NAME)) {
				predicado(definedCategory(program, nodeCategory), ErrorCode.INVALID_CATEGORY,
						"Nodo '" + nodo.nombre + "'. La categoria '" + nodeCategory + "' no ha sido definida en la sección CATEGORIES.");
			}
		}
		Set<String> nombresAtributos = new HashSet<>();
		// The attribute is visited before its name is added because that visit fills a missing
		// name. Otherwise toLowerCase below would run on null.
		for (AtributoAST atributo : nodo.atributos) {
			atributo.accept(this, nodo);
			predicado(nombresAtributos.add(atributo.nombre.toLowerCase()), ErrorCode.NAME_REPEATED,
					"Nodo '" + nodo.nombre + "'. El atributo '" + atributo.nombre + "' ya ha sido definido en dicho nodo");
		}
		return null;
	}

	/**
	 * Searches the declared categories in order, ignoring case. It returns true on the first match
	 * and false for an empty list.
	 */
	private boolean definedCategory(Programa program, String nodeCategory) {
		for (String categoria : program.categorias) {
			if (categoria.equalsIgnoreCase(nodeCategory))
				return true;
		}
		return false;
	}

	public Object visit(AtributoAST atributo, Object param) {
		// A missing name defaults to the lowercased type and is written back into the tree, so
		// later stages see it. For type "Expresion" the attribute becomes "expresion", which is
		// then checked against Java reserved words.
		if (atributo.nombre == null) {
			atributo.nombre = atributo.tipo.toLowerCase();
			predicado(
					!JavaSpec.reservedWords.contains(atributo.nombre),
					ErrorCode.INVALID_NAME,
					"Nodo '"
							+ ((NodoAST) param).nombre
							+ "'. Debe indicarse un nombre para el atributo de tipo '"
							+ atributo.tipo
							+ "'. No puede crearse un nombre por defecto en minúsculas por generarse una palabra reservada de Java.");
		} else
			predicado(!JavaSpec.reservedWords.contains(atributo.nombre), ErrorCode.INVALID_NAME,
					"Nodo '" + ((NodoAST) param).nombre + "'. '" + atributo.nombre
							+ "' no puede usarse como nombre de atributo por ser una palabra reservada de Java.");

		// Only multivalued attributes are restricted here. A type listed in
		// JavaSpec.primitiveTypes cannot be a List element, so that combination is reported.
		predicado(!atributo.multivaluado || !JavaSpec.primitiveTypes.contains(atributo.tipo), ErrorCode.PRIMITIVE_LIST,
				"Nodo '" + ((NodoAST) param).nombre + "'. No se puede aplicar '*' al tipo '" + atributo.tipo
						+ "': Java no permite List<" + atributo.tipo + ">.");

		return null;
	}

	/**
	 * Si la condición no se cumple se añade un error al gestor.
	 */
	private void predicado(boolean predicado, ErrorCode code, String msg) {
		// Errors are collected rather than thrown, so every check after a failed one still runs.
		if (!predicado)
			error(code, msg);
	}

	private void error(ErrorCode code, String msg) {
		gestorErrores.add(code, "ERROR. " + msg);
	}

	/**
	 * Lowercased names of the generated helper classes. Category and node names are checked
	 * against them.
	 */
	private List<String> generatedClasses = new ArrayList<>();

}
