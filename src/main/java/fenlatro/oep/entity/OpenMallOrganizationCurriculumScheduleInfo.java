package fenlatro.oep.entity;

/**
 * Curriculum schedule of an open-mall organization.
 */
public class OpenMallOrganizationCurriculumScheduleInfo extends EntityBase {
}
