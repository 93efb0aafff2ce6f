/*
 * Marker interface for views with type parameter T, declaring no methods.
 */
package xyz.norrenix.linkfans.base;

public interface BaseView<T> {
}
