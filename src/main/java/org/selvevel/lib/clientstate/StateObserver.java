package org.selvevel.lib.clientstate;

/**
 * Observer of the client state that StateService polls. StateNotifier holds the observers and
 * calls nothing on them.
 */
public interface StateObserver
{
}
