// Stands in for the maker's base library event: a draft was updated.
package com.qianfanyun.base.entity.event.pai;

public class UpdateDraftEvent {
}
