/*
 * Builds the child rows of a two-level list from entities. Each row keeps its entity and a row
 * type, which the multi-type adapter reads through getItemType.
 */
package fenlatro.oep.entity.ExpParent;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import fenlatro.oep.entity.EntityBase;

/**
 * Second-level row of a two-level list: wraps one entity under an ExpParent.
 */
public class ExpChild implements MultiItemEntity {

    private EntityBase Entity = null;

    /**
     * Set only by createList, since both fields are private and have no setter.
     */
    private int ItemType;

    /**
     * One child per entity, in the same order, all with the given row type.
     */
    public static List<ExpChild> createList(List<? extends EntityBase> entities, int itemType) {
        // An empty list gives an empty result, while a null list throws NullPointerException in
        // the for-each.
        List<ExpChild> children = new ArrayList<>();
        for (EntityBase entity : entities) {
            ExpChild child = new ExpChild();
            child.Entity = entity;
            child.ItemType = itemType;
            children.add(child);
        }
        return children;
    }

    public EntityBase getEntity() {
        return Entity;
    }

    @Override
    public int getItemType() {
        return ItemType;
    }
}
