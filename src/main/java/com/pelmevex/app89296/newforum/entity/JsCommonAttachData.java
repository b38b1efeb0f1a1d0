/*
 * Wraps a list of attach entities; the list stays null until it is assigned.
 */
package com.pelmevex.app89296.newforum.entity;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

public class JsCommonAttachData {
    public List<CommonAttachEntity> attaches;
}
