/*
 * Keeps static, process-wide lists of sign-in and logout listeners, and each on... method calls
 * every registered listener in the order it was added. IknowLoginButton fires onLogoutBegin before
 * its async logout and onLogoutFinish after it, and a login success or error when the sign-in
 * answer arrives.
 */
package com.facebook.android;

import java.util.LinkedList;

/** Listener lists for sign-in and logout, and the calls that fire them. */
public class SessionEvents {

    /**
     * Adding the same listener twice makes it fire twice; remove deletes only the first
     * occurrence.
     */
    private static LinkedList<AuthListener> mAuthListeners = new LinkedList<AuthListener>();
    private static LinkedList<LogoutListener> mLogoutListeners = new LinkedList<LogoutListener>();

    public static void addAuthListener(AuthListener listener) {
        mAuthListeners.add(listener);
    }

    public static void addLogoutListener(LogoutListener listener) {
        mLogoutListeners.add(listener);
    }

    public static void removeAuthListener(AuthListener listener) {
        mAuthListeners.remove(listener);
    }

    public static void removeLogoutListener(LogoutListener listener) {
        mLogoutListeners.remove(listener);
    }

    /**
     * A callback must not add or remove listeners while this loop runs, or the for-each throws
     * ConcurrentModificationException.
     */
    public static void onLoginSuccess() {
        for (AuthListener listener : mAuthListeners) {
            listener.onAuthSucceed();
        }
    }

    public static void onLoginError(String error) {
        for (AuthListener listener : mAuthListeners) {
            listener.onAuthFail(error);
        }
    }

    public static void onLogoutBegin() {
        for (LogoutListener listener : mLogoutListeners) {
            listener.onLogoutBegin();
        }
    }

    public static void onLogoutFinish() {
        for (LogoutListener listener : mLogoutListeners) {
            listener.onLogoutFinish();
        }
    }

    public static interface AuthListener {
        void onAuthSucceed();

        void onAuthFail(String error);
    }

    public static interface LogoutListener {
        void onLogoutBegin();

        void onLogoutFinish();
    }
}
