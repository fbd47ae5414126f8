package org.selvevel.usercenter;

/**
 * Hears the sign-in state that LoginService reports: 0 signing in, 1 signed in, 2 wrong
 * password, 3 saved password wrong, 4 failed, 5 to 8 server errors.
 */
public interface Observer {
    void update(int action);
}
