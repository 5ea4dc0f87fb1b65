/*
 * Holds one skill attribute as five strings, set one at a time through setters, and renders them
 * through toString as a JSON-shaped object string.
 */
package com.norbevik.norbevik.bean;

public class PostedSkillParameterBean {
    private String techAttrId;
    private String techAttrName;
    private String techAttrType;
    private String techAttrVal;
    private String unit;

    /**
     * Leaves all five fields null until the setters fill them.
     */
    public PostedSkillParameterBean() {
    }

    public String getTechAttrId() {
        return techAttrId;
    }

    public String getTechAttrName() {
        return techAttrName;
    }

    public String getTechAttrType() {
        return techAttrType;
    }

    public String getTechAttrVal() {
        return techAttrVal;
    }

    public String getUnit() {
        return unit;
    }

    public void setTechAttrId(String techAttrId) {
        this.techAttrId = techAttrId;
    }

    public void setTechAttrName(String techAttrName) {
        this.techAttrName = techAttrName;
    }

    public void setTechAttrType(String techAttrType) {
        this.techAttrType = techAttrType;
    }

    public void setTechAttrVal(String techAttrVal) {
        this.techAttrVal = techAttrVal;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Writes the keys in the order id, name, unit, type, val rather than field order, with each
     * value in double quotes; a null field comes out as "null" inside quotes, so with only
     * techAttrId = 7 set the text begins {"techAttrId":"7","techAttrName":"null".
     */
    @Override
    public String toString() {
        return "{" +
                "\"techAttrId\":\"" + techAttrId + '\"' +
                ",\"techAttrName\":\"" + techAttrName + '\"' +
                ",\"unit\":\"" + unit + '\"' +
                ",\"techAttrType\":\"" + techAttrType + '\"' +
                ",\"techAttrVal\":\"" + techAttrVal + '\"' +
                '}';
    }
}
