/*
 * Empty base that gives every request bean Serializable without declaring anything itself.
 */
package xyz.norrenix.linkfans.mvp.bean;

import java.io.Serializable;

public class BaseRequest implements Serializable {
}
