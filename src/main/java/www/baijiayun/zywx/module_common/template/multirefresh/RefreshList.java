/*
 * Shape that a paged response must have: getList returns one page of items, and the presenter
 * treats a null or empty list as no data.
 */
package www.baijiayun.zywx.module_common.template.multirefresh;

import android.support.annotation.Keep;

import java.util.List;

@Keep
//不能混淆，不能改变包名，不能删除方法，不能删除该属性
public interface RefreshList<T> {
    List<T> getList();
}
