// Stand-in for the maker's base library entity: one group of downloaded expressions.
package com.qianfanyun.base.wedgit.expression.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExpressionClassification implements Serializable {
    public String name;
    public List<EveryExpression> allExpression = new ArrayList<>();

    public ExpressionClassification() {
    }

    public ExpressionClassification(String name, List<EveryExpression> allExpression) {
        this.name = name;
        this.allExpression = allExpression;
    }

    public String getName() {
        return name;
    }

    public List<EveryExpression> getAllExpression() {
        return allExpression;
    }
}
