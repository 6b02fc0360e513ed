// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base, published only on
// JitPack), written from the app's callers: only the members the app uses.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Base of an expandable item: keeps the expanded flag and the sub-items. Starts collapsed with no
 * sub-items.
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    /**
     * Null until sub-items are set.
     */
    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }
}
