package net.ellazo;

/**
 * Declares no members and holds no state.
 */
public class ApiHelper {


}
