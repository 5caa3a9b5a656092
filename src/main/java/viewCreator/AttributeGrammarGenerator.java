package viewCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;

import main.Config;

import model.Attribute;
import model.Model;
import model.Node;

public class AttributeGrammarGenerator {

	/**
	 * If the file cannot be opened, the caller gets an UncheckedIOException, as in
	 * CodeSpecificationGenerator.
	 */
	public void generate(Model model) {
		try {
			new File(Config.META_PATH).mkdir();
			generateAttributeGrammar(model);
		} catch (FileNotFoundException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * One row per node, in the model's order: its production, then empty cells for the user's
	 * predicates and semantic rules.
	 */
	private void generateAttributeGrammar(Model model) throws FileNotFoundException {
		PrintWriter out = new PrintWriter(Config.META_PATH + "Attribute Grammar.html");
		CodeSpecificationGenerator.generateHead(out, "Attribute Grammar");
		out.println("<tr class=\"cabecera\"><td><strong>&nbsp;Nodo</strong></td>"
				+ "<td><strong>Predicados</strong></td><td><strong>Reglas Sem&aacute;nticas</strong></td></tr>");

		for (Node node : model.nodes()) {
			out.print("<tr><td><span class=\"nodo\">" + node.getAbstractName() + "</span>");
			if (!node.categories().isEmpty())
				out.print(":<span class=\"categoria\">" + NodesCreator.commaSeparatedCategories(node) + "</span>");
			out.print(" &rarr; ");
			for (Attribute att : node.attributes())
				out.print(" &nbsp;<span class=\"nombreAtt\">" + att.getName() + "</span><span class=\"tipo\">:"
						+ att.getAbstractType() + "</span>");
			if (node.attributes().isEmpty())
				out.print("&lambda;");
			out.println("&nbsp;&nbsp;</td><td>&nbsp;</td><td>&nbsp;</td></tr>");
		}

		out.println("</table>\r\n</body>\r\n</html>");
		out.close();
	}
}
