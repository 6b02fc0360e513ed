/*
 * Carries one page of a paged reply, with T the type of the page's content. The fields have only
 * getters, so reflection such as JSON parsing fills them.
 */
package fenlatro.oep.entity;

/**
 * One page of a paged query: the page asked for, the total row count and the page's rows.
 */
public class PagingInfo<T> {

    private Integer PageIndex = null;

    public Integer getPageIndex() {
        return PageIndex;
    }

    private Integer PageSize = null;

    public Integer getPageSize() {
        return PageSize;
    }

    private Integer TotalCount = null;

    public Integer getTotalCount() {
        return TotalCount;
    }

    private T Content = null;

    public T getContent() {
        return Content;
    }
}
