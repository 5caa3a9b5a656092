/*
 * Runs analysis and builds the model only when no error was recorded.
 */
package main;

import analisis.FasesAnalisis;
import analisis.GestorErrores;

import ast.AST;
import ast.Programa;

import java.io.Reader;

import model.Model;
import model.creator.CreateModelFromAST;

public class ModelLoader {
	public Model load(Reader reader, GestorErrores gestor) {
		FasesAnalisis analizador = new FasesAnalisis();
		AST raiz = analizador.analiza(reader, gestor);
		// The tree is returned even with semantic errors, so the manager is checked instead. A
		// parse failure also records an error, so the cast below never receives null.
		if (gestor.hayErrores())
			return null;

		CreateModelFromAST generador = new CreateModelFromAST();
		return generador.create((Programa) raiz);
	}
}
