package com.pelmevex.app89296.entity.draft;

import com.wangjing.dbhelper.model.NewDraftEntity;

/**
 * One row of the drafts list: the draft it shows.
 */
public class NewDraftDelegateEntity {
    public final NewDraftEntity draftEntity;

    public NewDraftDelegateEntity(NewDraftEntity draftEntity) {
        this.draftEntity = draftEntity;
    }

    public NewDraftEntity getDraftEntity() {
        return draftEntity;
    }
}
