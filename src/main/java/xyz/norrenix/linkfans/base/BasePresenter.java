/*
 * Declares one entry point, start(), that presenters must implement.
 */
package xyz.norrenix.linkfans.base;

public interface BasePresenter {

    void start();
}
