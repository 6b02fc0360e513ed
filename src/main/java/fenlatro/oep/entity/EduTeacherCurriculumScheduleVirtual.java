package fenlatro.oep.entity;

/**
 * Adds nothing to EduTeacherCurriculumSchedule; it is the detail row the server returns.
 */
public class EduTeacherCurriculumScheduleVirtual extends EduTeacherCurriculumSchedule {
}
