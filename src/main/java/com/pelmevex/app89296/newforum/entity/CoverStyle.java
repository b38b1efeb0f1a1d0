/*
 * Source-retained IntDef that limits cover-style ints to the four constants 0 to 3. Lint checks
 * uses at compile time, and the annotation does not survive to runtime.
 */
package com.pelmevex.app89296.newforum.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {CoverStyle.NOIMAGE, CoverStyle.ONEIMAGE, CoverStyle.THREEIMAGE,CoverStyle.VIDEO})
public @interface CoverStyle {
    int NOIMAGE = 0;
    int ONEIMAGE = 1;
    int THREEIMAGE = 2;
    int VIDEO = 3;
}
