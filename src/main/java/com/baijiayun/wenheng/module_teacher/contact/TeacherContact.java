/*
 * Groups the contracts for a teacher main screen built on the view-pager template. The model
 * fetches the teacher classifications used for the pages, and it also fetches teacher lists for a
 * classification one page at a time.
 */
package com.baijiayun.wenheng.module_teacher.contact;

import com.baijiayun.wenheng.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.wenheng.module_teacher.bean.TeacherInfoBean;

import io.reactivex.Observable;

import www.baijiayun.zywx.module_common.bean.ListResult;
import www.baijiayun.zywx.module_common.template.viewpager.ViewPagerContact;

public interface TeacherContact {
    interface ITeacherMainModel extends ViewPagerContact.IViewPagerModel<TeacherClassifyBean, ListResult<TeacherClassifyBean>> {
        /**
         * Takes the classification id first and then the page number.
         */
        Observable<ListResult<TeacherInfoBean>> getTeacherList(int classify_id, int page);
    }

    interface ITeacherMainView extends ViewPagerContact.IViewPagerView<TeacherClassifyBean> {
    }

    /**
     * Adds nothing to the base presenter. Its constructor takes the general IViewPagerView rather
     * than ITeacherMainView, so any view-pager view of classifications will do.
     */
    abstract class ITeacherMainPresenter extends ViewPagerContact.ViewPagerPresenter<TeacherClassifyBean, ListResult<TeacherClassifyBean>> {
        public ITeacherMainPresenter(ViewPagerContact.IViewPagerView<TeacherClassifyBean> iViewPagerView) {
            super(iViewPagerView);
        }
    }
}
