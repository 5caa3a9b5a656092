/*
 * Holds fixed names and paths plus generation switches. The switches are mutable statics that
 * command-line options change before analysis, and Semantico's constructor reads useToken.
 */
package main;

import java.io.File;

public class Config {

    public static final String VERSION = "1.3.3";

    public static final String BASE_CATEGORY_NAME = "AST";
    public static final String TOKEN_CLASS = "Token";

    /**
     * Output paths are relative to the working directory and end with the platform separator.
     */
    public static final String META_PATH = "." + File.separator + "metalenguajes" + File.separator;
    public static final String VISITORS_PATH = "." + File.separator + "visitor" + File.separator;
    public static final String NODES_PATH = "." + File.separator + "ast" + File.separator;

    // opciones de generación, modificables desde la línea de comandos
    public static boolean objectConstructors = true;
    public static boolean privateAttributes = true;
    public static boolean getters = true;
    public static boolean nullChecks = true;
    public static boolean useToken = true;

}
