package viewCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import main.Config;

import model.Attribute;
import model.GrammarSymbol;
import model.Model;
import model.Node;
import model.attributeTypes.StringType;

public class NodesCreator {

	public void createNodesClasses(Model model) {
		try {
			File carpetaNodos = new File(Config.NODES_PATH);
			carpetaNodos.mkdir();

			generateBaseInterface();

			for (GrammarSymbol cat : model.categories()) {
				generateInterface(cat);
				generateAbstractClass(cat);
			}

			for (Node node : model.nodes())
				generateClass(node);

			generatePosition();
			generateToken();
			if (Config.useToken)
				generateTraceableTypes();

		} catch (FileNotFoundException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void generateBaseInterface() 
			throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.NODES_PATH + Config.BASE_CATEGORY_NAME + ".java");
		generateVersion(out);
		out.println("package ast;" + ls);

		out.println("import visitor.*;" + ls);

		out.print("public interface AST");
		if (Config.useToken)
			out.print(" extends Traceable");
		out.println(" {" + ls +
			"	public Object accept(Visitor visitor, Object param);\r\n" +
		"}\r\n");
		out.close();
	}

	private void generateInterface(GrammarSymbol cat) 
			throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.NODES_PATH + cat.getClassName() + ".java");
		generateVersion(out);
		out.println("package ast;" + ls);
		out.println("public interface " + cat.getClassName() + " extends " + Config.BASE_CATEGORY_NAME + " {\r\n\r\n}\r\n");
		out.close();
	}

	private void generateAbstractClass(GrammarSymbol cat) throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.NODES_PATH + "Abstract" + cat.getClassName() + ".java");
		generateVersion(out);
		out.println("package ast;" + ls);
		out.print("public abstract class Abstract" + cat.getClassName());
		if (Config.useToken)
			out.print(" extends AbstractTraceable");
		out.println(" implements " + cat.getClassName() + " {\r\n\r\n}\r\n");
		out.close();
	}

	private void generateClass(Node node) throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.NODES_PATH + node.getClassName() + ".java");
		generateVersion(out);
		out.println("package ast;" + ls);
		if (multiValuedChildren(node))
			out.println("import java.util.*;");
		out.println("import visitor.*;" + ls);
		generateComment(node, out);
		out.print("public class " + node.getClassName() + " ");
		generateInheritance(node, out);
		out.println(" {" + ls);

		if (!node.attributes().isEmpty()) {
			generateConstructor(node, /*objectConstructor = */false, out);
			if (Config.objectConstructors)
				generateConstructor(node, /*objectConstructor = */true, out);
		}

		if (Config.getters)
			generateGetters(node.attributes(), out);
		
		out.println("	@Override");
		out.println("	public Object accept(Visitor v, Object param) { \r\n		return v.visit(this, param);\r\n	}\r\n");

		if (Config.useToken)
			generateToStringList(node, out);

		for (Attribute att : node.attributes())
			generateAttribute(att, out);

		out.println("}\r\n");
		out.close();
	}

	private boolean multiValuedChildren(Node node) {
		for (Attribute att : node.attributes())
			if (att.isMultivalued())
				return true;
		return false;
	}

	private void generateToStringList(Node node, PrintWriter out) {
		boolean needsMethod = false;
		for (Attribute att : node.attributes())
			needsMethod = needsMethod || (att.isMultivalued() && att.getChildrenType() instanceof StringType);
		if (needsMethod)
			out.println(ls +
				"	@SuppressWarnings(\"unchecked\")\r\n" +
				"	static private List<String> tokensToStrings(Object objectList) {\r\n" +
				"		if (objectList == null)\r\n" +
				"			return null;\r\n" +
				"		List<String> strings = new ArrayList<String>();\r\n" +
				"		for (Object o : (List<Object>) objectList)\r\n" +
				"			strings.add((o instanceof Token) ? ((Token) o).getLexeme() : (String) o);\r\n" +
				"		return strings;\r\n" +
				"	}\r\n");
	}

	static void generateVersion(PrintWriter out) {
		out.println("/**");
		out.println(" * @generated VGen " + Config.VERSION);
		out.println(" */" + ls);
	}

	private void generateComment(Node node, PrintWriter out) {
		out.print("//	" + node.getAbstractName());
		if (!node.categories().isEmpty())
			out.print(":" + commaSeparatedCategories(node));
		out.print(" -> ");
		SeparatorsString atts = new SeparatorsString("  ");
		for (Attribute att : node.attributes())
			atts.add(att.getName() + ":" + att.getAbstractType());
		out.println(atts + ls);
	}

	static String commaSeparatedCategories(Node nodo) {
		SeparatorsString cats = new SeparatorsString(", ");
		for (GrammarSymbol cat : nodo.categories())
			cats.add(cat.getAbstractName());
		return cats.toString();
	}

	private void generateInheritance(Node node, PrintWriter out) {
		if (node.categories().size() == 0) {
			if (Config.useToken)
				out.print("extends AbstractTraceable ");
			out.print("implements AST");
		}
		else if (node.categories().size() == 1) {
			out.print("extends Abstract" + node.categories().get(0).getClassName());
		}
		else {
			if (Config.useToken)
				out.print("extends AbstractTraceable ");
			SeparatorsString parents = new SeparatorsString(", ");
			for (GrammarSymbol cat : node.categories())
				parents.add(cat.getClassName());
			out.print("implements " + parents);
		}
	}

	private void generateConstructor(Node node, boolean objectConstructor, PrintWriter out) {
		if (objectConstructor && multiValuedChildren(node))
			out.println("	@SuppressWarnings(\"unchecked\")");
		out.print("	public " + node.getClassName() + "(");
		SeparatorsString params = new SeparatorsString(", ");
		for (Attribute att : node.attributes())
			params.add((objectConstructor ? "Object" : att.getJavaType()) + " " + att.getName());
		out.println(params + ") {");

		for (Attribute att : node.attributes()) {
			String value = (objectConstructor ? att.castFromObject() : att.getName());
			out.println("		this." + att.getName() + " = " + value + ";");
		}

		if (Config.useToken) {
			List<Attribute> candidates = (objectConstructor ? node.attributes() : findTraceables(node));
			if (!candidates.isEmpty()) {
				SeparatorsString args = new SeparatorsString(", ");
				for (Attribute att : candidates)
					args.add(att.getName());
				out.println(ls +
					"		searchForPositions(" + args + ");" +
					"	// Obtener linea/columna a partir de los hijos");
			}
		}

		out.println("	}" + ls);
	}

	private List<Attribute> findTraceables(Node node) {
		List<Attribute> atts = new ArrayList<Attribute>();
		for (Attribute att : node.attributes())
			if (att.isTraceable()) atts.add(att);
		return atts;
	}
	
	private void generateGetters(List<Attribute> attributes, PrintWriter out) {
		for (Attribute att : attributes) {
			String camelCase = Character.toUpperCase(att.getName().charAt(0)) + att.getName().substring(1);
			out.println("	public " + att.getJavaType() + " get" + camelCase + "() {\r\n" +
				"		return " + att.getName() + ";\r\n" +
				"	}");
			out.println( "	public void set" + camelCase + "(" + att.getJavaDefinition() + ") {\r\n" +
				"		this." + att.getName() + " = " + att.getName() + ";\r\n" +
			"	}\r\n");
		}
	}

	private void generateAttribute(Attribute att, PrintWriter out) {
		out.println((Config.privateAttributes ? "	private " : "	public ") + att.getJavaDefinition() + ";");
	}
	
	private void generateTraceableTypes() throws FileNotFoundException {
		generateTraceable();
		generateAbstractTraceable();
	}

	private void generatePosition() throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.NODES_PATH + "Position.java");
		out.println("package ast;\r\n\r\n" +
				"/**\r\n" +
				" * @generated VGen " + Config.VERSION + "\r\n" +
				" */\r\n\r\n" +
				"public class Position {\r\n\r\n" +
				"	public Position(int line, int column) {\r\n" +
				"		this.line = line;\r\n" +
				"		this.column = column;\r\n" +
				"	}\r\n	\r\n" +
				"	public int getLine() {\r\n" +
				"		return line;\r\n" +
				"	}\r\n\r\n" +
				"	public int getColumn() {\r\n" +
				"		return column;\r\n" +
				"	}\r\n	\r\n" +
				"	public boolean lessThan(Position other) {\r\n" +
				"		return line < other.getLine() || (line == other.getLine() && column < other.getColumn());\r\n" +
				"	}\r\n	\r\n" +
				"	public boolean greaterThan(Position other) {\r\n" +
				"		return line > other.getLine() || (line == other.getLine() && column > other.getColumn());\r\n" +
				"	}\r\n\r\n" +
				"	@Override\r\n" +
				"	public String toString() {\r\n" +
				"		return line + \":\" + column;\r\n" +
				"	}\r\n\r\n" +
				"	private int line, column;\r\n" +
				"}");
		out.close();
	}

	private void generateTraceable() throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.NODES_PATH + "Traceable.java");
		out.println("package ast;\r\n\r\n" +
				"/**\r\n" +
				" * @generated VGen " + Config.VERSION + "\r\n" +
				" */\r\n\r\n" +
				"public interface Traceable {\r\n" +
				"	Position getStart();\r\n" +
				"	Position getEnd();\r\n" +
				"}");
		out.close();
	}

	private void generateToken() throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.NODES_PATH + "Token.java");
		out.print("package ast;\r\n\r\n" +
				"/**\r\n" +
				" * @generated VGen " + Config.VERSION + "\r\n" +
				" */\r\n\r\n" +
				"public class Token ");
		if (Config.useToken)
			out.print("implements Traceable ");
		out.println("{\r\n" + ls +
				"	public Token(int tokenType, String lexeme, int line, int column) {\r\n" +
				"		this.tokenType = tokenType;\r\n" +
				"		this.lexeme = lexeme;\r\n" +
				"		this.line = line;\r\n" +
				"		this.column = column;\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	public int getToken() {\r\n" +
				"		return tokenType;\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	public String getLexeme() {\r\n" +
				"		return lexeme;\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	public Position getStart() {\r\n" +
				"		if (start == null)\r\n" +
				"			start = new Position(line, column);\r\n" +
				"		return start;\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	public Position getEnd() {\r\n" +
				"		if (end == null)\r\n" +
				"			end = new Position(line, column + lexeme.length() - 1);\r\n" +
				"		return end;\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	@Override\r\n" +
				"	public String toString() {\r\n" +
				"		return \"Token[\" + getStart() + \", \" + getEnd() + \"] = \" + lexeme;\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	private int tokenType;\r\n" +
				"	private String lexeme;\r\n" +
				"	private int line;\r\n" +
				"	private int column;\r\n" +
				"	private Position start, end;\r\n" +
				"}");
		out.close();
	}

	private void generateAbstractTraceable() throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.NODES_PATH + "AbstractTraceable.java");
		out.println("package ast;\r\n\r\n" +
				"/**\r\n" +
				" * @generated VGen " + Config.VERSION + "\r\n" +
				" */\r\n\r\n" +
				"import java.util.*;\r\n\r\n" +
				"public abstract class AbstractTraceable implements Traceable {\r\n" +
				"\r\n" +
				"	@Override\r\n" +
				"	public Position getStart() {\r\n" +
				"		return start;\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	@Override\r\n" +
				"	public Position getEnd() {\r\n" +
				"		return end;\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	public Traceable startPosition(Position start) {\r\n" +
				"		this.start = start;\r\n" +
				"		invariant();\r\n" +
				"		return this;\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	public Traceable endPosition(Position end) {\r\n" +
				"		this.end = end;\r\n" +
				"		invariant();\r\n" +
				"		return this;\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	// -----------------------------------------------\r\n" +
				"	// Métodos public para ser usados desde el Yacc\r\n" +
				"\r\n" +
				"	public Traceable startPosition(Object symbol) {\r\n" +
				"		return startPosition(findStart(symbol));\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	public Traceable endPosition(Object symbol) {\r\n" +
				"		return endPosition(findEnd(symbol));\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	public Traceable setPositions(Object startSymbol, Object endSymbol) {\r\n" +
				"		this.start = findStart(startSymbol);\r\n" +
				"		this.end = findEnd(endSymbol);\r\n" +
				"		invariant();\r\n" +
				"		return this;\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	public Traceable setPositions(Object symbol) {\r\n" +
				"		return setPositions(symbol, symbol);\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	// -----------------------------------------------\r\n" +
				"	// Método protected para ser llamado desde los\r\n" +
				"	// constructores de las clases AST\r\n" +
				"\r\n" +
				"	// searchForPositions: Establece:\r\n" +
				"	// 1. La posición inicial (start) a partir\r\n" +
				"	// del PRIMER argumento que tenga posición inicial.\r\n" +
				"	// 2. La posición final (end) a partir del ULTIMO\r\n" +
				"	// argumento que tenga posición final.\r\n" +
				"	protected void searchForPositions(Object... children) {\r\n" +
				"		setPositions(Arrays.asList(children));\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	// -----------------------------------------------\r\n" +
				"	// Métodos privados para ser llamados SÓLO desde los\r\n" +
				"	// métodos anteriores\r\n" +
				"\r\n" +
				"	@SuppressWarnings(\"unchecked\")\r\n" +
				"	private Position findStart(Object node) {\r\n" +
				"		if (node instanceof Traceable)\r\n" +
				"			return ((Traceable) node).getStart();\r\n" +
				"		if (node instanceof List)\r\n" +
				"			return findStart((List<Object>) node);\r\n" +
				"		return null;\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	private Position findStart(List<Object> nodes) {\r\n" +
				"		Position start = null;\r\n" +
				"		for (Object node : nodes) {\r\n" +
				"			Position nodeStart = findStart(node);\r\n" +
				"			if (start == null)\r\n" +
				"				start = nodeStart;\r\n" +
				"			else\r\n" +
				"				start = (nodeStart != null && nodeStart.lessThan(start)) ? nodeStart : start;\r\n" +
				"		}\r\n" +
				"		return start;\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	@SuppressWarnings(\"unchecked\")\r\n" +
				"	private Position findEnd(Object node) {\r\n" +
				"		if (node instanceof Traceable)\r\n" +
				"			return ((Traceable) node).getEnd();\r\n" +
				"		if (node instanceof List)\r\n" +
				"			return findEnd((List<Object>) node);\r\n" +
				"		return null;\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	private Position findEnd(List<Object> nodes) {\r\n" +
				"		Position end = null;\r\n" +
				"		for (Object node : nodes) {\r\n" +
				"			Position nodeEnd = findEnd(node);\r\n" +
				"			if (end == null)\r\n" +
				"				end = nodeEnd;\r\n" +
				"			else\r\n" +
				"				end = (nodeEnd != null && nodeEnd.greaterThan(end)) ? nodeEnd : end;\r\n" +
				"		}\r\n" +
				"		return end;\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	private void invariant() {\r\n" +
				"		if (getStart() != null && getEnd() != null && getStart().greaterThan(getEnd()))\r\n" +
				"			throw new IllegalStateException(\"Las posiciones del nodo (start y end) son inválidas: o ambas null o (start <= end)\");\r\n" +
				"	}\r\n" +
				"\r\n" +
				"	private Position start, end;\r\n" +
				"}");
		out.close();
	}

	private static final String ls = System.getProperty("line.separator");
}
