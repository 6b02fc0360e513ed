package fenlatro.oep.entity;

/**
 * One page of a paged query: the page asked for, the total row count and the page's rows.
 */
public class PagingInfo<T> {

    private Integer PageIndex = null;

    public Integer getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        PageIndex = pageIndex;
    }

    private Integer PageSize = null;

    public Integer getPageSize() {
        return PageSize;
    }

    public void setPageSize(Integer pageSize) {
        PageSize = pageSize;
    }

    private Integer TotalCount = null;

    public Integer getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(Integer totalCount) {
        TotalCount = totalCount;
    }

    private T Content = null;

    public T getContent() {
        return Content;
    }

    public void setContent(T content) {
        Content = content;
    }
}
