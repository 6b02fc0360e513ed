/*
 * Shows a list of courses in a RecyclerView, one row per course with its name, code and credit.
 * Taps and long presses go to a single listener, together with the row's position. The adapter
 * holds the caller's list itself rather than a copy, so edits to that list appear once the caller
 * notifies the adapter. The listener may be set before or after rows are bound, since it is read
 * only when a tap happens.
 */
package fenlatro.oep.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import fenlatro.oep.R;
import fenlatro.oep.entity.EduCoursePropertyVirtual;

/**
 * 学生课程列表（已完成/未完成）适配器：每行显示课程名称、课程代码和学分。
 */
public class LearningSituationAdapter extends RecyclerView.Adapter<LearningSituationAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<EduCoursePropertyVirtual> mData;//课程列表
    private OnItemClickListener mOnItemClickListener;

    public LearningSituationAdapter(Context context, ArrayList<EduCoursePropertyVirtual> data) {
        mContext = context;
        // The list is kept by reference; a null list is allowed and counts as empty, so no row is
        // ever bound from it.
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_learning_situation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        EduCoursePropertyVirtual item = mData.get(position);
        // 空值显示为空字符串
        holder.tvCourseName.setText(item.getCourseName() != null ? item.getCourseName() : "");
        holder.tvCourseCode.setText("课程代码：" + (item.getCourseCode() != null ? item.getCourseCode() : ""));
        // Credit is joined by string concatenation, e.g. credit 3 shows 学分：3, while a null credit
        // leaves just the 学分： label.
        holder.tvCourseCredit.setText("学分：" + (item.getCourseCredit() != null ? item.getCourseCredit() : ""));

        // 点击时取当前位置，列表变化后也不会错位
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                    // being removed, and that value is passed on unchanged.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press even with no listener set, so no ordinary
                // click fires after it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCourseName;//课程名称
        TextView tvCourseCode;//课程代码
        TextView tvCourseCredit;//学分

        ViewHolder(View itemView) {
            super(itemView);
            tvCourseName = itemView.findViewById(R.id.tvCourseName);
            tvCourseCode = itemView.findViewById(R.id.tvCourseCode);
            tvCourseCredit = itemView.findViewById(R.id.tvCourseCredit);
        }
    }

    /**
     * 条目点击/长按监听
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }
}
