package fenlatro.oep.entity;

/**
 * An entry of a filter picker.
 */
public class Pickers extends EntityBase {
}
