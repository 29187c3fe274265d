package www.baijiayun.zywx.module_common.bean;

import com.baijiayun.basic.bean.Result;

import java.util.List;

import www.baijiayun.zywx.module_common.template.multirefresh.RefreshList;

/**
 * A Result whose data is one page of items.
 */
public class ListItemResult<T> extends Result<List<T>> implements RefreshList<T> {

    @Override
    public List<T> getList() {
        return getData();
    }
}
