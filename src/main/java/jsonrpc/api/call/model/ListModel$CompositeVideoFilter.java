package jsonrpc.api.call.model;

import jsonrpc.api.AbstractModel;

/**
 * Keeps the videos that match every value given; year 0 matches any year.
 */
public class ListModel$CompositeVideoFilter extends AbstractModel {
    public String genre;
    public String country;
    public String actor;
    public Integer year;

    public ListModel$CompositeVideoFilter(String genre, String country, String actor,
            Integer year) {
        this.genre = genre;
        this.country = country;
        this.actor = actor;
        this.year = year;
    }
}
