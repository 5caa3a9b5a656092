/*
 * Command-line entry point: reads options and one input file name, loads the model through
 * ModelLoader and, if that succeeds, passes it to ViewsCreator. Options only set static Config
 * switches, and all of them are applied before loading starts, so their position among the
 * arguments does not matter. Every failure is reported on the console and ends the run without an
 * exception.
 */
package main;

import analisis.GestorErrores;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UncheckedIOException;

import model.Model;

import viewCreator.ViewsCreator;

public class Main {

	public static void main(String[] args) throws Exception {
		// la salida por consola se codifica en CP850
		System.setOut(new PrintStream(System.out, true, "CP850"));

		System.out.println("VGen (Visitor Generator). Versión " + Config.VERSION);
		System.out.println("Creado por Nombre Apellido (autor@correo.example)");
		System.out.println("Instituto Ficticio de Software\r\n");

		// Null here means a missing file name, and an empty name means two file names, whose own
		// message is printed before the help.
		String inputFile = procesaArgumentos(args);
		if (inputFile == null || inputFile.isEmpty()) {
			printHelp();
			if (inputFile == null)
				System.out.println("ERROR!! No se ha indicado el nombre del fichero (por ejemplo abstracta.txt).\r\n");
			return;
		}

		Reader reader;
		try {
			// A missing file ends the run with a message rather than an exception.
			reader = new FileReader(inputFile);
		} catch (FileNotFoundException e) {
			System.out.println("ERROR!! No se encuentra el fichero: " + inputFile);
			return;
		}

		GestorErrores gestor = new GestorErrores();
		ModelLoader loader = new ModelLoader();
		Model model = loader.load(reader, gestor);
		// A null model means errors were recorded, so each message is printed and no code is
		// generated.
		if (model == null) {
                    for (analisis.Error error : gestor.errores())
                        System.out.println(error.getMsg());
                    return;
		}

		ViewsCreator generador = new ViewsCreator();
		try {
			generador.createViews(model);
		} catch (UncheckedIOException e) {
			System.out.println("ERROR!! No se ha podido escribir el fichero: " + e.getCause().getMessage());
			return;
		}

		System.out.println("Código generado correctamente.");
	}

	private static void printHelp() {
		String text = "Herramienta para la asignatura de Diseño de Lenguajes de Programación.\r\n"
				+ "A partir de una gramática abstracta genera:\r\n"

				+ " * Los nodos del AST con sus atributos, constructores y el método accept.\r\n"
				+ " * El interfaz Visitor, una implementación del mismo con un recorrido del AST y una plantilla para nuevos visitor.\r\n"
				+ " * La clase ASTPrinter para facilitar la validación del AST.\r\n"
				+ " * Documentos con el esqueleto de la Gramática Atribuida y de la Especificación de Código.\r\n" + "\r\n"

				+ "Sintaxis:\r\n" + "\tjava -jar VGen [opciones] <abstracta.txt>\r\n" + "\r\n"

				+ "Opciones (solo para usuarios avanzados):\r\n"
				+ " -object  No genera los constructores con parámetros Object (habrá que hacer los cast en yacc).\r\n"
				+ " -public  Los atributos de los nodos se generan public y sin métodos get/set.\r\n"
				+ " -null    Elimina de DefaultVisitor las comprobaciones de null antes de recorrer un hijo (NO RECOMENDADO).\r\n"
				+ " -noToken Usar esta opción si en yacc no se usa la clase Token con yylval. Se elimina la gestión de linea/columna y las conversiones de Token a tipos primitivos.\r\n"
				+ "--------------------------------------------------------------------------\r\n";

		System.out.println(text);
	}

	private static String procesaArgumentos(String[] args) {
		String file = null;
		// Any argument starting with "-" is an option and is lowercased before matching. The first
		// other argument is the file name.
		for (String arg : args) {
			if (arg.startsWith("-"))
				procesa(arg.toLowerCase());
			else if (file == null)
				file = arg;
			else {
				// With arguments "a.txt b.txt", the second name triggers this message and the run
				// stops.
				System.out.println("Error. Se ha encontrado más de un nombre de fichero: '" + file + "' y '" + arg + "'");
				return "";
			}
		}
		return file;
	}

	/**
	 * An unrecognized option only gives a warning, so the run continues with the other settings.
	 */
	private static void procesa(String arg) {
		if (arg.equalsIgnoreCase("-object")) {
			Config.objectConstructors = false;
		} else if (arg.equalsIgnoreCase("-public")) {
			// -public turns off getters and private attributes together.
			Config.getters = false;
			Config.privateAttributes = false;
		} else if (arg.equalsIgnoreCase("-null")) {
			Config.nullChecks = false;
		} else if (arg.equalsIgnoreCase("-notoken")) {
			Config.useToken = false;
		} else {
			System.out.println("WARNING: Opción '" + arg + "' no reconocida. Argumento ignorado.");
		}
	}

}
