package fenlatro.oep.entity;

/**
 * Pick-list record.
 */
public class StdPickList extends EntityBase {
}
