package com.pellavia.mfexam.adapter;

import com.pellavia.mfexam.entity.MineErrorChildEntity;
import com.pellavia.mfexam.entity.MineErrorEntity;

/**
 * A tap on a group's or a child's arrow in the expandable category list.
 */
public interface ListClick {
    void clickedGroup(MineErrorEntity entity);

    void clickedChild(MineErrorChildEntity entity);
}
