package jsonrpc.api.result;

import java.util.List;

/**
 * A page of a list: items start to end of a list of total.
 */
public class PageResult<T> {
    public int start;
    public int end;
    public int total;
    public List<T> items;
}
