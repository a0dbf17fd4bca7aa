/*
 * Holds a public key as one string constant for other classes to read. Nothing in this class
 * parses or validates it.
 */
package app.util3;

public class PublicKeys {

    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQClyNzefj/P3c7V6+uXO4dnj5bQ5wKgnAMKR7a4wwuxaISrzN9S1CLeEBYbPYgmth0JdfbqgidyJZ/lTAVITEC4RJZb77qW7Sc0mhgoHTBCSTnUzuM34wGOpkSxljqbLfDMKwuFOjwjjauT3N97VgNLNutmXDYd6LGiJCwi5LLBjQIDAQAB";

    public static void reserved(int num, long timeStamp) {

    }
}
