/*
 * A category group shaped for the expandable RecyclerView adapter: its children list serves as the
 * child items. The expanded flag is transient, so Java serialization skips it and it comes back
 * false.
 */
package com.pellavia.mfexam.entity;

import com.zaihuishou.expandablerecycleradapter.model.ExpandableListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A category group: alreadycount of num done, and its child categories, shown below it when expanded.
 */
public class MineErrorEntity implements ExpandableListItem, Serializable {
    public String catname;
    public String alreadycount;
    public String num;
    public String cid;
    public List<MineErrorChildEntity> children;
    private transient boolean expanded;

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<MineErrorChildEntity> getChildItemList() {
        // A group whose children arrived as null gets an empty list here, so the adapter never
        // receives null. That list is stored, so every later call returns the same list.
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }
}
