/*
 * Walks the whole tree: a program into its nodes, a node into its attributes. Each child gets the
 * same parameter.
 */
package visitor;

import ast.AtributoAST;
import ast.NodoAST;
import ast.Programa;

public class DefaultVisitor implements Visitor {
    public Object visit(Programa programa, Object param) {
        for (NodoAST nodo : programa.nodos)
            nodo.accept(this, param);
        return null;
    }

    public Object visit(NodoAST nodo, Object param) {
        for (AtributoAST atributo : nodo.atributos)
            atributo.accept(this, param);
        return null;
    }

    public Object visit(AtributoAST atributo, Object param) {
        return null;
    }
}
