/*
 * Stand-in for the update-app library's ExceptionHandler (not served): told of an exception
 * raised while checking for or downloading an update.
 */
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
