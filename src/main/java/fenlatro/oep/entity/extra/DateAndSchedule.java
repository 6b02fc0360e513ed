/*
 * Pairs a day with the lessons scheduled on it, for one cell of a schedule grid.
 */
package fenlatro.oep.entity.extra;

import java.util.ArrayList;
import java.util.Date;

import fenlatro.oep.entity.EduCurriculumScheduleVirtual;

/**
 * One day of a schedule grid and the lessons on it.
 */
public class DateAndSchedule {

    private Date Time = null;

    public Date getTime() {
        return Time;
    }

    public void setTime(Date time) {
        Time = time;
    }

    /**
     * Null until set, which is not the same as an empty list, so check for null before iterating
     * over the day's lessons.
     */
    private ArrayList<EduCurriculumScheduleVirtual> LsSchedule = null;

    public ArrayList<EduCurriculumScheduleVirtual> getLsSchedule() {
        return LsSchedule;
    }

    public void setLsSchedule(ArrayList<EduCurriculumScheduleVirtual> lsSchedule) {
        LsSchedule = lsSchedule;
    }
}
