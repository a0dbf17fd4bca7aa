/*
 * Base reply envelope: a status code that stays -1 until parsed, and a message.
 */
package app.booklist;

public class ApiResponse
{
    public int code = -1;
    public String message = "";
}
