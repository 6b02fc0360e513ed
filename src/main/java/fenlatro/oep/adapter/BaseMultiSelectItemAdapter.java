package fenlatro.oep.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 多选列表适配器的基类。这里只保留课程表用到的条目点击接口。
 */
public abstract class BaseMultiSelectItemAdapter {

    /**
     * 多选模式下的条目点击监听，即 BaseQuickAdapter 的条目点击监听，只需实现 onItemClick。
     */
    public interface OnMultiModeItemClickListener extends BaseQuickAdapter.OnItemClickListener {
    }
}
