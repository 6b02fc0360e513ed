// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base, published only on
// JitPack), written from the app's callers: only the members the app uses.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An adapter item with sub-items. When it is expanded, its sub-items follow it in the adapter's
 * data.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
