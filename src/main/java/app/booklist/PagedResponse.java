/*
 * Reply envelope with paging counters, which stay 0 unless the reply supplies them, and a typed
 * payload.
 */
package app.booklist;

public class PagedResponse<T> extends ApiResponse
{
    public int totalRecord;
    public int pageSize;
    public int currentPage;
    public int totalPage;
    public T data;
}
