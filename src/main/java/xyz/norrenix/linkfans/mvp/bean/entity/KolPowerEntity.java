package xyz.norrenix.linkfans.mvp.bean.entity;

import xyz.norrenix.linkfans.mvp.bean.BaseEntity;

/**
 * One KOL ranking row: its 0-based position and avatar URL.
 */
public class KolPowerEntity extends BaseEntity {

    private int position;
    private String icon;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
