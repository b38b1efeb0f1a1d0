/*
 * Result holder of three string fields, each null until it is assigned.
 */
package com.pelmevex.app89296.newforum.entity;

public class ForumPreviewResultData {
    public String id;
    public String order_id;
    public String share_url;
}
