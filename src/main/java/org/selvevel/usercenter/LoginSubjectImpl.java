package org.selvevel.usercenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one place sign-in state is published: LoginService reports each state here, and every
 * registered Observer hears it, in the order they registered.
 */
public class LoginSubjectImpl {
    private static final LoginSubjectImpl instance = new LoginSubjectImpl();

    private final List<Observer> observers = new CopyOnWriteArrayList<Observer>();

    public static LoginSubjectImpl getInstance() {
        return instance;
    }

    public void rigisterObserver(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void notifyObservers(int action) {
        for (Observer observer : observers) {
            observer.update(action);
        }
    }
}
