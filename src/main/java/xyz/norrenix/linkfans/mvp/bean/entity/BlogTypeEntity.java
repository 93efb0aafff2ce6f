package xyz.norrenix.linkfans.mvp.bean.entity;

import android.support.annotation.ColorRes;

import xyz.norrenix.linkfans.mvp.bean.BaseEntity;

/**
 * One slice of the blog-type chart: its count, its colour resource and its name.
 */
public class BlogTypeEntity extends BaseEntity {

    private int count;
    @ColorRes
    private int color;
    private String name;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getColor() {
        return color;
    }

    public void setColor(@ColorRes int color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
