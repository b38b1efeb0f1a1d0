/*
 * Source-retained IntDef listing seven entry-point codes numbered 1 to 7; only lint checks ints
 * annotated with it. No constant is 0, so an int field left at its default matches none of them.
 */
package com.pelmevex.app89296.newforum.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        ForumPublicEnterFrom.FROMJS,
        ForumPublicEnterFrom.FROMDRAFT,
        ForumPublicEnterFrom.FROMEDIT,
        ForumPublicEnterFrom.FROMDEFAULT,
        ForumPublicEnterFrom.FROMFORUM,
        ForumPublicEnterFrom.ACTIVITY,
        ForumPublicEnterFrom.DRAFTNETERROR
})
public @interface ForumPublicEnterFrom {
    int FROMJS = 1;
    int FROMDRAFT = 2;
    int FROMEDIT = 3;
    int FROMDEFAULT = 4;
    int FROMFORUM = 5;
    int ACTIVITY = 6;
    int DRAFTNETERROR = 7;
}
