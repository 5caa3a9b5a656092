/*
 * Visitor of the tree that the parser builds from the grammar file.
 */
package visitor;

import ast.AtributoAST;
import ast.NodoAST;
import ast.Programa;

public interface Visitor {
    Object visit(Programa programa, Object param);

    Object visit(NodoAST nodo, Object param);

    Object visit(AtributoAST atributo, Object param);
}
