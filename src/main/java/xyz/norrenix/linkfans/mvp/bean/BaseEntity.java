/*
 * Adds no members; lets entity beans stand wherever a BaseAdapter.BaseItem is expected.
 */
package xyz.norrenix.linkfans.mvp.bean;

import xyz.norrenix.linkfans.base.BaseAdapter;

public class BaseEntity extends BaseAdapter.BaseItem {
}
