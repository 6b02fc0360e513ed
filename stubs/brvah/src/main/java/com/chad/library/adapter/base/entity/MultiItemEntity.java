// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base, published only on
// JitPack), written from the app's callers: only the members the app uses.
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter. Its item type picks the layout registered with
 * addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
