/*
 * Immutable pair of an event name and an untyped payload.
 */
package org.selvevel.cloud.tv.event;

public final class Event {
    private String name;
    private Object data;

    public Event(String name, Object data) {
        super();
        this.name = name;
        this.data = data;
    }

    public final String getName() {
        return name;
    }

    public final Object getData() {
        return data;
    }
}
