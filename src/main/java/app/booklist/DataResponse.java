/*
 * Reply envelope with a typed payload, which stays null unless parsing sets it.
 */
package app.booklist;

public class DataResponse<T> extends ApiResponse
{
    public T data;
}
