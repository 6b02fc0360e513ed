/*
 * Adds no fields or methods; behaves exactly as StdPickList.
 */
package fenlatro.oep.entity;

public class StdPickListVirtual extends StdPickList {
}
