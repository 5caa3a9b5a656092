/*
 * Lexer of the abstract grammar file. Keywords, names and "->" are returned as the parser's
 * tokens; any other single character is returned as itself, so an unexpected one is a syntax
 * error in the parser.
 */
package analisis;

%%

%byaccj
%unicode
%line
%column
%public
%scanerror java.lang.Error

%{
	/** Line of the last token, counted from 1. */
	public int line() {
		return yyline + 1;
	}

	/** Column of the last token, counted from 1. */
	public int column() {
		return yycolumn + 1;
	}
%}

%%

[ \t\r\n\f]+              { }
"CATEGORIES"              { return Parser.CATEGORIES; }
"NODES"                   { return Parser.NODES; }
"->"                      { return Parser.ARROW; }
[a-zA-Z_][a-zA-Z0-9_]*    { return Parser.IDENT; }
[^]                       { return yycharat(0); }
