/*
 * Public-field holder of a type int, a video string and a files list.
 */
package com.pelmevex.app89296.entity;

import java.io.Serializable;
import java.util.List;

public class PaiNetFileEntity implements Serializable {
    public int type;
    public String video;
    public List<String> files;
}
