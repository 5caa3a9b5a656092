/*
 * Contract for tree nodes: accept dispatches a visitor and passes a parameter through.
 */
package ast;

import visitor.Visitor;

/**
 * Interfaz que deben cumplir todos los nodos del AST
 */
public interface AST {
    Object accept(Visitor v, Object param);
}
