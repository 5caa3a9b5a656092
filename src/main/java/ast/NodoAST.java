/*
 * A node definition: its name, the categories it belongs to and its attributes. The lists are
 * stored by reference, not copied.
 */
package ast;

import java.util.List;

import visitor.Visitor;

public class NodoAST implements AST {
    public String nombre;
    public List<String> categorias; // para cada categoria hay que generar la abstracta y el accept
    public List<AtributoAST> atributos;

    public NodoAST(String nombre, List<String> categorias, List<AtributoAST> atributos) {
        this.nombre = nombre;
        this.categorias = categorias;
        this.atributos = atributos;
    }

    // Constructor especial para poder usar en la asignacion de valores al padre desde yacc
    public NodoAST(Object nombre, Object categorias, Object atributos) {
        this.nombre = (String) nombre;
        // These casts are unchecked, so a wrong element type shows up only when an element is
        // later read as String or AtributoAST.
        this.categorias = (List<String>) categorias;
        this.atributos = (List<AtributoAST>) atributos;
    }

    public Object accept(Visitor v, Object p) {
        return v.visit(this, p);
    }
}
