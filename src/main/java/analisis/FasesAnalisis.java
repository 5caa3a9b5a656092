/*
 * Runs parsing and then semantic checks on one input, and records every problem in the given error
 * manager.
 */
package analisis;

import ast.AST;

import java.io.Reader;

public class FasesAnalisis {

    /**
     * Realiza el análisis del fichero.
     * @return el AST si no hay errores sintácticos; null en caso contrario.
     */
    public AST analiza(Reader source, GestorErrores gestor) {
        // análisis sintáctico: acepta un fichero y devuelve el AST
        Parser parser = new Parser(new Yylex(source), false);
        // A nonzero result means syntax errors, so a PARSING error is recorded and null is
        // returned.
        if (parser.parse() != 0) {
            gestor.add(ErrorCode.PARSING, "El fichero tiene errores. Traducción anulada.");
            return null;
        }

        AST raiz = parser.getAST();

        // análisis semántico: comprobaciones adicionales a la gramática
        Semantico semantico = new Semantico(gestor);
        // Semantic errors are only recorded, and the tree is still returned, so callers must check
        // the manager.
        raiz.accept(semantico, null);

        return raiz;
    }

}
