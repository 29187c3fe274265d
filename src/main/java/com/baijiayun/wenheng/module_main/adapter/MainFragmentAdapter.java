/*
 * Turns one IndexBean into the home page list. The rows come in a fixed sequence: a banner, a
 * strip of three subjects, a horizontal detonation list, one or more course blocks, a face-course
 * block and a news block. setData stores the bean and refreshes everything. getItemViewType then
 * maps each position to a row type, generateViewHolder builds the matching holder, and
 * onBindViewHolder fills it from the bean. Taps are not handled here but forwarded through the
 * listener interfaces. The listener fields are read at tap time, so they may be set before or
 * after setData. The bean is the only shared state; until it is set the list reports no rows.
 */
package com.baijiayun.wenheng.module_main.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.glide.GlideManager;
import com.baijiayun.wenheng.module_main.R;
import com.baijiayun.wenheng.module_main.bean.IndexBean;
import com.baijiayun.wenheng.module_main.bean.IndexCourseBean;
import com.baijiayun.wenheng.module_main.bean.IndexCourseListBean;
import com.baijiayun.wenheng.module_main.bean.IndexDetonationData;
import com.baijiayun.wenheng.module_main.bean.IndexFaceCourseBean;
import com.baijiayun.wenheng.module_main.bean.IndexNewsListBean;
import com.baijiayun.wenheng.module_main.bean.IndexSubjectData;
import com.baijiayun.wenheng.module_main.loader.GlideImageLoader;
import com.baijiayun.wenheng.module_main.view.MainCourseView;
import com.baijiayun.wenheng.module_main.view.MainLectureView;
import com.baijiayun.wenheng.module_main.view.MainNewsView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.zywx.module_common.bean.BannerBean;
import www.baijiayun.zywx.module_common.widget.CommonTipView;

public class MainFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The type codes double as positions. getItemViewType returns the position itself for rows 0
     * to 3, so banner, subject, detonation and the first course block must sit at those positions.
     * Face course and news come out as 4 and 5 only after the course offset is subtracted.
     */
    private static final int VIEW_TYPE_BANNER = 0;
    private static final int VIEW_TYPE_SUBJECT = 1;
    private static final int VIEW_TYPE_DETONATION = 2;
    private static final int VIEW_TYPE_COURSE = 3;
    private static final int VIEW_TYPE_FACE_COURSE = 4;
    private static final int VIEW_TYPE_NEWS = 5;

    private final Context mContext;
    /**
     * Stays null until setData. getItemCount then reports 0, so RecyclerView requests no types or
     * bindings, and the methods that dereference this field are not reached.
     */
    private IndexBean mIndexBean;
    private OnMoreClickListener mOnMoreClickListener;
    private OnCourseClickListener mOnCourseClickListener;
    private OnNewsClickListener mOnNewsClickListener;
    private OnSubjectClickListener mOnSubjectClickListener;
    private LinearLayout mContainer;

    public MainFragmentAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return generateViewHolder(viewType);
    }

    /**
     * Builds one holder per type: a Banner created in code, or a layout inflated from the
     * adapter's context for the other types. A type outside 0 to 5 matches no case and yields
     * null.
     */
    private RecyclerView.ViewHolder generateViewHolder(int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_BANNER:
                // The Banner itself is the holder's item view, with no inflated layout around it,
                // which is why the bind step can cast itemView straight to Banner.
                viewHolder = new BannerHolder(new Banner(mContext));
                break;
            case VIEW_TYPE_SUBJECT:
                viewHolder = new SubjectHolder(View.inflate(mContext, R.layout.main_item_list_subject, null));
                break;
            case VIEW_TYPE_DETONATION:
                viewHolder = new DetonationHolder(View.inflate(mContext, R.layout.main_item_list_detonation, null), mContext);
                break;
            case VIEW_TYPE_COURSE:
                viewHolder = new CourseHolder(View.inflate(mContext, R.layout.main_item_list_course, null));
                break;
            case VIEW_TYPE_FACE_COURSE:
                viewHolder = new FaceCourseHolder(View.inflate(mContext, R.layout.main_item_list_face_course, null));
                break;
            case VIEW_TYPE_NEWS:
                viewHolder = new NewsHolder(View.inflate(mContext, R.layout.main_item_list_news, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each branch casts holder to the class generateViewHolder made for the same type. The
        // cast holds as long as getItemViewType gives the same answer for a position at create and
        // at bind time.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_BANNER:
                // Titles are collected in the same order as the banner entries, so title i belongs
                // to image i.
                List<String> bannerList = new ArrayList<>();
                for (int i = 0; i < mIndexBean.getBannerList().size(); i++) {
                    bannerList.add(mIndexBean.getBannerList().get(i).getTitle());
                }
                Banner banner = (Banner) holder.itemView;
                // Images and titles are replaced and the banner restarted on every bind, so a new
                // bean's banners take over from the old ones.
                banner.setImages(mIndexBean.getBannerList())
                        .setBannerTitles(bannerList)
                        .start();
                banner.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (mOnCourseClickListener != null) {
                            // The banner reports its click position starting at 1.
                            mOnCourseClickListener.onCourseClick(mIndexBean.getBannerList().get(position - 1).getId());
                        }
                    }
                });
                break;
            case VIEW_TYPE_SUBJECT:
                SubjectHolder subjectHolder = (SubjectHolder) holder;
                // The list is captured as a final local for the click listener below. A tap
                // therefore looks up the list from this holder's latest bind.
                final List<IndexSubjectData> subjectList = mIndexBean.getSubjectList();

                // When the bean has no subject list, the branch is skipped and the holder keeps
                // whatever an earlier bind put into it.
                if (subjectList != null) {
                    // Tags from an earlier bind are cleared, so a slot with no entry now has none.
                    subjectHolder.subject1Layout.setTag(null);
                    subjectHolder.subject2Layout.setTag(null);
                    subjectHolder.subject3Layout.setTag(null);
                    // get returns null past the end of the list. With two subjects, the third slot
                    // keeps its tag cleared but also keeps its old image and text.
                    IndexSubjectData subject1 = get(subjectList, 0);
                    if (subject1 != null) {
                        GlideManager.getInstance().setCommonPhoto(subjectHolder.subject1Img, 0, mContext, subject1.getSubject_img(), false);
                        subjectHolder.subject1Txt.setText(subject1.getSubject_name());
                        // The tag is the slot's index into subjectList; the shared click listener
                        // uses it to fetch the subject's id and name.
                        subjectHolder.subject1Layout.setTag(0);
                    }
                    IndexSubjectData subject2 = get(subjectList, 1);
                    if (subject2 != null) {
                        GlideManager.getInstance().setCommonPhoto(subjectHolder.subject2Img,0, mContext, subject2.getSubject_img(), false);
                        subjectHolder.subject2Txt.setText(subject2.getSubject_name());
                        subjectHolder.subject2Layout.setTag(1);
                    }
                    IndexSubjectData subject3 = get(subjectList, 2);
                    if (subject3 != null) {
                        GlideManager.getInstance().setCommonPhoto(subjectHolder.subject3Img,0, mContext, subject3.getSubject_img(), false);
                        subjectHolder.subject3Txt.setText(subject3.getSubject_name());
                        subjectHolder.subject3Layout.setTag(2);
                    }
                    // One listener serves all three slots. It reads the tag as an Integer and
                    // looks the subject up again in subjectList; a slot with no tag does nothing.
                    View.OnClickListener subjectClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnSubjectClickListener!=null && v.getTag()!=null){
                                mOnSubjectClickListener.onCourseClick(subjectList.get((Integer) v.getTag()).getSubject_id(),subjectList.get((Integer) v.getTag()).getSubject_name());
                            }
                        }
                    };
                    subjectHolder.subject1Layout.setOnClickListener(subjectClickListener);
                    subjectHolder.subject2Layout.setOnClickListener(subjectClickListener);
                    subjectHolder.subject3Layout.setOnClickListener(subjectClickListener);
                }
                break;
            case VIEW_TYPE_DETONATION:
                DetonationHolder detonationHolder = (DetonationHolder) holder;
                detonationHolder.detonationTipView.setTipTitle(mContext.getString(R.string.main_tip_detonation));
                // The holder's inner adapter is reused across binds. Each bind hands it the
                // current detonation list and installs a new item listener.
                detonationHolder.adapter.addAll(mIndexBean.getTodayDetonationList(), true);
                detonationHolder.adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<IndexDetonationData>() {
                    @Override
                    public void onItemClick(int position, View view, IndexDetonationData data) {
                        if (mOnCourseClickListener != null) {
                            // The tapped item's id goes to the same course callback that banner
                            // taps use.
                            mOnCourseClickListener.onCourseClick(data.getId());
                        }
                    }
                });
                break;
            case VIEW_TYPE_COURSE:
                CourseHolder courseHolder = (CourseHolder) holder;
                // Course rows start at position 3, so position minus 3 indexes the today-courses
                // list. With courseCount 2, positions 3, 4 and 5 read entries 0, 1 and 2. The list
                // must therefore hold at least courseCount plus one entries, or get(index) throws.
                int index = position - 3;
                final List<IndexCourseBean> courseList = mIndexBean.getTodayCoursesList().get(index).getCourse_list();
                // Each entry carries its own course list; when that list is null, the whole block
                // is left as it was.
                if (courseList != null) {
                    courseHolder.courseTipView.setTipTitle(mContext.getString(R.string.main_tip_course));
                    // Any slot beyond the list's size is hidden, and a filled slot is shown again.
                    // With two courses, views 3 and 4 are set to GONE.
                    if (get(courseList, 0) != null) {
                        courseHolder.courseView1.setVisibility(View.VISIBLE);
                        courseHolder.courseView1.setCourseBean(courseList.get(0));
                    } else {
                        courseHolder.courseView1.setVisibility(View.GONE);
                    }
                    if (get(courseList, 1) != null) {
                        courseHolder.courseView2.setVisibility(View.VISIBLE);
                        courseHolder.courseView2.setCourseBean(courseList.get(1));
                    } else {
                        courseHolder.courseView2.setVisibility(View.GONE);
                    }
                    if (get(courseList, 2) != null) {
                        courseHolder.courseView3.setVisibility(View.VISIBLE);
                        courseHolder.courseView3.setCourseBean(courseList.get(2));
                    } else {
                        courseHolder.courseView3.setVisibility(View.GONE);
                    }
                    if (get(courseList, 3) != null) {
                        courseHolder.courseView4.setVisibility(View.VISIBLE);
                        courseHolder.courseView4.setCourseBean(courseList.get(3));
                    } else {
                        courseHolder.courseView4.setVisibility(View.GONE);
                    }
                    // The more button of every course block reports type 0, whichever course row
                    // it belongs to.
                    courseHolder.courseTipView.setMoreClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnMoreClickListener!=null){
                                mOnMoreClickListener.onMoreClick(0);
                            }
                        }
                    });
                }
                break;
            case VIEW_TYPE_FACE_COURSE:
                FaceCourseHolder faceCourseHolder = (FaceCourseHolder) holder;
                // The header title is set before the null check, so it shows even when the bean
                // has no face-course list.
                faceCourseHolder.lectureTipView.setTipTitle(mContext.getString(R.string.main_tip_facecourse));
                List<IndexFaceCourseBean> faceCourseList = mIndexBean.getFaceCourseList();
                if (faceCourseList != null) {
                    // A slot is filled only when an entry exists; a missing entry leaves that view
                    // showing what it held before.
                    if (get(faceCourseList, 0) != null) {
                        faceCourseHolder.lectureView1.setLectureInfo(faceCourseList.get(0));
                    }
                    if (get(faceCourseList, 1) != null) {
                        faceCourseHolder.lectureView2.setLectureInfo(mIndexBean.getFaceCourseList().get(1));
                    }
                    // This runs after both slots are filled, so the second lecture view is hidden
                    // on every bind and only the first lecture shows.
                    faceCourseHolder.lectureView2.setVisibility(View.GONE);
                    faceCourseHolder.lectureTipView.setMoreClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnMoreClickListener != null) {
                                // The face-course more button reports type 1.
                                mOnMoreClickListener.onMoreClick(1);
                            }
                        }
                    });
                }
                break;
            case VIEW_TYPE_NEWS:
                NewsHolder newsHolder = (NewsHolder) holder;
                // As with the other blocks, the header title is set whether or not a news list
                // exists.
                newsHolder.newsTipView.setTipTitle(mContext.getString(R.string.main_tip_news));
                List<IndexNewsListBean> newsList = mIndexBean.getNewsList();
                if (newsList != null) {
                    // The first group is read only when the list has one.
                    if (!newsList.isEmpty()) {
                        newsList.get(0).getCourse_list();
                    }
                    newsHolder.newsTipView.setMoreClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnMoreClickListener != null) {
                                // The news more button reports type -1.
                                mOnMoreClickListener.onMoreClick(-1);
                            }
                        }
                    });
                }
                break;
        }
    }

    // Positions 3..3+courseCount all share the course type; later positions shift back by courseCount.
    @Override
    public int getItemViewType(int position) {
        // courseCount is the bean's row count minus its type count. For example, viewCount 8 and
        // viewTypeCount 6 give courseCount 2. Positions 0 to 3 map to themselves, 4 and 5 become
        // 3, 6 becomes 4 (face course) and 7 becomes 5 (news). So there are courseCount plus one
        // course rows; with courseCount 0, position 4 maps straight to face course.
        int courseCount = mIndexBean.getViewCount() - mIndexBean.getViewTypeCount();
        if (position > 3) {
            if (position <= 3 + courseCount) {
                position = 3;
            } else {
                position = position - (courseCount);
            }
        }
        return position;
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the bean. It must agree with viewTypeCount and the
        // today-courses list, since the course rows are derived from the difference.
        return mIndexBean == null ? 0 : mIndexBean.getViewCount();
    }

    public void setData(IndexBean bean) {
        // notifyDataSetChanged rebinds every visible row, so all holders reread the new bean;
        // nothing is diffed.
        this.mIndexBean = bean;
        notifyDataSetChanged();
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.mOnMoreClickListener = onMoreClickListener;
    }

    public void setOnCourseClickListener(OnCourseClickListener onCourseClickListener) {
        this.mOnCourseClickListener = onCourseClickListener;
    }

    public void setOnNewsClickListener(OnNewsClickListener onNewsClickListener) {
        this.mOnNewsClickListener = onNewsClickListener;
    }

    public void setOnSubjectClickListener(OnSubjectClickListener subjectClickListener) {
        this.mOnSubjectClickListener = subjectClickListener;
    }

    /**
     * Configures its Banner once per holder; images and titles arrive later in onBindViewHolder.
     */
    private static class BannerHolder extends RecyclerView.ViewHolder {
        public BannerHolder(View itemView) {
            super(itemView);
            Banner banner = (Banner) itemView;
            // The banner fills the width at a fixed height of 272 dp converted to pixels. Its
            // style, page animation, auto-play and 3000 ms delay are set here once and are not
            // touched by binding.
            banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(272)));
            banner.setBannerStyle(0)
                    .setImageLoader(new GlideImageLoader())
                    .setBannerAnimation(Transformer.DepthPage)
                    .isAutoPlay(true)
                    .setIndicatorGravity(6)
                    .setDelayTime(3000);
        }
    }

    private static class SubjectHolder extends RecyclerView.ViewHolder {
        private TextView subject1Txt;
        private ImageView subject1Img;
        private TextView subject2Txt;
        private ImageView subject2Img;
        private TextView subject3Txt;
        private ImageView subject3Img;
        private CommonTipView subjectTipView;
        private RelativeLayout subject1Layout;
        private RelativeLayout subject2Layout;
        private RelativeLayout subject3Layout;
        private View.OnClickListener subjectClickListener;

        public void setSubjectClickListener(View.OnClickListener subjectClickListener) {
            this.subjectClickListener = subjectClickListener;
        }

        /**
         * Caches the three subject slots, their images and texts, and the header view, so binding
         * needs no further lookups.
         */
        public SubjectHolder(View itemView) {
            super(itemView);

            subject1Txt =  itemView.findViewById(R.id.subject1_txt);
            subject1Img =  itemView.findViewById(R.id.subject1_img);
            subject2Txt =  itemView.findViewById(R.id.subject2_txt);
            subject2Img =  itemView.findViewById(R.id.subject2_img);
            subject3Txt =  itemView.findViewById(R.id.subject3_txt);
            subject3Img =  itemView.findViewById(R.id.subject3_img);
            subjectTipView =  itemView.findViewById(R.id.subject_tipview);
            subject1Layout =  itemView.findViewById(R.id.subject1_layout);
            subject2Layout =  itemView.findViewById(R.id.subject2_layout);
            subject3Layout =  itemView.findViewById(R.id.subject3_layout);
            // When the bean has a subject list, onBindViewHolder sets its own listener on these
            // three slots each bind, replacing the one assigned here.
            subject1Layout.setOnClickListener(subjectClickListener);
            subject2Layout.setOnClickListener(subjectClickListener);
            subject3Layout.setOnClickListener(subjectClickListener);
            subjectTipView.setMoreClickListener(subjectClickListener);

        }
    }

    private static class DetonationHolder extends RecyclerView.ViewHolder {
        RecyclerView detonationRecyclerView;
        CommonTipView detonationTipView;
        MainDetonationAdapter adapter;

        /**
         * Sets up the nested horizontal list once per holder, so binding only has to supply data
         * and an item listener.
         */
        public DetonationHolder(View itemView, Context mContext) {
            super(itemView);
            detonationRecyclerView =  itemView.findViewById(R.id.detonation_recyclerview);
            detonationTipView = itemView.findViewById(R.id.detonation_tipview);
            adapter = new MainDetonationAdapter(mContext);
            // A divider 15 dp wide, converted to pixels, separates the horizontal items.
            detonationRecyclerView.addItemDecoration(new CommonLineDividerDecoration(mContext, LinearLayout.HORIZONTAL).setLineWidthPx(DensityUtil.dp2px(15)));
            detonationRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            detonationRecyclerView.setAdapter(adapter);
        }
    }

    private static class CourseHolder extends RecyclerView.ViewHolder {
        MainCourseView courseView1;
        MainCourseView courseView2;
        MainCourseView courseView3;
        MainCourseView courseView4;
        CommonTipView courseTipView;

        /**
         * Holds four fixed course slots; binding hides each slot whose course is absent.
         */
        public CourseHolder(View itemView) {
            super(itemView);
            courseTipView = itemView.findViewById(R.id.course_tipview);
            courseView1 = itemView.findViewById(R.id.course_courseview1);
            courseView2 = itemView.findViewById(R.id.course_courseview2);
            courseView3 = itemView.findViewById(R.id.course_courseview3);
            courseView4 = itemView.findViewById(R.id.course_courseview4);
        }
    }

    private static class FaceCourseHolder extends RecyclerView.ViewHolder {
        MainLectureView lectureView1;
        MainLectureView lectureView2;
        CommonTipView lectureTipView;

        /**
         * Holds two lecture slots under one header.
         */
        public FaceCourseHolder(View itemView) {
            super(itemView);
            lectureTipView = itemView.findViewById(R.id.lecture_tipview);
            lectureView1 = itemView.findViewById(R.id.lecture_lectureview1);
            lectureView2 = itemView.findViewById(R.id.lecture_lectureview2);
        }
    }

    private static class NewsHolder extends RecyclerView.ViewHolder {
        CommonTipView newsTipView;
        MainNewsView newsView1;
        MainNewsView newsView2;
        MainNewsView newsView3;

        public NewsHolder(View itemView) {
            super(itemView);
            newsTipView = itemView.findViewById(R.id.news_tipview);
            newsView1 = itemView.findViewById(R.id.news_newsview1);
            newsView2 = itemView.findViewById(R.id.news_newsview2);
            newsView3 = itemView.findViewById(R.id.news_newsview3);
        }
    }

    /**
     * Fired by the subject strip with the id and name of the tapped subject.
     */
    public interface OnSubjectClickListener {
        void onCourseClick(int subject_id ,String subject_name);
    }

    /**
     * Type codes sent by this adapter: 0 for course blocks, 1 for face course and -1 for news.
     */
    public interface OnMoreClickListener {
        void onMoreClick(int type);
    }

    /**
     * Fired with an item id by banner taps and by detonation item taps.
     */
    public interface OnCourseClickListener {
        void onCourseClick(int id);
    }

    public interface OnNewsClickListener {
        void onNewsClick(int id);
    }

    public void setContainer(LinearLayout container) {
        this.mContainer = container;
    }

    /**
     * Returns the element at index, or null when index is at or beyond the size, so bind code can
     * test slots without its own bounds checks. A null element is treated the same as a missing
     * one. index must not be negative, since list.get would then throw; the calls here use 0 to 3.
     */
    private <T> T get(List<T> list, int index) {
        return list.size() > index ? list.get(index) : null;
    }

}
