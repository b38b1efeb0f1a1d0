package com.pelmevex.app89296.entity.forum;

import java.io.Serializable;

/**
 * One classification value chosen for an old-style post: the option's kind id and the text or
 * value given for it.
 */
public class ClassifyInfoEntity implements Serializable {
    public int kindid;
    public String name;
    public String value;
}
