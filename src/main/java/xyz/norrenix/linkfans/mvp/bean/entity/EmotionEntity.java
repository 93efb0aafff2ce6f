/*
 * Pairs one positive and one negative word with their counts, so a single row can show both sides.
 * No field has SerializedName, so the JSON keys must match the field names as written.
 */
package xyz.norrenix.linkfans.mvp.bean.entity;

import xyz.norrenix.linkfans.mvp.bean.BaseEntity;

/**
 * One emotion row: a positive word and a negative word, each with its count.
 */
public class EmotionEntity extends BaseEntity {

    /**
     * Count for positiveName; 0 until set or read.
     */
    private int positiveNum;
    private String positiveName;
    /**
     * Count for negativeName; 0 until set or read.
     */
    private int negativeNum;
    private String negativeName;

    public int getPositiveNum() {
        return positiveNum;
    }

    public void setPositiveNum(int positiveNum) {
        this.positiveNum = positiveNum;
    }

    public String getPositiveName() {
        return positiveName;
    }

    public void setPositiveName(String positiveName) {
        this.positiveName = positiveName;
    }

    public int getNegativeNum() {
        return negativeNum;
    }

    public void setNegativeNum(int negativeNum) {
        this.negativeNum = negativeNum;
    }

    public String getNegativeName() {
        return negativeName;
    }

    public void setNegativeName(String negativeName) {
        this.negativeName = negativeName;
    }
}
