/*
 * Declares nothing of its own; it only inherits the BaseEntity type.
 */
package xyz.norrenix.linkfans.mvp.bean.entity;

import xyz.norrenix.linkfans.mvp.bean.BaseEntity;

public class AddressEntity extends BaseEntity {
}
