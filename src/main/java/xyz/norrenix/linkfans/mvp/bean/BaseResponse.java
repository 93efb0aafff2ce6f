/*
 * Empty base that gives every response bean Serializable without declaring anything itself.
 */
package xyz.norrenix.linkfans.mvp.bean;

import java.io.Serializable;

public class BaseResponse implements Serializable {
}
