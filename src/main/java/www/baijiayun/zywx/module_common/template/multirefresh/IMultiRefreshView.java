/*
 * Adds to the paged-list view contract a call the presenter makes after an empty first load.
 */
package www.baijiayun.zywx.module_common.template.multirefresh;

import www.baijiayun.zywx.module_common.template.multirecycler.IMultiRecyclerView;

public interface IMultiRefreshView<T> extends IMultiRecyclerView<T> {
    void showNoMoreToast();
}
