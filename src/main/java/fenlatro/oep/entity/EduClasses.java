package fenlatro.oep.entity;

/**
 * Class record; EduClassesVirtual adds the joined values.
 */
public class EduClasses extends EntityBase {
}
