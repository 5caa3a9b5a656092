%{
/*
 * Parser of the abstract grammar file (BYACC/J). It builds the tree of ast.Programa, ast.NodoAST
 * and ast.AtributoAST through their Object constructors.
 */
import ast.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
%}

%token CATEGORIES NODES ARROW IDENT

%%

programa: categorias NODES nodos                 { ast = new Programa($1, $3); }
	;

categorias: /* vacío */                           { $$ = new ArrayList<String>(); }
	| CATEGORIES nombres                          { $$ = $2; }
	;

nombres: IDENT                                    { $$ = add(new ArrayList<String>(), $1); }
	| nombres ',' IDENT                           { $$ = add($1, $3); }
	;

nodos: /* vacío */                                { $$ = new ArrayList<NodoAST>(); }
	| nodos nodo                                  { $$ = add($1, $2); }
	;

nodo: IDENT categoriasNodo ARROW atributos ';'    { $$ = new NodoAST($1, $2, $4); }
	;

categoriasNodo: /* vacío */                       { $$ = new ArrayList<String>(); }
	| ':' nombres                                 { $$ = $2; }
	;

atributos: /* vacío */                            { $$ = new ArrayList<AtributoAST>(); }
	| atributos atributo                          { $$ = add($1, $2); }
	;

atributo: IDENT ':' IDENT multivaluado            { $$ = new AtributoAST($1, $3, $4); }
	| IDENT multivaluado                          { $$ = new AtributoAST(null, $1, $2); }
	;

multivaluado: /* vacío */                         { $$ = false; }
	| '*'                                         { $$ = true; }
	;

%%

private Yylex lexer;
private Programa ast;

public Parser(Yylex lexer, boolean debug) {
	this.lexer = lexer;
	yydebug = debug;
}

/** 0 when the file is valid. */
public int parse() {
	return yyparse();
}

public Programa getAST() {
	return ast;
}

@SuppressWarnings("unchecked")
private static Object add(Object list, Object element) {
	((List<Object>) list).add(element);
	return list;
}

private int yylex() {
	try {
		int token = lexer.yylex();
		yylval = (token == 0) ? null : lexer.yytext();
		return token;
	} catch (IOException e) {
		yylval = null;
		return 0;
	}
}

private void yyerror(String msg) {
	String found = (yylval == null) ? "fin de fichero" : "'" + yylval + "'";
	System.out.println("Error sintáctico en la línea " + lexer.line() + ", columna " + lexer.column()
			+ ": no se esperaba " + found + ".");
}
