/*
 * Cover-style option: style takes a CoverStyle constant, alongside selection and enabled flags and
 * a name.
 */
package com.pelmevex.app89296.newforum.entity;

public class CoverStyleEntity {
    public @CoverStyle int style;
    public boolean isSelect;
    public String name;
    public boolean isEnable;
}
