package com.zaihuishou.expandablerecycleradapter.model;

import java.util.List;

/**
 * Stand-in for the expandable-recycler-adapter library's model type: a row that can show its child rows below it.
 */
public interface ExpandableListItem {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<?> getChildItemList();
}
