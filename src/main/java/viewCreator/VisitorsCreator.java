/*
 * Writes the Java source of the visitor package from the model, each file under
 * Config.VISITORS_PATH. Every file starts with the header from open. Each generator walks
 * model.nodes() in order and emits one method per node through signature, so Visitor,
 * DefaultVisitor, ASTPrinter and the template always declare the same methods. Emitted code reads
 * attributes through read, which follows Config.getters. Config.nullChecks and Config.useToken
 * change what DefaultVisitor and ASTPrinter emit.
 */
package viewCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;

import main.Config;

import model.Attribute;
import model.Model;
import model.Node;

/**
 * Writes the visitor package for the generated nodes: the Visitor interface, DefaultVisitor (a
 * walk of the whole tree), ASTPrinter and a template for new visitors.
 */
public class VisitorsCreator {

	/**
	 * The four files are written in this order. A FileNotFoundException stops the remaining ones
	 * and is rethrown unchecked, and the files already written stay on disk.
	 */
	public void createVisitorClasses(Model model) {
		try {
			File carpetaVisitor = new File(Config.VISITORS_PATH);
			// mkdir makes only the last folder and returns false if it already exists. If its
			// parent is missing, the first PrintWriter below fails with FileNotFoundException.
			carpetaVisitor.mkdir();

			generateVisitor(model);
			generateDefaultVisitor(model);
			generateASTPrinter(model);
			generateTemplate(model);
		} catch (FileNotFoundException e) {
			throw new UncheckedIOException(e);
		}
	}

	private PrintWriter open(String fileName, boolean usesLists) throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.VISITORS_PATH + fileName);
		NodesCreator.generateVersion(out);
		out.println("package visitor;" + ls);
		// java.util is imported only for the files whose emitted code names List.
		if (usesLists)
			out.println("import java.util.*;");
		out.println("import ast.*;" + ls);
		return out;
	}

	private void generateVisitor(Model model) throws FileNotFoundException {
		PrintWriter out = open("Visitor.java", false);
		out.println("public interface Visitor {");
		for (Node node : model.nodes())
			out.println(signature(node) + ";");
		out.println("}");
		out.close();
	}

	private void generateDefaultVisitor(Model model) throws FileNotFoundException {
		PrintWriter out = open("DefaultVisitor.java", true);
		out.println("public class DefaultVisitor implements Visitor {" + ls);
		for (Node node : model.nodes()) {
			out.println(signature(node) + " {");
			for (Attribute att : node.attributes()) {
				// Only traceable attributes are walked: nodes, categories, AST and lists of them.
				// Primitives, String and user types are skipped.
				if (!att.isTraceable())
					continue;
				// A list goes through visitChildren. A single child is visited directly, and under
				// Config.nullChecks it is guarded by an if, with one more tab of indent. Example:
				// attribute a, with getters and null checks, gives "if (node.getA() != null)"
				// followed by "node.getA().accept(this, param);".
				if (att.isMultivalued())
					out.println("		visitChildren(" + read(att) + ", param);");
				else {
					if (Config.nullChecks)
						out.println("		if (" + read(att) + " != null)");
					out.println("		" + (Config.nullChecks ? "	" : "") + read(att) + ".accept(this, param);");
				}
			}
			out.println("		return null;");
			out.println("	}" + ls);
		}
		out.println("	protected void visitChildren(List<? extends AST> children, Object param) {");
		if (Config.nullChecks)
			out.println("		if (children != null)\r\n" +
				"			for (AST child : children)\r\n" +
				"				if (child != null)\r\n" +
				"					child.accept(this, param);");
		else
			out.println("		for (AST child : children)\r\n" +
				"			child.accept(this, param);");
		out.println("	}");
		out.println("}");
		out.close();
	}

	private void generateASTPrinter(Model model) throws FileNotFoundException {
		PrintWriter out = open("ASTPrinter.java", true);
		out.println("/**\r\n" +
			" * Muestra el AST en consola: un nodo por línea, sangrado según su profundidad, y debajo sus atributos.\r\n" +
			" */\r\n" +
			"public class ASTPrinter extends DefaultVisitor {" + ls);
		out.println("	public static void print(AST raiz) {\r\n" +
			"		new ASTPrinter().print(\"raiz\", raiz, 0);\r\n" +
			"	}" + ls);
		for (Node node : model.nodes()) {
			out.println(signature(node) + " {");
			// The emitted title prints the class name, plus the start and end under
			// Config.useToken, at the incoming depth and returns depth + 1. Each attribute
			// therefore prints one level deeper.
			out.println("		int depth = title(\"" + node.getClassName() + "\", node, param);");
			for (Attribute att : node.attributes())
				out.println("		print(\"" + att.getName() + "\", " + read(att) + ", depth);");
			out.println("		return null;");
			out.println("	}" + ls);
		}
		out.println("	private static int title(String className, AST node, Object param) {\r\n" +
			"		int depth = (Integer) param;\r\n" +
			"		System.out.println(indent(depth) + className" +
			(Config.useToken ? " + \"  [\" + node.getStart() + \" - \" + node.getEnd() + \"]\"" : "") + ");\r\n" +
			"		return depth + 1;\r\n" +
			"	}" + ls);
		// The emitted print recurses: an AST is visited with depth + 1 as its param, and a list
		// prints each element under its index. Anything else prints via string concatenation, so
		// null reaches the last branch and prints "null".
		out.println("	private void print(String name, Object value, int depth) {\r\n" +
			"		if (value instanceof AST) {\r\n" +
			"			System.out.println(indent(depth) + name + \":\");\r\n" +
			"			((AST) value).accept(this, depth + 1);\r\n" +
			"		} else if (value instanceof List) {\r\n" +
			"			System.out.println(indent(depth) + name + \":\");\r\n" +
			"			int i = 0;\r\n" +
			"			for (Object element : (List<?>) value)\r\n" +
			"				print(\"[\" + i++ + \"]\", element, depth + 1);\r\n" +
			"		} else\r\n" +
			"			System.out.println(indent(depth) + name + \": \" + value);\r\n" +
			"	}" + ls);
		out.println("	private static String indent(int depth) {\r\n" +
			"		StringBuilder indent = new StringBuilder();\r\n" +
			"		for (int i = 0; i < depth; i++)\r\n" +
			"			indent.append(\"   \");\r\n" +
			"		return indent.toString();\r\n" +
			"	}\r\n" +
			"}");
		out.close();
	}

	private void generateTemplate(Model model) throws FileNotFoundException {
		PrintWriter out = open("VisitorTemplate.txt", false);
		out.println("public class VisitorTemplate extends DefaultVisitor {" + ls);
		for (Node node : model.nodes()) {
			out.println(signature(node) + " {");
			out.println("		return super.visit(node, param);");
			out.println("	}" + ls);
		}
		out.println("}");
		out.close();
	}

	private static String signature(Node node) {
		return "	public Object visit(" + node.getClassName() + " node, Object param)";
	}

	/**
	 * How generated code reads the attribute of 'node': through its getter, or its public field
	 * with -public.
	 */
	private String read(Attribute att) {
		// Example: attribute "name" gives node.getName() with Config.getters, and node.name
		// without it.
		if (!Config.getters)
			return "node." + att.getName();
		return "node.get" + Character.toUpperCase(att.getName().charAt(0)) + att.getName().substring(1) + "()";
	}

	private static final String ls = System.getProperty("line.separator");
}
