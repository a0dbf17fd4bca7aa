/*
 * Single-method contract that maps two strings to one string result.
 */
package app.analytics4;

public interface StringResolver {
    String resolve(String first, String second);
}
