/*
 * Shows only the title given to newInstance. newInstance puts the title in the arguments Bundle
 * under ARG_TITLE, and onCreateView reads it back from there.
 */
package fenlatro.oep.module.oep.course.selfStudyCourse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fenlatro.oep.R;
import fenlatro.oep.module.base.BaseFragment;

/**
 * 自学计划中学生的“我的自学课程”页，显示创建时给定的标题。
 */
public class StudentCourseFragment extends BaseFragment {

    private static final String ARG_TITLE = "title";

    public static StudentCourseFragment newInstance(String title) {
        StudentCourseFragment fragment = new StudentCourseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        // Arguments are kept when Android recreates the fragment, so the title is still there
        // after that.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_self_study_title, container, false);
        TextView tvTitle = view.findViewById(R.id.tvFragmentTitle);
        // A fragment made with the no-argument constructor has no arguments, so the title is set
        // to null.
        tvTitle.setText(getArguments() != null ? getArguments().getString(ARG_TITLE) : null);
        return view;
    }
}
