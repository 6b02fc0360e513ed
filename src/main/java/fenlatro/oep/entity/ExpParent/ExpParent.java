/*
 * Builds a top row of a two-level list from an entity, a row type and its ExpChild rows, such as
 * those that ExpChild.createList produces.
 */
package fenlatro.oep.entity.ExpParent;

import java.util.List;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import fenlatro.oep.entity.EntityBase;

/**
 * Top row of a two-level list: wraps an entity and holds its ExpChild rows, which the adapter
 * shows when the row is expanded.
 */
public class ExpParent extends AbstractExpandableItem<ExpChild> implements MultiItemEntity {

    private EntityBase Entity = null;

    private int ItemType;

    public static ExpParent createParent(EntityBase entity, int itemType, List<ExpChild> children) {
        ExpParent parent = new ExpParent();
        parent.Entity = entity;
        parent.ItemType = itemType;
        // setSubItems hands the children to AbstractExpandableItem, where the adapter reads them
        // when the row expands.
        parent.setSubItems(children);
        return parent;
    }

    public EntityBase getEntity() {
        return Entity;
    }

    @Override
    public int getItemType() {
        return ItemType;
    }
}
