/*
 * One attribute of a node: its name, its type and whether it holds a list. The name may be null
 * until semantic analysis fills it.
 */
package ast;

import visitor.Visitor;

public class AtributoAST implements AST {
    public String nombre;
    public String tipo;
    public boolean multivaluado;

    public AtributoAST(String nombre, String tipo, boolean multivaluado) {
        this.nombre = nombre;
        this.tipo = tipo;
        this.multivaluado = multivaluado;
    }

    // Constructor especial para poder usar en la asignación de valores al padre desde yacc
    public AtributoAST(Object nombre, Object tipo, Object multivaluado) {
        // A wrong argument type throws ClassCastException, and a null multivaluado throws
        // NullPointerException when unboxed.
        this.nombre = (String) nombre;
        this.tipo = (String) tipo;
        this.multivaluado = (Boolean) multivaluado;
    }

    public Object accept(Visitor v, Object p) {
        return v.visit(this, p);
    }
}
