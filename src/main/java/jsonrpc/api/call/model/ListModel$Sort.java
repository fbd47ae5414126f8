package jsonrpc.api.call.model;

import jsonrpc.api.AbstractModel;

/**
 * Sort of a list, as the menus give it. method: 0 name, 1 date added, 2 release year, 3 rating,
 * 5 last played. order: 0 the method's own order (names A to Z, the others newest or highest
 * first), 1 the reverse.
 */
public class ListModel$Sort extends AbstractModel {
    public int method;
    public int order;

    public ListModel$Sort(int method, int order) {
        this.method = method;
        this.order = order;
    }
}
