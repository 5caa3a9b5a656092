/*
 * Root of the tree. It holds the declared categories and node definitions, plus a set of abstract
 * class names that semantic analysis fills.
 */
package ast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import visitor.Visitor;

public class Programa implements AST {
    public List<String> categorias;
    public List<NodoAST> nodos;

    public Programa(List<String> categorias, List<NodoAST> nodos) {
        this.categorias = categorias;
        this.nodos = nodos;
    }

    public Programa(Object categorias, Object nodos) {
        this.categorias = (List<String>) categorias;
        this.nodos = (List<NodoAST>) nodos;
    }

    public Object accept(Visitor v, Object p) {
        return v.visit(this, p);
    }
	
    /**
     * Holds "abstract" plus each category name in lowercase, for example "abstractexpr" for
     * "Expr". It stays empty until Semantico visits the program.
     */
    public Set<String> abstractasGeneradas = new HashSet<>();	// para validar el nombre del nodo

}
