/*
 * Writes an HTML page, Code Specification.html under Config.META_PATH, as a two-column table that
 * pairs each numbered function with the template rows of its nodes. Nodes without a category come
 * first, each with its own number. Each category follows in the order Queries gives, and all its
 * nodes share one number. generateHead writes the shared styles and opens the table, and
 * generateCodeSpecification closes the table, body and html before closing the writer.
 */
package viewCreator;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;

import main.Config;

import model.Attribute;
import model.Category;
import model.Model;
import model.Node;

public class CodeSpecificationGenerator {

	/**
	 * If the file cannot be opened, the caller gets an UncheckedIOException and no report is
	 * written.
	 */
	public void generate(Model model) {
		try {
            generateCodeSpecification(model);
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
	}

	private void generateCodeSpecification(Model model) throws FileNotFoundException 
	{
        // PrintWriter's file constructor creates or truncates the file, and throws
        // FileNotFoundException when the file cannot be opened.
        PrintWriter out = new PrintWriter(Config.META_PATH + "Code Specification.html");

        generateHead(out, "Code Specification");
        out.println("<tr " + " class=\"cabecera\"" + ">" + "<td><strong>&nbsp;Función</strong></td>"
                    					+"<td><strong>Plantillas de Código</strong></td></tr>" + "\r\n");
        // Functions are numbered 1, 2, 3 across both loops, once per orphan node and once per
        // category. A category with no nodes writes no row but still gets a separator and uses up
        // a number.
        int functionSuffix = 1;
        // Primero creamos las funciones de los nodos que no tienen categoría asociada.
        // O sea, los "huérfanos".
        for (Node nodo : Queries.nodesWithoutCategory(model)) {
            out.print("<tr>" + generateFunction(nodo.getAbstractName(), functionSuffix));
            generateTemplate(out, nodo, functionSuffix);         
            out.println("</tr>");
            generateSeparator(out);
            functionSuffix++;
        }

        // Después generamos todas las funciones relativas a las categorías, 
        // asociando los nodos particulares a dichas categorías.
        for (Category cat : Queries.categoriasPorOrdenDeNodos(model)) 
        {
        	// Only a category's first node row shows the function cell. funcion is then nulled, so
        	// later rows get an empty cell: a category with three nodes prints its name once and
        	// two blanks.
        	String funcion = generateFunction(cat.getAbstractName(), functionSuffix);
        	for (Node nodo : cat.nodes()) {
            	out.print("<tr>" + (funcion == null ? "<td></td>" : funcion));
            	funcion = null;
                generateTemplate(out, nodo, functionSuffix);            	
	            out.println("</tr>");
        	}
            generateSeparator(out);
            functionSuffix++;
        }

        out.println("</table>" + "\r\n"
                	+"</body>" + "\r\n"
                	+"</html>");
        out.close();
	}

	/**
	 * Writes the page's head, with the styles that both documents use, its title and the start of
	 * its table.
	 */
	static void generateHead(PrintWriter out, String title) {
        // The header row and the template cells refer to the cabecera, nodo, categoria, nombreAtt
        // and tipo classes defined here.
        out.println("<html>" + "\r\n"
        			+"<head>" + "\r\n"
                    +"<style type=\"text/css\">" + "\r\n"
                    +"body { font-family: Cambria, Cochin, Georgia, Times, \"Times New Roman\", serif; font-size: smaller; }" + "\r\n"
                    +"table { " + "border-collapse:collapse; " + " }" + ls
                    +"td { " + "vertical-align: top; " + "}" + "\r\n"
                    +".cabecera { " + "color: #FFFFFF; " + "background-color: #8DB3E2; " + "}" + "\r\n" + ls
                    +".nodo { " + "color: #000000; " + "font-weight: bold; " + "}" + "\r\n"
                    +".categoria { " + "color: #000000; " + "font-weight: bold; " + "}" + "\r\n"
                    +".nombreAtt { " + "color: #000000; " + "font-style: italic; " + "}" + "\r\n"
                    +".tipo { " + "color: #808080; " +  "}" + "\r\n"
                    +"</style>" + "\r\n"
        			+"</head>" + "\r\n"
                    +"\r\n"
                    +"<body>" + "\r\n" + ls
                    +"<h2>" + title + "</h2>" + ls
                    +"<table border=\"0\" cellspacing=\"0\">");
	}

	private void generateSeparator(PrintWriter pw) {
		pw.println("<tr>" + "<td>&nbsp;<br><br></td><td></td></tr>" + ls);		
	}

	private String generateFunction(String name, int suffix) {
		return "<td>" + "&fnof;<sub>" + suffix + "</sub>[[" + "<span class=\"categoria\">" +   name +"</span>" + "]]&nbsp;&nbsp;&nbsp;&nbsp;</td>";
	}
	
	private void generateTemplate(PrintWriter out, Node node, int suffix) 
	{
		out.print("<td>" + "&fnof;<sub>" + suffix + "</sub>[[" + "<span class=\"nodo\">"   +   node.getAbstractName() +"</span>" + " &nbsp;" + "&rarr; ");		

		// Lines break only when a node has more than three attributes; the value 1000 keeps
		// shorter lists on one line.
		int salto = 1000;
        if(node.attributes().size() > 3) {
        	salto = 3;
        }        	
        
        int contador = 1;
        if (node.attributes().size() > 0) {
        	for (Attribute att : node.attributes()) {
           		out.print(" &nbsp;<span class=\"nombreAtt\">" + att.getName() + "</span><span class=\"tipo\">:" + att.getAbstractType() + "</span>");       			
           		contador++;
           		// contador starts at 1 and rises after each attribute. With five attributes the
           		// break falls after the second (contador 3), and none follows the fifth, since 6
           		// is not below 5.
           		if (contador%salto == 0 && contador < node.attributes().size() ) {
           			out.println("<br>&nbsp;&nbsp;&nbsp;&nbsp;");
           		}
           	}
       	} else { 
       		// A node with no attributes shows λ as its empty right-hand side.
       		out.print("&lambda;");
       	}
		out.print("&nbsp;]]&nbsp;= " + "<br>&nbsp;</td>");
	}


	/**
	 * The platform line separator is used in the generated markup alongside explicit CRLFs.
	 */
	private static final String ls = System.getProperty("line.separator");	

}
