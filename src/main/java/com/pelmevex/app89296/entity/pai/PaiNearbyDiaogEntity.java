package com.pelmevex.app89296.entity.pai;

/**
 * The filter chosen in the people-nearby dialog: sex (0 any, 1 male, 2 female), shape and
 * industry (0 any).
 */
public class PaiNearbyDiaogEntity {
    private int sex;
    private int shape;
    private int industry;

    public PaiNearbyDiaogEntity(int sex, int shape, int industry) {
        this.sex = sex;
        this.shape = shape;
        this.industry = industry;
    }

    public int getSex() {
        return sex;
    }

    public int getShape() {
        return shape;
    }

    public int getIndustry() {
        return industry;
    }
}
