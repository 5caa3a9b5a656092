/*
 * Unit tests of the model that ModelLoader builds from GRAMMAR, read from a string. The tests
 * check each attribute's name, grammar and Java types, flags and cast expressions with and without
 * tokens. They also check that Model.validate refuses links that leave the model. Config.useToken
 * is set back to true after each test because castsFromObject turns it off.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import analisis.GestorErrores;

import java.io.StringReader;
import java.util.List;
import java.util.function.Function;

import main.Config;
import main.ModelLoader;

import org.junit.After;
import org.junit.Test;

import ric.debug.CheckException;

public class ModelTest {

	/**
	 * literalInt declares the category as "Expresion" while CATEGORIES writes "expresion", and
	 * loading still succeeds. The eight attributes cover each AttributeType kind, and the first is
	 * written without a name and gets "expresion".
	 */
	private static final String GRAMMAR = "CATEGORIES\nexpresion\nNODES\n"
			+ "literalInt:Expresion -> expresion es:expresion* a:AST n:String ns:String* v:int c:char x:Foo;";

	@After
	public void reset() {
		Config.useToken = true;
	}

	private static Node load() {
		GestorErrores gestor = new GestorErrores();
		Model model = new ModelLoader().load(new StringReader(GRAMMAR), gestor);
		assertFalse(gestor.hayErrores());
		// Looked up in upper case, since find ignores case. assertSame checks that the node links
		// to the model's own Category object, not a copy.
		Node node = model.getNode("LITERALINT");
		assertSame(model.getCategory("EXPRESION"), node.categories().get(0));
		return node;
	}

	private static void assertEach(List<Attribute> attributes, String[] expected, Function<Attribute, String> rule) {
		// Only the first expected.length attributes are compared. A shorter attribute list fails
		// with IndexOutOfBoundsException.
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], rule.apply(attributes.get(i)));
	}

	@Test
	public void namesAndTypes() {
		Node node = load();
		assertEquals("literalInt LiteralInt", node.getAbstractName() + " " + node.getClassName());
		assertEach(node.attributes(), new String[] {
			"expresion expresion Expresion true false", "es expresion* List<Expresion> true true", "a AST AST true false",
			"n String String false false", "ns String* List<String> false true", "v int int false false",
			"c char char false false", "x Foo Foo false false" },
			att -> att.getName() + " " + att.getAbstractType() + " " + att.getJavaType() + " " + att.isTraceable() + " "
					+ att.isMultivalued());
	}

	@Test
	public void castsFromObject() {
		List<Attribute> attributes = load().attributes();
		String[] withToken = { "(Expresion) expresion", "(List<Expresion>) es", "(AST) a",
			"(n instanceof Token) ? ((Token) n).getLexeme() : (String) n", "tokensToStrings(ns)",
			"(v instanceof Token) ? Integer.parseInt(((Token) v).getLexeme()) : (Integer) v",
			"(c instanceof Token) ? ((Token) c).getLexeme().charAt(0) : (Character) c", "(Foo) x" };
		assertEach(attributes, withToken, Attribute::castFromObject);

		Config.useToken = false;
		String[] withoutToken = { "(Expresion) expresion", "(List<Expresion>) es", "(AST) a", "(String) n",
			"(List<String>) ns", "(Integer) v", "(Character) c", "(Foo) x" };
		assertEach(attributes, withoutToken, Attribute::castFromObject);
	}

	@Test
	public void validateRefusesBrokenLinks() {
		Model model = new Model();
		Node node = new Node("n");
		Category category = new Category("c");
		node.addCategory(category);
		category.addNode(node);
		model.addNode(node);
		// The node points to a category the model does not hold, so validate throws. Adding the
		// category makes the links complete in both directions.
		assertThrows(CheckException.class, model::validate);

		model.addCategory(category);
		model.validate();

		model.addCategory(new Category("d"));
		// Category d now lists a node that is not in the model, so validate throws again.
		model.categories().get(1).addNode(new Node("fuera"));
		assertThrows(CheckException.class, model::validate);
	}
}
