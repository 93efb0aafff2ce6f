/*
 * Holds one brand's row for a ranked brand list. Fields have no SerializedName, so any JSON keys
 * match the field names.
 */
package xyz.norrenix.linkfans.mvp.bean.entity;

import xyz.norrenix.linkfans.mvp.bean.BaseEntity;

/**
 * One phone brand row: its rank position, name, count and share in percent.
 */
public class MobileBrandEntity extends BaseEntity {

    /**
     * The raw count for this brand.
     */
    private int num;
    private String mobileName;
    private int position;
    /**
     * A whole number of percent, such as 25 for a quarter; fractions cannot be held in an int.
     */
    private int scale;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getMobileName() {
        return mobileName;
    }

    public void setMobileName(String mobileName) {
        this.mobileName = mobileName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }
}
