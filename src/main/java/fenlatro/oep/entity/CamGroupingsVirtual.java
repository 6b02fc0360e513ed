/*
 * Adds no members; it is CamGroupings under a distinct type.
 */
package fenlatro.oep.entity;

public class CamGroupingsVirtual extends CamGroupings {
}
