/*
 * Stand-in for the platform's web service (not the real service): one handler for each call the
 * app's DAL classes make (fenlatro.oep.dal.*), answering from the tables, never with canned replies.
 */
package standin;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static standin.Tables.array;
import static standin.Tables.isEmpty;
import static standin.Tables.isTrue;
import static standin.Tables.same;

/**
 * The calls, by "Controller/Method". Each takes the request body (the DAL's filter map, or the
 * setting info / list for the two sign-in calls) and gives the reply, null for JSON null.
 */
class Routes {

    private static final String STUDENTS = "StdStudents";
    private static final String TEACHERS = "EduTeachers";
    private static final String TRAINEES = "CamTrainees";
    private static final String COURSES = "EduCourseProperty";
    private static final String EXAM_RESULTS = "EduExamResults";
    private static final String SEMESTERS = "EduSemester";
    private static final String SCHEDULES = "EduCurriculumSchedule";
    private static final String TEACHER_SIGN_INS = "EduTeacherCurriculumSchedule";
    private static final String SIGN_IN_LOGS = "EduStudentLearnToSignInLogs";
    private static final String CAMPAIGNS = "Campaign";
    private static final String ITEMS = "CamItemsInCampaign";
    private static final String SETTINGS = "CamItemsScheduleSettingsInCampaign";
    private static final String GROUPS = "CamGroupings";
    private static final String MEMBERS = "CamGroupingMembers";

    /** SettingActionType.SignIn */
    private static final JsonPrimitive SIGN_IN = new JsonPrimitive(1);
    /** A course is passed with a grade of 60 or more. */
    private static final BigDecimal PASS = new BigDecimal(60);

    /** The person tables by UserType (1 student, 2 teacher, 3 campaign trainee): table, id, name, account. */
    private static final String[][] PEOPLE = {
            null,
            {STUDENTS, "SysID", "StudentName", "StudentCode"},
            {TEACHERS, "SysID", "TeacherName", "TeacherCode"},
            {TRAINEES, "sysID", "TraineeName", "TraineeNo"}};

    /** Keys the schedule calls read themselves rather than as plain field filters. */
    private static final List<String> SCHEDULE_KEYS = Arrays.asList("StudentID", "TraineeID", "UserID", "TeacherID",
            "InstructionTeacherID", "TeachingTeamTeacherID", "TeacherClassType", "SemesterSchoolDateTime",
            "OnlineCourse", "CurriculumScheduleID", "PageIndex", "PageSize");

    private final Tables t;
    private final Map<String, Function<JsonElement, JsonElement>> handlers = new LinkedHashMap<>();

    Routes(Tables tables) {
        t = tables;

        on("StdSystem/GetServerTime", r -> new JsonPrimitive(Tables.format(new Date())));
        on("StdSystem/GetSchoolYearMonth", r -> schoolYearMonth());

        on("EduCourseProperty/GetStudentCourseAllListWhere", r -> array(studentCourses(obj(r))));
        on("EduCourseProperty/GetStudentEnrollCourseAllListWhere", r -> array(enrolledCourses(obj(r), null)));
        on("EduCourseProperty/GetStudentFinishedCourseAllListWhere", r -> array(enrolledCourses(obj(r), true)));
        on("EduCourseProperty/GetStudentUnfinishedCourseAllListWhere", r -> array(enrolledCourses(obj(r), false)));
        on("EduExamResults/GetExamResultsGroupByCourseAllListWhere", r -> examResultsByCourse(obj(r)));
        on("EduRegisterForExam/GetStudentEnrollExamAllListWhere", r -> array(filter("EduStudentExams", obj(r))));

        on("EduCurriculumSchedule/GetStudentCurriculumScheduleAllListWhere",
                r -> array(schedules(classSchedules(), obj(r), ofStudent(obj(r)))));
        on("EduCurriculumSchedule/GetStudentCurriculumSchedulePageListWhere",
                r -> Tables.page(schedules(classSchedules(), obj(r), ofStudent(obj(r))), obj(r)));
        on("EduCurriculumSchedule/GetTeacherCurriculumScheduleAllListWhere",
                r -> array(schedules(classSchedules(), obj(r), ofTeacher(obj(r)))));
        on("EduCurriculumSchedule/GetTeacherCurriculumSchedulePageListWhere",
                r -> Tables.page(schedules(classSchedules(), obj(r), ofTeacher(obj(r))), obj(r)));
        on("EduCurriculumSchedule/GetCurriculumScheduleDetail",
                r -> firstOf(schedules(classSchedules(), obj(r), row -> true)));
        on("EduCurriculumSchedule/GetOpenMallTeacherCurriculumScheduleAllListWhere",
                r -> array(schedules(classSchedules(), obj(r), ofTeacher(obj(r)).and(row -> isTrue(row.get("IsOpenMall"))))));
        on("EduCurriculumSchedule/GetStudentCampaignScheduleAllListWhere",
                r -> array(schedules(campaignSchedules(), obj(r), ofTrainee(obj(r)))));
        on("EduCurriculumSchedule/GetStudentCampaignSchedulePageListWhere",
                r -> Tables.page(schedules(campaignSchedules(), obj(r), ofTrainee(obj(r))), obj(r)));
        on("EduCurriculumSchedule/GetCampaignCurriculumScheduleDetail",
                r -> firstOf(schedules(campaignSchedules(), obj(r), row -> true)));
        on("EduCurriculumSchedule/GetTeacherCampaignScheduleAllListWhere",
                r -> array(schedules(campaignSchedules(), obj(r), ofCampaignStaff(obj(r)))));
        on("EduCurriculumSchedule/GetTeacherCampaignSchedulePageListWhere",
                r -> Tables.page(schedules(campaignSchedules(), obj(r), ofCampaignStaff(obj(r))), obj(r)));

        on("EduStudentLearnToSignInLogs/GetStudentLearnToSignInLogsDetail", r -> studentSignInDetail(obj(r)));
        on("EduStudentLearnToSignInLogs/SettingStudentLearnToSignInLogs", this::settingStudentSignIn);
        on("EduTeacherCurriculumSchedule/GetTeacherCurriculumScheduleDetail",
                r -> t.first(TEACHER_SIGN_INS, "OneOfCurriculumScheduleID", obj(r).get("CurriculumScheduleID")));
        on("EduTeacherCurriculumSchedule/SettingTeacherCurriculumSchedule", r -> settingTeacherSignIn(obj(r)));

        on("Campaign/GetCampaignAllListWhere", r -> campaignList(obj(r)));
        on("Campaign/GetCampaignDetails", r -> campaignDetails(obj(r)));
        on("Campaign/GetCampaignGroupingsAllListWhere", r -> groupings(obj(r)));
        on("Campaign/GetCampaignGroupMembersSignInList", r -> groupMembersSignIn(obj(r)));
        on("Campaign/GetCampaignGroupClassesAllListWhere", r -> groupClasses(obj(r)));
    }

    /** The handler of "Controller/Method", or null when the app makes no such call. */
    Function<JsonElement, JsonElement> handler(String route) {
        return handlers.get(route);
    }

    private void on(String route, Function<JsonElement, JsonElement> handler) {
        handlers.put(route, handler);
    }

    private static JsonObject obj(JsonElement request) {
        if (!request.isJsonObject()) {
            throw new IllegalArgumentException("a JSON object was expected");
        }
        return request.getAsJsonObject();
    }

    private static JsonElement firstOf(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Rows of the table that pass every key of the request naming one of their fields. */
    private List<JsonObject> filter(String table, JsonObject request) {
        return Tables.filter(t.rows(table), request, Collections.<String>emptyList());
    }

    /** Copies the named fields of from (when there is one) into to. */
    private static void copy(JsonObject to, JsonObject from, String... keys) {
        if (from == null) {
            return;
        }
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
    }

    private static String text(JsonElement value) {
        return isEmpty(value) ? "" : value.getAsString();
    }

    private static int intOf(JsonElement value) {
        BigDecimal n = Tables.number(value);
        return n == null ? 0 : n.intValue();
    }

    // ---- semesters ----

    /** The semester whose SemesterBegin..SemesterEnd holds the date, or null. */
    private JsonObject semesterOn(Date day) {
        if (day == null) {
            return null;
        }
        for (JsonObject semester : t.rows(SEMESTERS)) {
            Date begin = Tables.date(semester.get("SemesterBegin"));
            Date end = Tables.date(semester.get("SemesterEnd"));
            if (begin != null && end != null && !day.before(begin) && !day.after(end)) {
                return semester;
            }
        }
        return null;
    }

    /** {"Current": school year and month of the semester the server clock is in}; no Current outside any. */
    private JsonObject schoolYearMonth() {
        JsonObject info = new JsonObject();
        JsonObject semester = semesterOn(new Date());
        if (semester != null) {
            JsonObject current = new JsonObject();
            copy(current, semester, "SchoolYear", "SchoolMonth", "SchoolMonthName");
            info.add("Current", current);
        }
        return info;
    }

    // ---- courses and exams ----

    /**
     * The courses of the student's teaching plan (StudentID; the courses of the student's majoring
     * rule) with the rule, class and student joined in. OnlyStudentsInClassActive: none while the
     * student is marked inactive in the class.
     */
    private List<JsonObject> studentCourses(JsonObject request) {
        List<JsonObject> courses = new ArrayList<>();
        JsonObject student = t.first(STUDENTS, "SysID", request.get("StudentID"));
        if (student == null || isTrue(request.get("OnlyStudentsInClassActive"))
                && same(student.get("StudentsInClassActive"), new JsonPrimitive(false))) {
            return courses;
        }
        JsonObject rule = t.first("EduMajoringRule", "SysID", student.get("MajoringRuleID"));
        JsonObject cls = t.first("EduClasses", "SysID", student.get("ClassID"));
        for (JsonObject course : t.where(COURSES, "MajoringRuleID", student.get("MajoringRuleID"))) {
            JsonObject v = course.deepCopy();
            copy(v, rule, "MajoringRuleCode", "MajoringRuleName", "MajoringRuleEnrolYear", "MajoringRuleEnrolMonth",
                    "MajoringRuleEnrolMonthName", "MajoringRuleMinGraduateGrades");
            copy(v, cls, "ClassCode", "ClassName");
            v.add("ClassID", student.get("ClassID"));
            v.add("StudentID", student.get("SysID"));
            v.add("StudentName", student.get("StudentName"));
            courses.add(v);
        }
        return courses;
    }

    /**
     * The plan courses the student (StudentID) enrolled in (EduStudentEnrollCourses). passed: true
     * keeps the finished ones (credit earned: an exam result of the course passes), false the
     * unfinished ones, null all.
     */
    private List<JsonObject> enrolledCourses(JsonObject request, Boolean passed) {
        List<JsonObject> courses = new ArrayList<>();
        JsonElement studentID = request.get("StudentID");
        for (JsonObject course : studentCourses(request)) {
            if (t.where("EduStudentEnrollCourses", "StudentID", studentID).stream()
                    .noneMatch(enrol -> same(enrol.get("CourseID"), course.get("SysID")))) {
                continue;
            }
            boolean finished = t.where(EXAM_RESULTS, "StudentID", studentID).stream()
                    .anyMatch(result -> same(result.get("CourseID"), course.get("SysID")) && grade(result).compareTo(PASS) >= 0);
            if (passed == null || passed == finished) {
                courses.add(course);
            }
        }
        return courses;
    }

    /** A result's grade: OverallGrade, else ExamResult (degree exams), else -1. */
    private static BigDecimal grade(JsonObject result) {
        BigDecimal grade = Tables.number(result.get("OverallGrade"));
        if (grade == null) {
            grade = Tables.number(result.get("ExamResult"));
        }
        return grade == null ? BigDecimal.ONE.negate() : grade;
    }

    /**
     * The student's exam results (StudentID), one per course: the best one, with ExamResultCount
     * (how many the course has), CoursePropertyCourseID, the course's name and credit and the
     * student's name.
     */
    private JsonArray examResultsByCourse(JsonObject request) {
        Map<String, List<JsonObject>> byCourse = new LinkedHashMap<>();
        for (JsonObject result : filter(EXAM_RESULTS, request)) {
            BigDecimal course = Tables.number(result.get("CourseID"));
            byCourse.computeIfAbsent(course == null ? "" : course.toPlainString(), k -> new ArrayList<>()).add(result);
        }
        JsonArray out = new JsonArray();
        for (List<JsonObject> results : byCourse.values()) {
            JsonObject best = results.get(0);
            for (JsonObject result : results) {
                if (grade(result).compareTo(grade(best)) > 0) {
                    best = result;
                }
            }
            JsonObject v = best.deepCopy();
            v.add("CoursePropertyCourseID", best.get("CourseID"));
            v.addProperty("ExamResultCount", results.size());
            copy(v, t.first(COURSES, "SysID", best.get("CourseID")), "CourseName", "CourseCredit");
            copy(v, t.first(STUDENTS, "SysID", best.get("StudentID")), "StudentName");
            out.add(v);
        }
        return out;
    }

    // ---- schedules ----

    /** Class schedules, each with its course, class and teacher names joined in. */
    private List<JsonObject> classSchedules() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject schedule : t.rows(SCHEDULES)) {
            JsonObject v = schedule.deepCopy();
            copy(v, t.first(COURSES, "SysID", schedule.get("CourseID")), "CourseName");
            copy(v, t.first("EduClasses", "SysID", schedule.get("ClassID")), "ClassName");
            copy(v, t.first(TEACHERS, "SysID", schedule.get("TeacherID")), "TeacherCode", "TeacherName");
            rows.add(v);
        }
        return rows;
    }

    /**
     * Campaign schedules, made from the campaign schedule settings: one online schedule (SysID
     * OnlineCurriculumScheduleID) for a setting with IsOnline, one offline schedule (SysID
     * OfflineCurriculumScheduleID, with its place) for a setting with IsOffline. Each carries its
     * campaign's and item's values; the item's trainer is the schedule's teacher.
     */
    private List<JsonObject> campaignSchedules() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject setting : t.rows(SETTINGS)) {
            JsonObject item = t.first(ITEMS, "sysID", setting.get("ItemsInCampaignID"));
            JsonObject campaign = t.first(CAMPAIGNS, "sysID", setting.get("CampaignID"));
            if (item == null || campaign == null) {
                continue;
            }
            if (isTrue(setting.get("IsOnline"))) {
                rows.add(campaignSchedule(setting, item, campaign, true));
            }
            if (isTrue(setting.get("IsOffline"))) {
                rows.add(campaignSchedule(setting, item, campaign, false));
            }
        }
        return rows;
    }

    private JsonObject campaignSchedule(JsonObject setting, JsonObject item, JsonObject campaign, boolean online) {
        JsonObject v = new JsonObject();
        v.add("SysID", setting.get(online ? "OnlineCurriculumScheduleID" : "OfflineCurriculumScheduleID"));
        v.addProperty("CurriculumScheduleTypeKeyItem", "Campaign");
        JsonObject semester = semesterOn(Tables.date(setting.get("TraningDate")));
        if (semester != null) {
            v.add("SemesterID", semester.get("SysID"));
        }
        v.add("SchoolDate", setting.get("TraningDate"));
        v.add("ClassStart", setting.get("StartTime"));
        v.add("ClassEnd", setting.get("EndTime"));
        v.addProperty("IsOnline", online);
        v.addProperty("IsOffline", !online);
        if (!online) {
            copy(v, setting, "LocationName", "Address");
        }
        v.add("CamItemsScheduleSettingsInCampaignID", setting.get("sysID"));
        copy(v, campaign, "CampaignCode", "CampaignCategory", "CampaignCategoryKeyItem", "CampaignCategoryName",
                "HostName", "CampaignContact", "UndertakeOwner", "CampaignName", "CampaignReception");
        copy(v, item, "ItemName", "TrainingAssistant1", "TrainingAssistant2");
        v.add("TeacherID", item.get("TrainerTeacherID"));
        copy(v, t.first(TEACHERS, "SysID", item.get("TrainerTeacherID")), "TeacherCode", "TeacherName");
        return v;
    }

    /**
     * The schedules that pass the request: who (the call's reading of its person keys), the field
     * keys (SemesterID, ClassID, CourseID, OMOnlineClassID, SchoolDate / ClassStart / ClassEnd
     * ranges), CurriculumScheduleID (the SysID), OnlineCourse (IsOnline) and
     * SemesterSchoolDateTime (in the semester holding that date). Sorted by ClassStart.
     */
    private List<JsonObject> schedules(List<JsonObject> rows, JsonObject request, Predicate<JsonObject> who) {
        JsonElement id = request.get("CurriculumScheduleID");
        JsonElement onlineCourse = request.get("OnlineCourse");
        JsonElement semesterDate = request.get("SemesterSchoolDateTime");
        JsonObject semester = semesterOn(Tables.date(semesterDate));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : Tables.filter(rows, request, SCHEDULE_KEYS)) {
            if (!who.test(row)
                    || !isEmpty(id) && !same(row.get("SysID"), id)
                    || !isEmpty(onlineCourse) && isTrue(row.get("IsOnline")) != isTrue(onlineCourse)
                    || !isEmpty(semesterDate) && (semester == null || !same(row.get("SemesterID"), semester.get("SysID")))) {
                continue;
            }
            found.add(row);
        }
        found.sort(Comparator.comparing(row -> text(row.get("ClassStart"))));
        return found;
    }

    /** Class schedules of the student's class (StudentID), when that key is given. */
    private Predicate<JsonObject> ofStudent(JsonObject request) {
        JsonElement studentID = request.get("StudentID");
        if (isEmpty(studentID)) {
            return row -> true;
        }
        JsonObject student = t.first(STUDENTS, "SysID", studentID);
        return row -> student != null && same(row.get("ClassID"), student.get("ClassID"));
    }

    /**
     * Class schedules the teacher gives (TeacherID), and of the courses the teacher gives
     * (TeachingTeamTeacherID: the teaching team's courses), for the keys given.
     */
    private Predicate<JsonObject> ofTeacher(JsonObject request) {
        JsonElement teacherID = request.get("TeacherID");
        JsonElement teamTeacherID = request.get("TeachingTeamTeacherID");
        List<JsonObject> teamSchedules = t.where(SCHEDULES, "TeacherID", teamTeacherID);
        return row -> (isEmpty(teacherID) || same(row.get("TeacherID"), teacherID))
                && (isEmpty(teamTeacherID) || teamSchedules.stream().anyMatch(s -> same(s.get("CourseID"), row.get("CourseID"))));
    }

    /**
     * Campaign schedules whose groups hold the person: the student (StudentID), else the trainee
     * (TraineeID; a TraineeID sent as null names no trainee, so none), else the user (UserID); all
     * when none is given.
     */
    private Predicate<JsonObject> ofTrainee(JsonObject request) {
        JsonObject person;
        if (!isEmpty(request.get("StudentID"))) {
            person = person(1, request.get("StudentID"));
        } else if (request.has("TraineeID")) {
            person = person(3, request.get("TraineeID"));
        } else if (!isEmpty(request.get("UserID"))) {
            person = personByUser(request.get("UserID"));
        } else {
            return row -> true;
        }
        return row -> person != null && takesPart(person, row.get("CamItemsScheduleSettingsInCampaignID"));
    }

    /**
     * Campaign schedules the teacher (TeacherID) trains or assists in, or whose campaign the user
     * (UserID) owns or in which the user manages a group; all when neither key is given.
     */
    private Predicate<JsonObject> ofCampaignStaff(JsonObject request) {
        JsonElement teacherID = request.get("TeacherID");
        JsonElement userID = request.get("UserID");
        if (isEmpty(teacherID) && isEmpty(userID)) {
            return row -> true;
        }
        return row -> same(row.get("TeacherID"), teacherID)
                || same(row.get("TrainingAssistant1"), teacherID) || same(row.get("TrainingAssistant2"), teacherID)
                || same(row.get("UndertakeOwner"), userID)
                || t.where(GROUPS, "CamItemsScheduleSettingsInCampaignID", row.get("CamItemsScheduleSettingsInCampaignID"))
                        .stream().anyMatch(group -> same(group.get("Manager"), userID));
    }

    /** A schedule, class or campaign, by its SysID, or null. */
    private JsonObject schedule(JsonElement id) {
        List<JsonObject> rows = classSchedules();
        rows.addAll(campaignSchedules());
        for (JsonObject row : rows) {
            if (same(row.get("SysID"), id)) {
                return row;
            }
        }
        return null;
    }

    // ---- people and groups ----

    /**
     * A person as sign-in logs name one: UserType (1 student, 2 teacher, 3 campaign trainee),
     * UserRefSysID, UserID, StudentID (0 unless a student), UserName, UserAccount. Null when there
     * is no such person.
     */
    private JsonObject person(int userType, JsonElement refSysID) {
        if (userType < 1 || userType >= PEOPLE.length) {
            return null;
        }
        String[] table = PEOPLE[userType];
        JsonObject row = t.first(table[0], table[1], refSysID);
        if (row == null) {
            return null;
        }
        JsonObject person = new JsonObject();
        person.addProperty("UserType", userType);
        person.add("UserRefSysID", row.get(table[1]));
        person.add("UserID", row.get("UserID"));
        person.add("StudentID", userType == 1 ? row.get(table[1]) : new JsonPrimitive(0));
        person.add("UserName", row.get(table[2]));
        person.add("UserAccount", row.get(table[3]));
        return person;
    }

    /** The person with the user id, or null. */
    private JsonObject personByUser(JsonElement userID) {
        for (int type = 1; type < PEOPLE.length; type++) {
            JsonObject row = t.first(PEOPLE[type][0], "UserID", userID);
            if (row != null) {
                return person(type, row.get(PEOPLE[type][1]));
            }
        }
        return null;
    }

    private static boolean samePerson(JsonObject a, JsonObject b) {
        return same(a.get("UserType"), b.get("UserType")) && same(a.get("UserRefSysID"), b.get("UserRefSysID"));
    }

    private static boolean isAll(JsonObject group) {
        return "All".equals(text(group.get("ObjectCategoryKeyItem")));
    }

    /**
     * The people in a group: its student and trainee members (CamGroupingMembers RefUserType /
     * RefUserSysID), a class member (ClassID) standing for the class's students. An "All" group is
     * everyone in the other groups of its schedule setting.
     */
    private List<JsonObject> members(JsonObject group) {
        List<JsonObject> people = new ArrayList<>();
        if (isAll(group)) {
            for (JsonObject other : t.where(GROUPS, "CamItemsScheduleSettingsInCampaignID", group.get("CamItemsScheduleSettingsInCampaignID"))) {
                if (!isAll(other)) {
                    members(other).forEach(person -> addPerson(people, person));
                }
            }
            return people;
        }
        for (JsonObject member : t.where(MEMBERS, "CamGroupingID", group.get("sysID"))) {
            if (!isEmpty(member.get("ClassID"))) {
                for (JsonObject student : t.where(STUDENTS, "ClassID", member.get("ClassID"))) {
                    addPerson(people, person(1, student.get("SysID")));
                }
            } else {
                addPerson(people, person(intOf(member.get("RefUserType")), member.get("RefUserSysID")));
            }
        }
        return people;
    }

    private static void addPerson(List<JsonObject> people, JsonObject person) {
        if (person != null && people.stream().noneMatch(p -> samePerson(p, person))) {
            people.add(person);
        }
    }

    /** Whether the person is in a group of the campaign schedule setting. */
    private boolean takesPart(JsonObject person, JsonElement settingID) {
        return t.where(GROUPS, "CamItemsScheduleSettingsInCampaignID", settingID).stream()
                .anyMatch(group -> members(group).stream().anyMatch(p -> samePerson(p, person)));
    }

    /** The person's latest sign-in log on the curriculum schedule, or null. */
    private JsonObject signInLog(JsonObject person, JsonElement curriculumScheduleID) {
        JsonObject found = null;
        for (JsonObject log : t.where(SIGN_IN_LOGS, "CurriculumScheduleID", curriculumScheduleID)) {
            if (samePerson(log, person) || Tables.positive(person.get("StudentID")) && same(log.get("StudentID"), person.get("StudentID"))) {
                found = log;
            }
        }
        return found;
    }

    /**
     * The groups of a campaign schedule setting (CamItemsScheduleSettingsInCampaignID; IsOnline;
     * IsOffline: groups that are not online), by Seq. Each with its manager's code and name,
     * SignInCount (members signed in to the setting's online or offline schedule, as the group
     * is) and TotalCount (its members; -1 for an open-sized group: "All", or OpenSize).
     */
    private JsonArray groupings(JsonObject request) {
        JsonElement offline = request.get("IsOffline");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject group : Tables.filter(t.rows(GROUPS), request, Collections.singletonList("IsOffline"))) {
            if (!isEmpty(offline) && isTrue(group.get("IsOnline")) == isTrue(offline)) {
                continue;
            }
            JsonObject setting = t.first(SETTINGS, "sysID", group.get("CamItemsScheduleSettingsInCampaignID"));
            JsonElement scheduleID = setting == null ? null
                    : setting.get(isTrue(group.get("IsOnline")) ? "OnlineCurriculumScheduleID" : "OfflineCurriculumScheduleID");
            List<JsonObject> members = members(group);
            int signedIn = 0;
            for (JsonObject person : members) {
                JsonObject log = signInLog(person, scheduleID);
                if (log != null && Tables.positive(log.get("SignInBy"))) {
                    signedIn++;
                }
            }
            JsonObject v = group.deepCopy();
            v.addProperty("SignInCount", signedIn);
            v.addProperty("TotalCount", isAll(group) || isTrue(group.get("OpenSize")) ? -1 : members.size());
            JsonObject manager = personByUser(group.get("Manager"));
            if (manager != null) {
                v.add("ManagerCode", manager.get("UserAccount"));
                v.add("ManagerName", manager.get("UserName"));
            }
            found.add(v);
        }
        found.sort(Comparator.comparingInt(group -> intOf(group.get("Seq"))));
        return array(found);
    }

    /**
     * The members of the group (CamGroupingID), each as a sign-in log of the curriculum schedule
     * (CurriculumScheduleID): the member's log when there is one, else the member's ids with no
     * SignInBy; with UserName and UserAccount.
     */
    private JsonArray groupMembersSignIn(JsonObject request) {
        JsonElement scheduleID = request.get("CurriculumScheduleID");
        JsonObject group = t.first(GROUPS, "sysID", request.get("CamGroupingID"));
        JsonArray out = new JsonArray();
        for (JsonObject person : group == null ? Collections.<JsonObject>emptyList() : members(group)) {
            JsonObject log = signInLog(person, scheduleID);
            JsonObject v = log == null ? new JsonObject() : log.deepCopy();
            if (log == null) {
                v.add("CurriculumScheduleID", scheduleID);
                copy(v, person, "StudentID", "UserID", "UserType", "UserRefSysID");
            }
            copy(v, person, "UserName", "UserAccount");
            out.add(v);
        }
        return out;
    }

    /** The classes a group (CamGroupingID) is made of, each with its code and name as ObjectCode / ObjectName. */
    private JsonArray groupClasses(JsonObject request) {
        JsonArray out = new JsonArray();
        for (JsonObject member : t.where(MEMBERS, "CamGroupingID", request.get("CamGroupingID"))) {
            JsonObject cls = t.first("EduClasses", "SysID", member.get("ClassID"));
            if (cls == null) {
                continue;
            }
            JsonObject v = new JsonObject();
            v.add("CamGroupingID", member.get("CamGroupingID"));
            v.add("CurriculumScheduleID", request.get("CurriculumScheduleID"));
            v.add("ClassID", cls.get("SysID"));
            v.add("ObjectID", cls.get("SysID"));
            v.add("ObjectCode", cls.get("ClassCode"));
            v.add("ObjectName", cls.get("ClassName"));
            out.add(v);
        }
        return out;
    }

    // ---- campaigns ----

    /** A campaign with its owner's code and name joined in. */
    private JsonObject campaign(JsonObject row) {
        JsonObject v = row.deepCopy();
        JsonObject owner = personByUser(row.get("UndertakeOwner"));
        if (owner != null) {
            v.add("UndertakeOwnerCode", owner.get("UserAccount"));
            v.add("UndertakeOwnerName", owner.get("UserName"));
        }
        return v;
    }

    /**
     * Campaigns passing the request's field keys; with UserID, only those the user has a role in,
     * each with the role flags and RuleInCampaignName (活动负责人: owner, 培训者: trainer of an item,
     * 培训助理: assistant, 组管理者: manager of a group, 学员: in a group).
     */
    private JsonArray campaignList(JsonObject request) {
        JsonElement userID = request.get("UserID");
        JsonObject person = personByUser(userID);
        JsonElement teacherID = person != null && intOf(person.get("UserType")) == 2 ? person.get("UserRefSysID") : null;
        JsonArray out = new JsonArray();
        for (JsonObject row : Tables.filter(t.rows(CAMPAIGNS), request, Collections.singletonList("UserID"))) {
            JsonObject v = campaign(row);
            if (!isEmpty(userID)) {
                List<JsonObject> items = t.where(ITEMS, "CampaignID", row.get("sysID"));
                List<JsonObject> groups = t.where(GROUPS, "CampaignID", row.get("sysID"));
                boolean owner = same(row.get("UndertakeOwner"), userID);
                boolean trainer = items.stream().anyMatch(item -> same(item.get("TrainerTeacherID"), teacherID));
                boolean assistant = items.stream().anyMatch(item -> same(item.get("TrainingAssistant1"), teacherID)
                        || same(item.get("TrainingAssistant2"), teacherID));
                boolean manager = groups.stream().anyMatch(group -> same(group.get("Manager"), userID));
                boolean trainee = person != null && groups.stream()
                        .anyMatch(group -> members(group).stream().anyMatch(p -> samePerson(p, person)));
                List<String> roles = new ArrayList<>();
                if (owner) {
                    roles.add("活动负责人");
                }
                if (trainer) {
                    roles.add("培训者");
                }
                if (assistant) {
                    roles.add("培训助理");
                }
                if (manager) {
                    roles.add("组管理者");
                }
                if (trainee) {
                    roles.add("学员");
                }
                if (roles.isEmpty()) {
                    continue;
                }
                v.addProperty("IsOwner", owner);
                v.addProperty("IsTrainer", trainer);
                v.addProperty("IsAssistant", assistant);
                v.addProperty("IsManager", manager);
                v.addProperty("IsTrainee", trainee);
                v.addProperty("RuleInCampaignName", String.join("、", roles));
            }
            out.add(v);
        }
        return out;
    }

    /**
     * The campaign (CampaignID) with its attachments, items (by SortCode, with the trainer's code
     * and name, the user's (UserID) roles in the item: IsTrainer, IsAssistant, IsManager of a group
     * of its schedule settings, IsTrainee in one; and the user's scores, CamTraineeItemScores),
     * schedule settings, their course resources and the items' question-paper settings (with the
     * user's Score, CamTraineePaperScores); null when there is no such campaign.
     */
    private JsonObject campaignDetails(JsonObject request) {
        JsonElement campaignID = request.get("CampaignID");
        JsonElement userID = request.get("UserID");
        JsonObject row = t.first(CAMPAIGNS, "sysID", campaignID);
        if (row == null) {
            return null;
        }
        JsonObject person = personByUser(userID);
        JsonElement teacherID = person != null && intOf(person.get("UserType")) == 2 ? person.get("UserRefSysID") : null;
        JsonObject details = new JsonObject();
        details.add("Campaign", campaign(row));
        details.add("CamAttachments", array(t.where("CamAttachments", "CampaignID", campaignID)));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : t.where(ITEMS, "CampaignID", campaignID)) {
            JsonObject v = item.deepCopy();
            JsonObject trainer = t.first(TEACHERS, "SysID", item.get("TrainerTeacherID"));
            if (trainer != null) {
                v.add("TrainerCode", trainer.get("TeacherCode"));
                v.add("TrainerName", trainer.get("TeacherName"));
            }
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject setting : t.where(SETTINGS, "ItemsInCampaignID", item.get("sysID"))) {
                groups.addAll(t.where(GROUPS, "CamItemsScheduleSettingsInCampaignID", setting.get("sysID")));
            }
            v.addProperty("IsTrainer", same(item.get("TrainerTeacherID"), teacherID));
            v.addProperty("IsAssistant", same(item.get("TrainingAssistant1"), teacherID)
                    || same(item.get("TrainingAssistant2"), teacherID));
            v.addProperty("IsManager", groups.stream().anyMatch(group -> same(group.get("Manager"), userID)));
            v.addProperty("IsTrainee", person != null && groups.stream()
                    .anyMatch(group -> members(group).stream().anyMatch(p -> samePerson(p, person))));
            for (JsonObject score : t.where("CamTraineeItemScores", "ItemsInCampaignID", item.get("sysID"))) {
                if (same(score.get("UserID"), userID)) {
                    copy(v, score, "SignInScore", "WatchVideoScore", "ExamScore", "OverallScore");
                }
            }
            items.add(v);
        }
        items.sort(Comparator.comparingInt(item -> intOf(item.get("SortCode"))));
        details.add("CamItemsInCampaign", array(items));
        List<JsonObject> settings = t.where(SETTINGS, "CampaignID", campaignID);
        details.add("CamItemsScheduleSettingsInCampaign", array(settings));
        List<JsonObject> resources = new ArrayList<>();
        for (JsonObject setting : settings) {
            resources.addAll(t.where("EduTeacherCourseResources", "CamItemsScheduleSettingsInCampaignID", setting.get("sysID")));
        }
        details.add("EduTeacherCourseResources", array(resources));
        List<JsonObject> papers = new ArrayList<>();
        for (JsonObject paper : t.where("CamItemsUseQuestionPaperSettingsInCampaign", "CampaignID", campaignID)) {
            JsonObject v = paper.deepCopy();
            for (JsonObject score : t.where("CamTraineePaperScores", "QuestionPaperSettingsInCampaignID", paper.get("sysID"))) {
                if (same(score.get("UserID"), userID)) {
                    copy(v, score, "Score");
                }
            }
            papers.add(v);
        }
        details.add("CamItemsUseQuestionPaperSettingsInCampaign", array(papers));
        return details;
    }

    // ---- sign-in ----

    /**
     * The latest sign-in log passing the request (CurriculumScheduleID, required, and StudentID,
     * UserID, UserType, UserRefSysID as given), with the signer's UserName and UserAccount; null
     * when there is none.
     */
    private JsonObject studentSignInDetail(JsonObject request) {
        if (isEmpty(request.get("CurriculumScheduleID"))) {
            return null;
        }
        List<JsonObject> logs = filter(SIGN_IN_LOGS, request);
        if (logs.isEmpty()) {
            return null;
        }
        JsonObject log = logs.get(logs.size() - 1);
        JsonObject v = log.deepCopy();
        JsonObject signer = person(intOf(log.get("UserType")), log.get("UserRefSysID"));
        if (signer == null) {
            signer = person(1, log.get("StudentID"));
        }
        copy(v, signer, "UserName", "UserAccount");
        return v;
    }

    /**
     * Signs in (SettingActionType 1) each info of the list: the signer's log on the schedule is
     * made, or updated when there is one, with SignInTime = the server clock. A student's log gets
     * the student's UserID, UserType and UserRefSysID when the info lacks them. Replies the saved
     * logs.
     */
    private JsonElement settingStudentSignIn(JsonElement request) {
        if (!request.isJsonArray()) {
            throw new IllegalArgumentException("a JSON array of sign-in infos was expected");
        }
        String now = Tables.format(new Date());
        JsonArray saved = new JsonArray();
        for (JsonElement element : request.getAsJsonArray()) {
            JsonObject info = obj(element);
            if (!same(info.get("SettingActionType"), SIGN_IN)) {
                throw new IllegalArgumentException("unknown SettingActionType " + info.get("SettingActionType"));
            }
            JsonObject student = Tables.positive(info.get("StudentID")) ? person(1, info.get("StudentID")) : null;
            if (student != null && isEmpty(info.get("UserID"))) {
                copy(info, student, "UserID", "UserType", "UserRefSysID");
            }
            JsonObject log = null;
            for (JsonObject old : t.where(SIGN_IN_LOGS, "CurriculumScheduleID", info.get("CurriculumScheduleID"))) {
                if (student != null ? same(old.get("StudentID"), info.get("StudentID")) : same(old.get("UserID"), info.get("UserID"))) {
                    log = old;
                }
            }
            if (log == null) {
                log = info.deepCopy();
                log.remove("SettingActionType");
                log.addProperty("CreatedTime", now);
                t.rows(SIGN_IN_LOGS).add(log);
            }
            copy(log, info, "SignInBy", "UpdatedBy");
            log.addProperty("SignInTime", now);
            log.addProperty("UpdatedTime", now);
            saved.add(log);
        }
        return saved;
    }

    /**
     * Signs the teacher in (SettingActionType 1) to the schedule (OneOfCurriculumScheduleID): the
     * record (by SysID, else by schedule) is made or updated with SignInBy, UpdatedBy and
     * SignInTime = the server clock; TeacherID is the schedule's teacher. Replies [the record];
     * null when there is no such schedule.
     */
    private JsonElement settingTeacherSignIn(JsonObject info) {
        if (!same(info.get("SettingActionType"), SIGN_IN)) {
            throw new IllegalArgumentException("unknown SettingActionType " + info.get("SettingActionType"));
        }
        JsonElement scheduleID = info.get("OneOfCurriculumScheduleID");
        JsonObject schedule = schedule(scheduleID);
        if (schedule == null) {
            return null;
        }
        JsonObject record = t.first(TEACHER_SIGN_INS, "SysID", info.get("SysID"));
        if (record == null) {
            record = t.first(TEACHER_SIGN_INS, "OneOfCurriculumScheduleID", scheduleID);
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("SysID", t.nextId(TEACHER_SIGN_INS, "SysID"));
            record.add("OneOfCurriculumScheduleID", scheduleID);
            t.rows(TEACHER_SIGN_INS).add(record);
        }
        record.add("TeacherID", schedule.get("TeacherID"));
        copy(record, info, "SignInBy", "UpdatedBy");
        String now = Tables.format(new Date());
        record.addProperty("SignInTime", now);
        record.addProperty("UpdatedTime", now);
        JsonArray saved = new JsonArray();
        saved.add(record);
        return saved;
    }
}
