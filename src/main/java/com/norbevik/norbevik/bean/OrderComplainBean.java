/*
 * Holds two image path strings and renders them as a JSON-style object in toString.
 */
package com.norbevik.norbevik.bean;

public class OrderComplainBean {
    private String commodityImgPath;

    private String typeImg;
    @Override
    public String toString() {
        // Values are inserted unescaped, so a null field prints as "null" in quotes.
        return "{\"commodityImgPath\":\"" + commodityImgPath + "\", \"typeImg\":\"" + typeImg + "\"}";
    }

    public String getCommodityImgPath() {
        return commodityImgPath;
    }

    public String getTypeImg() {
        return typeImg;
    }

    public void setCommodityImgPath(String commodityImgPath) {
        this.commodityImgPath = commodityImgPath;
    }

    public void setTypeImg(String typeImg) {
        this.typeImg = typeImg;
    }
}
