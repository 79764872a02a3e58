package com.zallero.insurance.listener;

/**
 * A job handed to a screen to run when its step is done.
 */
public interface Worker {

    void work();
}
