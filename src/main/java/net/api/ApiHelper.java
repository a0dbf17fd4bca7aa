/*
 * Declares a public class in net.api with no members.
 */
package net.api;

public class ApiHelper {


}
