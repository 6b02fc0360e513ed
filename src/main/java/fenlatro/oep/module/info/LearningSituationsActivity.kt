/*
 * Shows one student's study progress on a single screen built from four nested lists. A background
 * request loads the student's courses, enrolled courses, finished courses, grouped exam results
 * and exam registrations. It stamps each course with a term number and splits the enrolled courses
 * by the current school year and month into current, earlier, and earlier-but-unfinished sets. On
 * the result, the same course objects get their registrations, exam result and pass flag. They are
 * then bound to the credit-progress, current-semester, unfinished and per-term summary sections.
 * Pull-to-refresh repeats the whole load, and tapping a course opens its detail screen.
 */
package fenlatro.oep.module.info

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlinx.android.synthetic.main.activity_learning_situations.*

import fenlatro.android.commonutilities.utilities.CustomAsyncTask
import fenlatro.oep.R
import fenlatro.oep.bll.EduCoursePropertyBLL
import fenlatro.oep.bll.EduExamResultsBLL
import fenlatro.oep.bll.EduRegisterForExamBLL
import fenlatro.oep.bll.StdSystemBLL
import fenlatro.oep.entity.EduCoursePropertyVirtual
import fenlatro.oep.entity.EduExamResultsVirtual
import fenlatro.oep.entity.EduStudentExamsVirtual
import fenlatro.oep.entity.EntityBase
import fenlatro.oep.entity.SchoolYearMonthInfo
import fenlatro.oep.entity.enums.CourseNaturePickListItem1
import fenlatro.oep.module.base.BaseActivity
import fenlatro.oep.utils.CommonHelper
import fenlatro.oep.utils.PreferencesUtils
import fenlatro.oep.utils.ViewUtil.setGone
import fenlatro.oep.utils.ViewUtil.setShape
import fenlatro.oep.utils.ViewUtil.setVisible
import fenlatro.oep.utils.spannableString.SpannableStringUtil
import fenlatro.oep.view.CenterAlignImageSpan
import fenlatro.oep.view.lProgressView.LineProView

/**
 *学习情况。
 * */
class LearningSituationsActivity : BaseActivity(),
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Handed to setRequest alongside every refresh request.
     */
    private var taskGetData: CustomAsyncTask<*, *>? = null
    //成绩进度
    private val learningScoreAdapter by lazy { LearningScoreAdapter() }
    //当前学期
    private val curSemesterCourseAdapter by lazy { SemesterAdapter() }
    //之前未修
    private val undoneCourseAdapter by lazy { SemesterAdapter() }
    //学习情况统计
    private val learningSituationsTotalAdapter by lazy { SemesterAdapter(true) }
    //课程
    private val coursePropertyBLL by lazy { EduCoursePropertyBLL() }
    //获取系统通用设置
    private val systemBLL by lazy { StdSystemBLL() }
    //成绩
    private val examResultsBLL by lazy { EduExamResultsBLL() }
    //所有报考信息
    private val registerForExamBLL by lazy { EduRegisterForExamBLL() }

    /**
     * Read from preferences once, on first use, and then reused for every query and for the detail
     * screen extras.
     */
    private val studentID: Int by lazy { PreferencesUtils.getStudentID() }

    /**
     * True only when a stored student exists and its flag is true, so a missing student counts as
     * false. It decides whether the fourth credit row, for repairs courses, is added.
     */
    private val isRepairsRequest: Boolean by lazy {
        PreferencesUtils.getStudent()?.isRepairsRequest == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learning_situations)
        initView()
        // The first load goes through the same path as the swipe gesture.
        onRefresh()
    }

    private fun initView() {
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = null
        tv_title.text = "学习情况"
        refreshLayout.setColorSchemeResources(R.color.red)
        // The activity itself answers the swipe gesture, through onRefresh.
        refreshLayout.setOnRefreshListener(this)

        // Each of the four lists gets the same setup: nested scrolling turned off and a vertical
        // LinearLayoutManager.
        recLearningScore.isNestedScrollingEnabled = false
        recLearningScore.layoutManager = LinearLayoutManager(this)
        recLearningScore.adapter = learningScoreAdapter

        recCurSemesterCourse.isNestedScrollingEnabled = false
        recCurSemesterCourse.layoutManager = LinearLayoutManager(this)
        recCurSemesterCourse.adapter = curSemesterCourseAdapter

        recUndoneCourse.isNestedScrollingEnabled = false
        recUndoneCourse.layoutManager = LinearLayoutManager(this)
        recUndoneCourse.adapter = undoneCourseAdapter

        recLearningSituationsTotal.isNestedScrollingEnabled = false
        recLearningSituationsTotal.layoutManager = LinearLayoutManager(this)
        recLearningSituationsTotal.adapter = learningSituationsTotalAdapter
    }

    override fun onRefresh() {
        requestData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position)
        // Only course rows hold EduCoursePropertyVirtual items, and any other item is ignored.
        // CourseAdapter registers this activity as its click listener.
        if (item !is EduCoursePropertyVirtual) return
        startActivity(Intent(this, LearningSituationsInfoActivity::class.java).apply {
            val bundle = Bundle().apply {
                // Without an exam result, both IDs fall back to 0, so the detail screen still
                // opens with only the student ID filled in.
                putInt("ExamResultID", item.examResult?.sysID ?: 0)
                putInt("CourseID", item.examResult?.coursePropertyCourseID ?: 0)
                putInt("StudentID", studentID)
            }
            putExtras(bundle)
        })
    }

    private fun requestData() {
        // The spinner is switched on here and switched off only in onPostExecute.
        refreshLayout.isRefreshing = true

        // A fresh request object is made on each refresh. Its fields carry that refresh's data
        // from doInBackground to onPostExecute without mixing it with earlier loads.
        setRequest(object : BaseActivity.RequestAction {
            private var allEnrollExam: List<EduStudentExamsVirtual>? = null
            private var courseAllList: MutableList<EduCoursePropertyVirtual>? = null
            private var enrollCourseAllList: MutableList<EduCoursePropertyVirtual>? = null
            private var enrollCourseCurList: List<EduCoursePropertyVirtual>? = null
            private var enrollCoursePreviousList: List<EduCoursePropertyVirtual>? = null
            private var examResultsGroupByCourseAllList: List<EduExamResultsVirtual>? = null
            private var finishedCourseAllList: MutableList<EduCoursePropertyVirtual>? = null
            private var finishedCoursePreviousList: List<EduCoursePropertyVirtual>? = null
            private var schoolYearMonthInfo: SchoolYearMonthInfo? = null
            private var unFinishedCoursePreviousList: List<EduCoursePropertyVirtual>? = null

            // Order matters here. courseAllList must exist before the enrolled and finished lists
            // are filtered against it, and the current and history splits need schoolYearMonthInfo
            // and those filtered lists. A null at any step leaves its result null, which the UI
            // methods treat as empty.
            override fun doInBackground(objects: Any?): Any? {
                //时间
                schoolYearMonthInfo = systemBLL.GetSchoolYearMonth()
                //学生所有课程
                courseAllList = coursePropertyBLL.GetStudentCourseAllListWhere(HashMap<String, Any>().apply {
                    put("StudentID", studentID)
                    //只显示有效班级得学生课程
                    put("OnlyStudentsInClassActive", 1)
                })?.initCourseTerm()
                //报名的课程
                enrollCourseAllList = coursePropertyBLL.GetStudentEnrollCourseAllListWhere(HashMap<String, Any>().apply {
                    put("StudentID", studentID)
                })?.filterCourseLsByAllCourseLs(courseAllList)?.initCourseTerm()
                //已修学分课程
                finishedCourseAllList = coursePropertyBLL.GetStudentFinishedCourseAllListWhere(studentID.toString())?.filterCourseLsByAllCourseLs(courseAllList)?.initCourseTerm()
                //本学期报名的课程
                enrollCourseCurList = schoolYearMonthInfo?.getEnrollCourseCurList(enrollCourseAllList)
                //之前报名的课程
                enrollCoursePreviousList = schoolYearMonthInfo?.getEnrollCourseHistoryList(enrollCourseAllList)
                //之前已修学分的课程
                finishedCoursePreviousList = schoolYearMonthInfo?.getEnrollCourseHistoryList(finishedCourseAllList)
                //之前未修学分的课程
                unFinishedCoursePreviousList = getUnFinishedCourseHistoryList(enrollCoursePreviousList, finishedCoursePreviousList)
                //学习成绩
                examResultsGroupByCourseAllList = examResultsBLL.GetExamResultsGroupByCourseAllListWhere(studentID.toString())
                //所有报考信息
                allEnrollExam = registerForExamBLL.GetStudentEnrollExamAllListWhere(HashMap<String, Any>().apply {
                    put("StudentID", studentID)
                })
                // The results travel through the object's fields, not through the return value.
                return null
            }

            // The first two calls read courseAllList, and the other three annotate and group
            // course subsets. The unfinished list is a subset of the earlier-enrolled list, so the
            // same course instances are annotated again by both setUndoneSemesterCourseUI and
            // setLearningSituationsTotalUI.
            override fun onPostExecute(objects: Any?, isResponse: Boolean): Boolean {
                setMajoringRuleNameUI(courseAllList)
                setLearningScoreUI(courseAllList, finishedCourseAllList)
                setCurSemesterCourseUI(enrollCourseCurList, finishedCourseAllList, examResultsGroupByCourseAllList, allEnrollExam)
                setUndoneSemesterCourseUI(unFinishedCoursePreviousList, finishedCourseAllList,examResultsGroupByCourseAllList,allEnrollExam)
                setLearningSituationsTotalUI(enrollCoursePreviousList, finishedCourseAllList,examResultsGroupByCourseAllList, allEnrollExam)
                refreshLayout.isRefreshing = false
                return true
            }
        }, taskGetData)
    }

    /**
     * Sums courseCredit per category over all courses, which gives the target, and over finished
     * courses, which gives the earned part. Categories are tested in the order required, elective,
     * repairs, so a required course named "#X" counts only as required. Example: required 3.0, an
     * elective 2.0 with kickoff month 0, and "#Y" 1.0 give allRequired 3.0, allElective 0.0 and
     * allRepairs 1.0.
     */
    private fun setLearningScoreUI(courseAllList: MutableList<EduCoursePropertyVirtual>?, finishedCourseAllList: MutableList<EduCoursePropertyVirtual>?) {
        // The graduation minimum comes from the last course in the list; a null or empty list
        // gives 0.0.
        val allTotal = courseAllList?.lastOrNull()?.majoringRuleMinGraduateGrades ?: 0.0//最低毕业学分
        var allRequired = 0.0//必修总学分
        var allElective = 0.0//选修开设学分
        var allRepairs = 0.0//补修课程
        //计算总学分
        courseAllList?.forEach {
            if (isRequiredCourse(it)) {
                allRequired += it.courseCredit ?: 0.0
            } else if (isElectiveCourse(it)) {
                //选修需要有开课时间（年，月），字段有为0的情况，先都按照0来处理
                if ((it.courseRelatedToModuleRuleActualKickoffYear ?: 0) > 0
                    && (it.courseRelatedToModuleRuleActualKickoffMonth ?: 0) > 0
                ) {
                    allElective += it.courseCredit ?: 0.0
                }
            } else if (isRepairsCourse(it)) {
                allRepairs += it.courseCredit ?: 0.0
            }
        }
        //计算已修学分
        var myTotal = 0.0//已获取总学分
        var myElective = 0.0//已获取选修学分
        var myRequired = 0.0//已获取必修学分
        var myRepairs = 0.0//已获取补修学分
        finishedCourseAllList?.forEach {
            // Unlike the category sums, the earned total adds every finished course, whatever its
            // category or kickoff date.
            myTotal += it.courseCredit ?: 0.0
            if (isRequiredCourse(it)) {
                myRequired += it.courseCredit ?: 0.0
            } else if (isElectiveCourse(it)) {
                //选修需要有开课时间（年，月），字段有为0的情况，先都按照0来处理
                if ((it.courseRelatedToModuleRuleActualKickoffYear ?: 0) > 0
                    && (it.courseRelatedToModuleRuleActualKickoffMonth ?: 0) > 0
                ) {
                    myElective += it.courseCredit ?: 0.0
                }
            } else if (isRepairsCourse(it)) {
                myRepairs += it.courseCredit ?: 0.0
            }
        }

        // The rows are total, required and elective, in that order. A repairs row is added fourth
        // only when isRepairsRequest holds. The type number picks the colours and title in
        // LearningScoreAdapter.
        val scoreList = arrayListOf<LearningScoreEntity>()
        //总学分
        scoreList.add(LearningScoreEntity().apply {
            type = 1
            myScore = myTotal
            allScore = allTotal
        })
        //必修学分
        scoreList.add(LearningScoreEntity().apply {
            type = 2
            myScore = myRequired
            allScore = allRequired
        })
        //选修开设学分
        scoreList.add(LearningScoreEntity().apply {
            type = 3
            myScore = myElective
            allScore = allElective
        })
        //补修课程
        if (isRepairsRequest) {
            scoreList.add(LearningScoreEntity().apply {
                type = 4
                myScore = myRepairs
                allScore = allRepairs
            })
        }

        llLearningScore.setGone(scoreList.isEmpty()) {
            learningScoreAdapter.setNewData(scoreList)
        }
    }

    /**
     * Annotates the current-semester courses, then shows them as one block whose heading uses the
     * term number of the first course.
     */
    private fun setCurSemesterCourseUI(curSemesterCourseList: List<EduCoursePropertyVirtual>?,
                                       finishedCourseHistoryList: MutableList<EduCoursePropertyVirtual>?,
                                       examResultsGroupByCourseAllList: List<EduExamResultsVirtual>?,
                                       allEnrollExam: List<EduStudentExamsVirtual>?) {
        setCourseEnrollExam(curSemesterCourseList, allEnrollExam)
        setCourseExamResult(curSemesterCourseList, examResultsGroupByCourseAllList)
        setCoursePass(curSemesterCourseList, finishedCourseHistoryList)

        curSemesterCourseList?.firstOrNull()?.let {
            tvCurSemesterNum?.text = "(第${it.courseTermReal ?: 0}学期)"
        }
        // All current courses go into one SemesterEntity with no courseTerm, so SemesterAdapter
        // passes true to setGone for its heading. An empty list yields null, which is also passed
        // to setGone for the section.
        val semesterCourseList = if (curSemesterCourseList.isNullOrEmpty()) null else
            arrayListOf(SemesterEntity().apply { courseList = curSemesterCourseList?.getSortCourse() })
        llCurSemester.setGone(semesterCourseList.isNullOrEmpty())
        curSemesterCourseAdapter.setNewData(semesterCourseList)
    }

    /**
     * Annotates the courses the same way as the current block. The unfinished earlier courses are
     * then grouped per term by createSemesterCourseList and handed to sortListByNum with key
     * "courseTerm" and flag false, whereas the summary section passes true.
     */
    private fun setUndoneSemesterCourseUI(undoneSemesterCourseList: List<EduCoursePropertyVirtual>?,
                                          finishedCourseHistoryList: MutableList<EduCoursePropertyVirtual>?,
                                          examResultsGroupByCourseAllList: List<EduExamResultsVirtual>?,
                                          allEnrollExam: List<EduStudentExamsVirtual>?) {
        setCourseEnrollExam(undoneSemesterCourseList, allEnrollExam)
        setCourseExamResult(undoneSemesterCourseList, examResultsGroupByCourseAllList)
        setCoursePass(undoneSemesterCourseList, finishedCourseHistoryList)

        val undoneSemesterCourse = if (undoneSemesterCourseList.isNullOrEmpty()) null else {
            createSemesterCourseList(undoneSemesterCourseList?.getSortCourse())
                ?.apply { CommonHelper.sortListByNum(this, "courseTerm", false) }
        }
        llUndoneCourse.setGone(undoneSemesterCourse.isNullOrEmpty())
        undoneCourseAdapter.setNewData(undoneSemesterCourse)
    }

    /**
     * Covers every earlier enrolled course, finished or not. Its adapter was built with
     * showPassInfo true, so each row also shows a pass icon or a fail label. getSortCourse
     * reorders enrollCoursePreviousList in place here.
     */
    private fun setLearningSituationsTotalUI(enrollCourseHistoryList: List<EduCoursePropertyVirtual>?,
                                             finishedCourseHistoryList: MutableList<EduCoursePropertyVirtual>?,
                                             examResultsGroupByCourseAllList: List<EduExamResultsVirtual>?,
                                             allEnrollExam: List<EduStudentExamsVirtual>?) {
        setCourseEnrollExam(enrollCourseHistoryList, allEnrollExam)
        setCourseExamResult(enrollCourseHistoryList, examResultsGroupByCourseAllList)
        setCoursePass(enrollCourseHistoryList, finishedCourseHistoryList)
        val list = createSemesterCourseList(enrollCourseHistoryList?.getSortCourse())
        CommonHelper.sortListByNum(list, "courseTerm", true)

        learningSituationsTotalAdapter.setNewData(list)
        llLearningSituationsTotal.setGone(list.isNullOrEmpty())
    }

    /**
     * Reversing first makes find return the last course that has a non-empty majoring rule name;
     * the result's emptiness is what is passed to setGone.
     */
    private fun setMajoringRuleNameUI(courseAllList: MutableList<EduCoursePropertyVirtual>?) {
        val majoringRuleName = courseAllList?.reversed()?.find { !it.majoringRuleName.isNullOrEmpty() }?.majoringRuleName
        tvMajoringRuleName.setGone(majoringRuleName.isNullOrEmpty()){
            tvMajoringRuleName?.text = majoringRuleName
        }
    }

    /**
     * 课程的报考记录
     * @param courseList courseList
     * @param allEnrollExam allEnrollExam
     **/
    private fun setCourseEnrollExam(courseList: List<EduCoursePropertyVirtual>?, allEnrollExam: List<EduStudentExamsVirtual>?) {
        // Clearing first stops registrations piling up when the same course object is annotated
        // again, by a second section or a later refresh. A registration is attached when its
        // courseID equals the course sysID and either examResultsCPSStatus is 2 or
        // examResultsApply is 1. A course with a null sysID gets none, and the list size is shown
        // as the registration count.
        courseList?.forEach { course ->
            (course.enrollExams as? MutableList)?.clear()
            allEnrollExam?.forEach { enroll ->
                if (course.sysID != null && course.sysID == enroll.courseID) {
                    if (enroll.examResultsCPSStatus == 2 || enroll.examResultsApply == 1) {
                        if (course.enrollExams == null) {
                            course.enrollExams = arrayListOf()
                        }
                        course.enrollExams?.add(enroll)
                    }
                }
            }
        }
    }

    /**
     * 自己的考试结果
     * @param courseList courseList
     * @param examResults examResults
     **/
    private fun setCourseExamResult(courseList: List<EduCoursePropertyVirtual>?, examResults: List<EduExamResultsVirtual>?) {
        // Links each course to the grouped result whose coursePropertyCourseID equals its sysID.
        // If several match, the last one in the list is kept.
        courseList?.forEach { course ->
            examResults?.forEach { result ->
                if (course.sysID != null && course.sysID == result.coursePropertyCourseID) {
                    course.examResult = result
                }
            }
        }
    }

    /**
     * A course is marked passed when its sysID appears among the finished courses, so pass follows
     * the finished-course list, not a score. A null finished list marks everything false, and a
     * null sysID never matches.
     */
    private fun setCoursePass(examResults: List<EduCoursePropertyVirtual>?, finishedCourseHistoryList: MutableList<EduCoursePropertyVirtual>?) {
        examResults?.forEach { result ->
            result.pass = finishedCourseHistoryList?.any { it.sysID != null && it.sysID == result.sysID } ?: false
        }
    }


    /**
     *必修课
     **/
    private fun isRequiredCourse(course: EduCoursePropertyVirtual?): Boolean {
        // Compares the stored course nature with the enum's value(); a null course never matches.
        return CourseNaturePickListItem1.Required.value() == course?.courseNaturePickListItem1
    }

    /**
     *选用课
     **/
    private fun isElectiveCourse(course: EduCoursePropertyVirtual?): Boolean {
        return CourseNaturePickListItem1.Elective.value() == course?.courseNaturePickListItem1
    }

    /**
     *补修课，课程名称前后添加#
     **/
    private fun isRepairsCourse(course: EduCoursePropertyVirtual?): Boolean {
        // A course counts as a repairs course when its name starts or ends with "#". "#Math" and
        // "Math#" match, while "Ma#th" and a null name do not.
        val courseName = course?.courseName ?: return false
        return courseName.startsWith("#") || courseName.endsWith("#")
    }


    /**
     * Groups courses by courseTermReal and drops terms of 0 or below, which mark a missing term.
     * Example: terms 2, 1, 2, 0 give two entities in first-seen order: term 2 with two courses and
     * term 1 with one, and the term-0 course lands in no group. Null or empty input returns null.
     */
    private fun createSemesterCourseList(coursePropertyList: List<EduCoursePropertyVirtual>?): MutableList<SemesterEntity>? {
        return if (coursePropertyList.isNullOrEmpty()) null else
            coursePropertyList.groupBy {
                it.courseTermReal ?: 0
            }.filterKeys {
                it > 0
            }.map {
                SemesterEntity().apply {
                    courseTerm = it.key
                    courseList = it.value as? MutableList
                }
            } as? MutableList
    }

    /**
     * 按必修、选修、其他的顺序排列课程
     **/
    private fun List<EduCoursePropertyVirtual>?.getSortCourse(): MutableList<EduCoursePropertyVirtual>? {
        // Works in place when the receiver is a MutableList; any other list comes back as null.
        // The regrouping into required, then elective, then the rest happens only when at least
        // one required or elective course exists. Each group is first passed to sortListByNum on
        // CourseCode.
        val ls = this as? MutableList
        if (!ls.isNullOrEmpty()) {
            val electiveList = arrayListOf<EduCoursePropertyVirtual>()
            val requiredList = arrayListOf<EduCoursePropertyVirtual>()
            val otherList = arrayListOf<EduCoursePropertyVirtual>()
            ls.forEach {
                when {
                    isRequiredCourse(it) -> requiredList.add(it)
                    isElectiveCourse(it) -> electiveList.add(it)
                    else -> otherList.add(it)
                }
            }
            if (electiveList.isNotEmpty() || requiredList.isNotEmpty()) {
                CommonHelper.sortListByNum(electiveList, "CourseCode", false)
                CommonHelper.sortListByNum(requiredList, "CourseCode", false)
                CommonHelper.sortListByNum(otherList, "CourseCode", false)
                // Clearing and refilling changes the caller's own list, so every holder of that
                // list sees the new order.
                ls.clear()
                ls.addAll(requiredList)
                ls.addAll(electiveList)
                ls.addAll(otherList)
            }
        }
        return ls
    }

    /**
     * 移除不在全部课程列表中的课程
     **/
    private fun MutableList<EduCoursePropertyVirtual>?.filterCourseLsByAllCourseLs(lsAll: MutableList<EduCoursePropertyVirtual>?): MutableList<EduCoursePropertyVirtual>? {
        // A null or empty full list empties the receiver completely.
        if (lsAll.isNullOrEmpty()) {
            this?.clear()
        } else {
            // Keeps only courses whose sysID matches some course in the full list, and a null
            // sysID is always removed. The receiver is changed in place and also returned for
            // chaining.
            this?.removeAll { course ->
                lsAll.find { all ->
                    course.sysID != null && course.sysID == all.sysID
                } == null
            }
        }
        return this
    }

    /**
     * 计算课程的学期数
     **/
    private fun List<EduCoursePropertyVirtual>?.initCourseTerm(): MutableList<EduCoursePropertyVirtual>? {
        // Every course gets a fresh term number on each load. Courses lacking any date get 0,
        // which createSemesterCourseList later drops.
        this?.forEach {
            it.courseTermReal = getSchoolTerm(it)
        }
        return this as? MutableList
    }

    /**
     * 根据入学年月与开课年月计算学期数
     **/
    private fun getSchoolTerm(c: EduCoursePropertyVirtual?): Int {
        // Enrol year, enrol month, kickoff year and kickoff month must all be present; otherwise
        // the term is 0.
        if (c?.majoringRuleEnrolYear != null && c.majoringRuleEnrolMonth != null
            && c.courseRelatedToModuleRuleActualKickoffYear != null
            && c.courseRelatedToModuleRuleActualKickoffMonth != null
        ) {
            return CommonHelper.GetSchoolTerm(c.majoringRuleEnrolYear, c.majoringRuleEnrolMonth,
                c.courseRelatedToModuleRuleActualKickoffYear, c.courseRelatedToModuleRuleActualKickoffMonth)
        }
        return 0
    }

    /**
     * Keeps enrolled courses whose kickoff year and month both equal the current school year and
     * month. Example: with current year 10, month 9, a course at 10/9 is kept and one at 10/3 is
     * not. Null or empty input, or missing current info, gives null.
     */
    private fun SchoolYearMonthInfo?.getEnrollCourseCurList(enrollCourseAllList: MutableList<EduCoursePropertyVirtual>?): List<EduCoursePropertyVirtual>? {
        return if (enrollCourseAllList.isNullOrEmpty()) null else {
            val curSchoolYear = this?.current?.schoolYear
            val curSchoolMonth = this?.current?.schoolMonth
            return if (curSchoolYear == null || curSchoolMonth == null) null else enrollCourseAllList.filter {
                it.courseRelatedToModuleRuleActualKickoffMonth != null && it.courseRelatedToModuleRuleActualKickoffYear != null && it.courseRelatedToModuleRuleActualKickoffYear == curSchoolYear && it.courseRelatedToModuleRuleActualKickoffMonth == curSchoolMonth
            }
        }
    }

    /**
     * 历史课程
     * */
    private fun SchoolYearMonthInfo?.getEnrollCourseHistoryList(enrollCourseAllList: MutableList<EduCoursePropertyVirtual>?): List<EduCoursePropertyVirtual>? {
        // Keeps courses that kicked off strictly before the current school year and month, so the
        // current month itself is excluded and nothing overlaps the current list. Example: with
        // current 10/9, courses at 9/12 and 10/3 are history, while 10/9 and 11/1 are not. Courses
        // missing either date are left out.
        return if (enrollCourseAllList.isNullOrEmpty()) null else {
            val curSchoolYear = this?.current?.schoolYear
            val curSchoolMonth = this?.current?.schoolMonth
            return if (curSchoolYear == null || curSchoolMonth == null) null else enrollCourseAllList.filter {
                val courseSchoolYear = it.courseRelatedToModuleRuleActualKickoffYear
                val courseSchoolMonth = it.courseRelatedToModuleRuleActualKickoffMonth
                if (courseSchoolYear == null || courseSchoolMonth == null) {
                    false
                } else courseSchoolYear < curSchoolYear || (courseSchoolYear == curSchoolYear && courseSchoolMonth < curSchoolMonth)
            }
        }
    }

    /**
     * 报名的课程，不在已修列表内的过滤到未修的集合中
     **/
    private fun getUnFinishedCourseHistoryList(enrollCourseHistoryList: List<EduCoursePropertyVirtual>?, finishedCourseHistoryList: List<EduCoursePropertyVirtual>?): List<EduCoursePropertyVirtual> {
        // Returns each earlier enrolled course unless the finished list holds one with the same
        // non-null sysID. Example: enrolled A, B, C and finished B give A and C. The result is
        // never null, and with no finished courses it is a copy of all earlier enrolled courses.
        return if (enrollCourseHistoryList.isNullOrEmpty()) arrayListOf() else {
            if (finishedCourseHistoryList.isNullOrEmpty()) arrayListOf<EduCoursePropertyVirtual>().apply {
                addAll(enrollCourseHistoryList)
            } else enrollCourseHistoryList.filter { course ->
                finishedCourseHistoryList.find { finish ->
                    course.sysID != null && course.sysID == finish.sysID
                } == null
            }
        }
    }

    /**
     * Binds one SemesterEntity per row: a term heading built from courseTerm, plus an inner course
     * list. showPassInfo is handed down to every CourseAdapter it creates, and only the summary
     * section sets it.
     */
    private inner class SemesterAdapter(private val showPassInfo: Boolean = false) : BaseQuickAdapter<SemesterEntity, BaseViewHolder>(R.layout.activity_learning_situations_semester_ls_it) {

        override fun convert(helper: BaseViewHolder, item: SemesterEntity) {
            //处理间隔
            if (helper.layoutPosition == itemCount - 1) {
                CommonHelper.setViewMargin(helper.itemView, null, 0, null, 0)
            } else {
                CommonHelper.setViewMargin(helper.itemView, null, 0, null, 25)
            }
            //处理布局
            helper.getView<View>(R.id.tvSemesterName).setGone(item.courseTerm == null) {
                (it as? TextView)?.text = SpannableStringUtil.getBuilder("第")
                        .setForegroundColor(Color.parseColor("#333333"))
                        .append("${item.courseTerm}")
                        .setForegroundColor(Color.parseColor("#AAB6CB"))
                        .append("学期").setForegroundColor(Color.parseColor("#333333"))
                        .create()
            }
            // A new CourseAdapter is built on every bind, and the activity is set as its click
            // listener so taps reach onItemClick.
            val recCourse = helper.getView<RecyclerView>(R.id.recCourse)
            recCourse.layoutManager = LinearLayoutManager(mContext)
            val courseAdapter = CourseAdapter(showPassInfo)
            recCourse.isNestedScrollingEnabled = false
            recCourse.adapter = courseAdapter
            courseAdapter.setNewData(item.courseList)
            courseAdapter.onItemClickListener = this@LearningSituationsActivity
        }
    }

    /**
     * Holds one term's courses; courseTerm stays null for the single current-semester block.
     */
    private inner class SemesterEntity : EntityBase() {
        var courseTerm: Int? = null
        var courseList: MutableList<EduCoursePropertyVirtual>? = null
    }

    /**
     * Binds one course row: nature badge, name with code, score, optional pass mark, then credit
     * and registration count.
     */
    private inner class CourseAdapter(private val showPassInfo: Boolean = false) : BaseQuickAdapter<EduCoursePropertyVirtual, BaseViewHolder>(R.layout.activity_learning_situations_semester_course_ls_it) {

        override fun convert(helper: BaseViewHolder, item: EduCoursePropertyVirtual) {
            //处理间隔
            if (helper.layoutPosition == itemCount - 1) {
                CommonHelper.setViewMargin(helper.itemView, null, 0, null, 0)
            } else {
                CommonHelper.setViewMargin(helper.itemView, null, 0, null, 15)
            }
            // Only required and elective courses get a badge; any other nature hides it.
            val tvNature = helper.getView<TextView>(R.id.tvCourseNature)
            if (isRequiredCourse(item)) {//必修
                tvNature.setVisible(true)
                tvNature.text = "必"
                tvNature.setShape("#00ACFE", 3)
            } else if (isElectiveCourse(item)) {//选修
                tvNature.setVisible(true)
                tvNature.text = "选"
                tvNature.setShape("#FF7F80", 3)
            } else {//不显示
                tvNature.setVisible(false)
            }
            helper.setText(R.id.tvCourseName, SpannableStringUtil.getBuilder(item.courseName
                    ?: "")
                    .setForegroundColor(Color.parseColor("#333333"))
                    .append("(${item.courseCode ?: ""})")
                    .setForegroundColor(Color.parseColor("#A7A7A7"))
                    .create())
            // A null result string hides the score. Otherwise the score colour follows pass, which
            // setCoursePass took from the finished-course list.
            val examResultStr = item.GetExamResultStr()
            if (examResultStr == null) {
                helper.setVisible(R.id.tvScore, false)
            } else {
                helper.setText(R.id.tvScore, examResultStr)
                helper.setVisible(R.id.tvScore, true)
                //判断是否及格
                if (item.pass == true) {
                    helper.setTextColor(R.id.tvScore, Color.parseColor("#22AC38"))
                } else {
                    helper.setTextColor(R.id.tvScore, Color.parseColor("#FF3852"))
                }
            }
            val tvPassInfo = helper.getView<TextView>(R.id.tvPassInfo)
            // The pass column is visible only when showPassInfo is set, which is the summary
            // section only.
            helper.setVisible(R.id.tvPassInfo, showPassInfo)
            if (showPassInfo) {
                if (item.pass == true) {
                    // The icon is laid over the single placeholder character through
                    // CenterAlignImageSpan, so the TextView shows the icon instead of text. Its
                    // bounds are a square of dpPassIconSize.
                    val passIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_pass)
                    val spaceText = SpannableString("占")
                    passIcon?.setBounds(0, 0, dpPassIconSize, dpPassIconSize)
                    val span = CenterAlignImageSpan(passIcon)
                    spaceText.setSpan(span, 0, 1, 1)
                    tvPassInfo.text = spaceText
                } else {
                    //设置文字背景color+drawable
                    tvPassInfo.setShape(R.color.white, 3, 1, "#FF3852")
                    tvPassInfo.text = "不及格"
                }
            }

            val stringBuilder = "学分：${item.courseCredit
                    ?: 0}分" + "　　报考次数：${item.enrollExams?.size
                    ?: 0}"
            helper.setText(R.id.tvExamResultCount, stringBuilder)

        }

        /**
         * Resolved once per adapter, the first time a pass icon is drawn.
         */
        private val dpPassIconSize: Int by lazy {
            mContext.resources.getDimensionPixelSize(R.dimen.dp_20)
        }

    }

    /**
     * Draws one credit row: a LineProView bar plus an earned/target text, with colours and title
     * picked by type.
     */
    private inner class LearningScoreAdapter : BaseQuickAdapter<LearningScoreEntity, BaseViewHolder>(R.layout.activity_learning_situations_score_ls_it) {

        override fun convert(helper: BaseViewHolder, item: LearningScoreEntity) {
            //处理间隔
            if (helper.layoutPosition == itemCount - 1) {
                CommonHelper.setViewMargin(helper.itemView, null, 0, null, 0)
            } else {
                CommonHelper.setViewMargin(helper.itemView, null, 0, null, 20)
            }

            // The defaults equal the type 1 style, so an unknown type looks like the total row.
            var color = Color.parseColor("#6176F1")
            var colorBelow = Color.parseColor("#A7B9FF")
            var colorScore = Color.parseColor("#6176F1")
            var headTitle = "已获取/总学分"

            when (item.type) {
                //总
                1 -> {
                    color = Color.parseColor("#6176F1")
                    colorBelow = Color.parseColor("#A7B9FF")
                    colorScore = Color.parseColor("#6176F1")
                    headTitle = "已获取/最低毕业学分"
                }
                //必修
                2 -> {
                    color = Color.parseColor("#00ACFE")
                    colorBelow = Color.parseColor("#94E0FF")
                    colorScore = Color.parseColor("#00ACFE")
                    headTitle = "已获取/必修总学分"
                }
                //选修
                3 -> {
                    color = Color.parseColor("#FF7F80")
                    colorBelow = Color.parseColor("#FFB9B9")
                    colorScore = Color.parseColor("#FF7F80")
                    headTitle = "已获取/选修开设学分"
                }
                4 -> {
                    color = Color.parseColor("#44C08C")
                    colorBelow = Color.parseColor("#7AE5B8")
                    colorScore = Color.parseColor("#44C08C")
                    headTitle = "已获取/补修课总学分"
                }
            }
            val lineProView = helper.getView<LineProView>(R.id.lineProView)
            lineProView.setColor(color, colorBelow)
            // Null scores become 0. The bar's progress is capped at the maximum while the text
            // still shows the real figures: myScore 12.5 and allScore 10.0 give a full bar and
            // "12.5/10.0".
            val scoreMyScore = item.myScore ?: 0
            val scoreAllScore = item.allScore ?: 0
            lineProView.setMaxProgress(scoreAllScore.toDouble())
            lineProView.setProgress(if (scoreMyScore.toDouble() > scoreAllScore.toDouble()) scoreAllScore.toDouble() else scoreMyScore.toDouble())
            val totalScore = SpannableStringUtil.getBuilder("${scoreMyScore.toString()}/")
                    .setForegroundColor(colorScore)
                    .append(scoreAllScore.toString())
                    .setForegroundColor(Color.parseColor("#333333"))
                    .create()
            helper.setText(R.id.tvLearningScoreTotal, totalScore)
            helper.setText(R.id.tvProgressHead, headTitle)

        }

    }

    /**
     * One credit row, where type 1 to 4 selects the total, required, elective or repairs styling.
     * The Number fields hold the Double sums from setLearningScoreUI, and the adapter falls back
     * to 0 when they are null.
     */
    private inner class LearningScoreEntity : EntityBase() {
        var type: Int? = null
        var myScore: Number? = null
        var allScore: Number? = null
    }
}
