/*
 * End-to-end tests that run Main.main with command-line arguments, capture what it prints, and
 * inspect the ast, visitor and metalenguajes folders it writes in the working directory. Before
 * each test, all five Config flags are set back to true and those folders, plus classes, are
 * deleted. This way no test sees another's files or options. Generated sources are compiled with
 * the system Java compiler into classes. One test then loads them in a separate class loader and
 * runs a hand-written program against them.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.junit.Before;
import org.junit.Test;

/**
 * Runs Main as a user does, in the working directory that the build gives the tests (under
 * target/), and checks what it prints and writes.
 */
public class MainTest {

	/**
	 * The example grammar is two folders above the working directory unless the basedir system
	 * property is set.
	 */
	static final String EXAMPLE = System.getProperty("basedir", "../..") + "/abstracta.txt";

	/**
	 * RICH covers each attribute kind: lists of a category and of String, AST, several primitives,
	 * String, a category, a node with no attributes, and attributes written without a name (stmt*,
	 * expr).
	 */
	static final String RICH = "CATEGORIES\nexpr, stmt\nNODES\n"
			+ "prog -> stmt* nombres:String* raiz:AST;\n"
			+ "multi:expr, stmt -> a:expr b:AST c:int d:double e:char f:boolean g:String h:expr*;\n"
			+ "nada:expr -> ;\n"
			+ "envuelve:stmt -> expr;\n";

	@Before
	public void reset() throws IOException {
		// Config's fields are static, so options parsed in one test would stay set for the next
		// unless assigned here.
		Config.objectConstructors = Config.privateAttributes = Config.getters = Config.nullChecks = Config.useToken = true;
		for (String folder : new String[] { "ast", "visitor", "metalenguajes", "classes" })
			if (new File(folder).exists())
				try (Stream<Path> files = Files.walk(Path.of(folder))) {
					// Reverse order lists each file before its folder, so every folder is already
					// empty when its turn comes. File.delete just returns false on a non-empty
					// folder.
					files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
				}
	}

	static String run(String... args) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The same CP850 charset encodes and decodes the output, so accented text such as
		// "Versión" survives the round trip and matches the literals.
		System.setOut(new PrintStream(bytes, true, "CP850"));
		try {
			Main.main(args);
		} finally {
			// Restored in finally, so an exception from Main does not leave later tests printing
			// into the buffer.
			System.setOut(console);
		}
		return bytes.toString("CP850");
	}

	static String grammar(String text) throws IOException {
		Files.writeString(Path.of("gramatica.txt"), text);
		return "gramatica.txt";
	}

	private static void assertNothingWritten() {
		// An error must stop Main before any output folder is created.
		assertFalse(new File("ast").exists() || new File("visitor").exists() || new File("metalenguajes").exists());
	}

	@Test
	public void argumentErrors() throws Exception {
		String out = run();
		assertTrue(out.contains("VGen (Visitor Generator). Versión 1.3.3"));
		assertTrue(out.contains("Sintaxis:"));
		assertTrue(out.contains("ERROR!! No se ha indicado el nombre del fichero"));

		out = run("a.txt", "b.txt");
		assertTrue(out.contains("Se ha encontrado más de un nombre de fichero: 'a.txt' y 'b.txt'"));

		out = run("-otra", "no-existe.txt");
		assertTrue(out.contains("WARNING: Opción '-otra' no reconocida."));
		assertTrue(out.contains("ERROR!! No se encuentra el fichero: no-existe.txt"));
		assertNothingWritten();
	}

	@Test
	public void exampleGenerates() throws Exception {
		assertTrue(run(EXAMPLE).endsWith("Código generado correctamente.\n"));
		for (String file : new String[] { "ast/Invocacion.java", "visitor/DefaultVisitor.java",
				"metalenguajes/Code Specification.html" })
			assertTrue(file, new File(file).exists());

		String page = Files.readString(Path.of("metalenguajes/Attribute Grammar.html"));
		// Each string checks one rendering rule of the page. A node with no category gets no
		// colon, and one category is shown alone. Several categories are joined by ", ", and a
		// node with no attributes shows λ.
		for (String production : new String[] { "programa</span> &rarr; ", "print</span>:<span class=\"categoria\">sentencia</span> &rarr; ",
				"invocacion</span>:<span class=\"categoria\">sentencia, expresion</span> &rarr; ", "vacio</span> &rarr; &lambda;" })
			assertTrue(production, page.contains("<span class=\"nodo\">" + production));
		assertTrue(page.contains("<span class=\"nombreAtt\">args</span><span class=\"tipo\">:expresion*</span>"));
	}

	@Test
	public void syntaxError() throws Exception {
		String out = run(grammar("NODES\nsuma -> left:expresion $;\n"));
		// '$' is the 24th character of "suma -> left:expresion $;", counting from 1, on the second
		// line of the grammar.
		assertTrue(out, out.contains("línea 2, columna 24: no se esperaba '$'"));
		assertTrue(out.endsWith("El fichero tiene errores. Traducción anulada.\n"));

		out = run(grammar("NODES\nsuma -> left:expresion"));
		assertTrue(out, out.contains("no se esperaba fin de fichero"));
		assertNothingWritten();
	}

	@Test
	public void semanticRules() throws Exception {
		// Each pair is a grammar and a fragment of the message it must produce. The pairs show
		// that names clash ignoring case, as "Expr" with "expr", "N" with "n" and "abstracte" with
		// the class made from "e".
		String[][] cases = {
			{ "CATEGORIES\nexpr, Expr\nNODES\nn -> ;", "'Expr' ya ha sido definida como categoría." },
			{ "NODES\nn -> ;\nN -> ;", "'N' ya ha sido definido como nodo." },
			{ "NODES\nn -> a:int A:int;", "El atributo 'A' ya ha sido definido" },
			{ "CATEGORIES\ntoken\nNODES\nn -> ;", "'token' no puede usarse como categoria por coincidir con el nombre de una de las clases auxiliares" },
			{ "NODES\nposition -> ;", "'position' no puede usarse como nombre de nodo por coincidir" },
			{ "CATEGORIES\nint\nNODES\nn -> ;", "'int' no puede usarse como categoria por ser un tipo primitivo" },
			{ "CATEGORIES\ne, abstractE\nNODES\nn -> ;", "'abstractE' no puede usarse como categoria por coincidir con el nombre de una de las clases abstractas" },
			{ "CATEGORIES\ne\nNODES\nabstracte -> ;", "'abstracte' no puede llamarse igual que una de las clases abstractas" },
			{ "CATEGORIES\ne\nNODES\nE -> ;", "'E' no puede llamarse igual que una categoría." },
			{ "NODES\nn:expr -> ;", "La categoria 'expr' no ha sido definida en la sección CATEGORIES." },
			{ "NODES\nn -> class:int;", "'class' no puede usarse como nombre de atributo por ser una palabra reservada" },
			{ "NODES\nn -> Int;", "No puede crearse un nombre por defecto en minúsculas" },
			{ "NODES\nn -> a:int*;", "No se puede aplicar '*' al tipo 'int'" },
			{ "NODES\n", "ERROR. El fichero no define ningún nodo." } };
		for (String[] rule : cases) {
			String out = run(grammar(rule[0]));
			assertTrue(out, out.contains("ERROR. ") && out.contains(rule[1]));
			assertNothingWritten();
		}
	}

	private static void compile(String... extra) throws IOException {
		// The template is written as .txt, so it is copied to .java to be compiled with the rest.
		// Files.copy throws if the target exists, and reset prevents that by deleting the visitor
		// folder.
		Files.copy(Path.of("visitor/VisitorTemplate.txt"), Path.of("visitor/VisitorTemplate.java"));
		List<String> args = new ArrayList<>(List.of("-d", "classes"));
		for (String folder : new String[] { "ast", "visitor" })
			for (File file : new File(folder).listFiles())
				if (file.getName().endsWith(".java"))
					args.add(file.getPath());
		args.addAll(List.of(extra));
		// JavaCompiler.run returns 0 only on success. The null streams make it use the standard
		// input, output and error.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
	}

	@Test
	public void generatedCodeCompilesWithAllOptions() throws Exception {
		// With -object, -public, -null and -noToken, DefaultVisitor must read the public field
		// directly and emit no null guards.
		assertTrue(run("-object", "-public", "-null", "-noToken", grammar(RICH)).contains("Código generado correctamente."));
		String visitor = Files.readString(Path.of("visitor/DefaultVisitor.java"));
		assertFalse(visitor.contains("!= null"));
		assertTrue(visitor.contains("node.a.accept(this, param);"));
		compile();
	}

	/**
	 * A program builds a tree from Tokens through the Object constructors, walks it with a
	 * DefaultVisitor that counts nodes, and prints it with ASTPrinter.
	 */
	@Test
	public void generatedCodeWorks() throws Exception {
		run(grammar(RICH));
		// Prueba counts each visit to Nada, Multi and Envuelve. Multi and Envuelve call super, so
		// their children are still walked. In Token, the third and fourth arguments are line and
		// column, as the expected positions show.
		Files.writeString(Path.of("Prueba.java"), "import ast.*;\nimport visitor.*;\nimport java.util.*;\n"
				+ "public class Prueba extends DefaultVisitor {\n"
				+ "	int count;\n"
				+ "	public Object visit(Nada node, Object param) { count++; return null; }\n"
				+ "	public Object visit(Multi node, Object param) { count++; return super.visit(node, param); }\n"
				+ "	public Object visit(Envuelve node, Object param) { count++; return super.visit(node, param); }\n"
				+ "	public static void main(String[] args) {\n"
				+ "		Expr nada = new Nada();\n"
				+ "		((AbstractTraceable) nada).setPositions(new Token(0, \"nada\", 2, 4));\n"
				+ "		Multi multi = new Multi(nada, null, new Token(0, \"42\", 3, 1), 2.5, new Token(0, \"z\", 3, 8), true,\n"
				+ "			new Token(0, \"hola\", 3, 20), Arrays.asList(nada, null));\n"
				+ "		Prog prog = new Prog(Arrays.<Stmt>asList(multi, new Envuelve((Expr) null)), null, multi);\n"
				+ "		Nada otra = new Nada();\n"
				+ "		otra.startPosition(new Token(0, \"a\", 5, 1));\n"
				+ "		otra.endPosition(new Token(0, \"b\", 5, 9));\n"
				+ "		Prueba counter = new Prueba();\n"
				+ "		prog.accept(counter, null);\n"
				+ "		System.out.println(counter.count + \" \" + multi.getC() + multi.getG() + \" \" + multi.getStart() + \" \" + multi.getEnd() + \" \" + otra.getStart() + \" \" + otra.getEnd());\n"
				+ "		ASTPrinter.print(prog);\n"
				+ "	}\n"
				+ "}\n");
		compile("Prueba.java");
		String out;
		// With a null parent, Prueba and the generated classes are loaded from classes, and only
		// JDK classes come from the bootstrap loader.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { new File("classes").toURI().toURL() }, null)) {
			Method main = loader.loadClass("Prueba").getMethod("main", String[].class);
			PrintStream console = System.out;
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			System.setOut(new PrintStream(bytes, true));
			try {
				main.invoke(null, (Object) new String[0]);
			} finally {
				System.setOut(console);
			}
			out = bytes.toString();
		}
		// Count trace: multi is reached twice, through the stmt list and through raiz. Each time
		// it counts 3: itself, nada in a, and nada in h, with the nulls skipped. Envuelve adds 1,
		// giving 7. multi spans from nada at 2:4 to the last character of "hola" at 3:20, which is
		// 3:23. A one-character token at 5:9 ends at 5:9.
		assertTrue(out, out.startsWith("7 42hola 2:4 3:23 5:1 5:9\n"));
		// contains matches substrings, so the indentation before each expected line is not pinned
		// down. "[1]: null" is the null second element of h.
		for (String line : new String[] { "Prog  [2:4 - 3:23]", "   c: 42", "   e: z", "   f: true", "   d: 2.5",
				"   nombres: null", "Nada  [2:4 - 2:7]", "[1]: null", "Envuelve  [null - null]" })
			assertTrue(line, out.contains(line));
	}
}
