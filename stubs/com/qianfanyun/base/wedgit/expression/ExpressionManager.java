// Stand-in for the maker's base library ExpressionManager: the groups of downloaded expressions, in display order.
package com.qianfanyun.base.wedgit.expression;

import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;

import java.util.ArrayList;
import java.util.List;

public class ExpressionManager {
    private static final ExpressionManager INSTANCE = new ExpressionManager();

    private final List<ExpressionClassification> classifications = new ArrayList<>();

    public static ExpressionManager getInstance() {
        return INSTANCE;
    }

    /** A copy, so callers can walk it while groups are added. */
    public synchronized List<ExpressionClassification> getClassifications() {
        return new ArrayList<>(classifications);
    }

    public synchronized void setClassifications(List<ExpressionClassification> list) {
        classifications.clear();
        if (list != null) {
            classifications.addAll(list);
        }
    }

    public synchronized void addClassification(ExpressionClassification classification) {
        classifications.add(classification);
    }
}
