/*
 * Base for tab fragments that are created reflectively from a class and a type number. When their
 * view is lazily created, they read that number back and pass it to initData.
 */
package www.baijiayun.zywx.module_common.template.viewpager;

import android.os.Bundle;

import com.baijiayun.basic.fragment.MvpFragment;
import com.baijiayun.basic.mvp.IBasePresenter;
import com.baijiayun.logger.log.Logger;

public abstract class ViewPagerFragment<P extends IBasePresenter> extends MvpFragment<P> {

    protected int mType;

    public static <P extends IBasePresenter, TYPE> ViewPagerFragment<P> newInstance(int type, Class<TYPE> clazz) {
        ViewPagerFragment<P> fragment = null;
        try {
            // Reflection needs a public no-argument constructor on the given class.
            fragment = (ViewPagerFragment<P>) clazz.newInstance();
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            Logger.e(e.getMessage());
        }

        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The type stored under "type" by newInstance; initView, initData and registerListener
        // then run in this order.
        mType = getArguments().getInt("type");

        initView();

        initData(mType);

        registerListener();
    }

    protected abstract void initData(int type);
}
