/*
 * Declares DataServer as an empty public class with no members.
 */
package hakuna.dada;

public class DataServer {
}
