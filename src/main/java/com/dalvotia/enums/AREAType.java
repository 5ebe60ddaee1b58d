/*
 * Region codes as an enum, each constant carrying a string code equal to its own name, read
 * through getAreaType.
 */
package com.dalvotia.enums;

public enum AREAType {
    CN("CN"),
    EU("EU"),
    APAC("APAC"),
    NA("NA"),
    SA("SA"),
    TUR("TUR");

    AREAType(String areaType) {
        this.areaType = areaType;
    }

    public String getAreaType() {
        return areaType;
    }

    public String areaType;
}
