/*
 * Defines the contract for a teacher detail screen. The model fetches a teacher's detail and a
 * paged course list by teacher id. The view receives the detail, each further page of courses, and
 * a flag saying whether loading worked. The presenter's course call takes no arguments, so the
 * teacher and page have to come from the presenter's own state.
 */
package com.baijiayun.wenheng.module_teacher.contact;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.IBasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.wenheng.module_teacher.bean.TeacherCourseBean;
import com.baijiayun.wenheng.module_teacher.bean.TeacherDetailBean;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.zywx.module_common.bean.ListResult;

public interface TeacherDetailContact {

    interface ITeacherDetailModel extends BaseModel {

        Observable<Result<TeacherDetailBean>> getTeacherDetail(String teacher_id);

        Observable<ListResult<TeacherCourseBean>> getTeacherCourse(String teacher_id, int page);
    }

    interface ITeacherDetailView extends MultiStateView {

        void dataSuccess(TeacherDetailBean teacherDetail);

        void loadMoreCourse(List<TeacherCourseBean> teacherCourseList);

        /**
         * isSuccess lets the view end its loading indicator whether or not the request worked.
         */
        void loadFinish(boolean isSuccess);
    }

    abstract class ITeacherDetailPresenter extends IBasePresenter<ITeacherDetailView, ITeacherDetailModel> {
        public abstract void getTeacherDetail(String teacher_id);

        /**
         * Unlike the model's getTeacherCourse, this takes no teacher id or page.
         */
        public abstract void getTeacherCourse();
    }
}
