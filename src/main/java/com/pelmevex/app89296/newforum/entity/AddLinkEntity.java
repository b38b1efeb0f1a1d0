/*
 * Serializable pair of text fields, both starting as empty strings rather than null.
 */
package com.pelmevex.app89296.newforum.entity;

import java.io.Serializable;

public class AddLinkEntity  implements Serializable {
    public String introduce = "";
    public String url = "";
}
