/*
 * Lazily created process-wide holder for a set of StateObserver objects;
 * StateService.notifyStateObservers calls notifyObservers after each poll cycle.
 */
package org.selvevel.lib.clientstate;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class StateNotifier
{
    private static StateNotifier instance;
    /**
     * The set is backed by a ConcurrentHashMap, so it can be iterated while other threads change
     * it without a ConcurrentModificationException.
     */
    private Set<StateObserver> observers = Collections.newSetFromMap( new ConcurrentHashMap<StateObserver, Boolean>() );

    private StateNotifier()
    { /* do nothing */ }

    /**
     * Synchronized, so threads racing on the first call still create only one instance.
     */
    public static synchronized StateNotifier getInstance()
    {
        if ( instance == null )
        {
            instance = new StateNotifier();
        }
        return instance;
    }

    public final void notifyObservers()
    {
        // Observers are iterated but nothing is dispatched to them.
        for ( StateObserver observer : observers )
        {
        }
    }

}
