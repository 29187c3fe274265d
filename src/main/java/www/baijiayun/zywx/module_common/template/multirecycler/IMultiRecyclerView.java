/*
 * View contract for a paged list. dataSuccess delivers each page, with isFirstPage set when the
 * page should replace the items shown; loadFinish then reports whether more pages may follow.
 */
package www.baijiayun.zywx.module_common.template.multirecycler;

import com.baijiayun.basic.mvp.MultiStateView;

import java.util.List;

public interface IMultiRecyclerView<T> extends MultiStateView {
    void dataSuccess(List<T> list, boolean isFirstPage);

    void loadFinish(boolean hasMore);
}
