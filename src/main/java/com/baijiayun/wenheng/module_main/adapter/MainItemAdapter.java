/*
 * Feeds the main page's vertical list with a banner, a subject-and-entry section, a horizontal
 * detonation strip, one or more course blocks, a face-course block and a news block, all read from
 * one IndexBean passed to setData. getItemCount and getItemViewType turn that bean's view counts
 * into positions. onCreateViewHolder builds one holder class per type, and onBindViewHolder fills
 * that holder from the bean's lists. Clicks go out through six optional listener interfaces
 * declared below. Course, lecture and news views get their listener only when bound, so a setter
 * called after a bind reaches them on the next bind.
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
import com.baijiayun.basic.utils.ScreenUtils;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.glide.GlideManager;
import com.baijiayun.wenheng.module_main.R;
import com.baijiayun.wenheng.module_main.bean.IndexBean;
import com.baijiayun.wenheng.module_main.bean.IndexCourseBean;
import com.baijiayun.wenheng.module_main.bean.IndexCourseListBean;
import com.baijiayun.wenheng.module_main.bean.IndexDetonationData;
import com.baijiayun.wenheng.module_main.bean.IndexFaceCourseBean;
import com.baijiayun.wenheng.module_main.bean.IndexNewsBean;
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

/**
 * Keeps no copy of the list data: every bind reads straight from mIndexBean, so new data must go
 * through setData, which also notifies the RecyclerView.
 */
public class MainItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Types 0 to 3 equal the first position that shows them, and getItemViewType depends on that
   * numbering; renumbering these breaks the position mapping.
   */
  private static final int VIEW_TYPE_BANNER = 0;
  private static final int VIEW_TYPE_SUBJECT = 1;
  private static final int VIEW_TYPE_DETONATION = 2;
  private static final int VIEW_TYPE_COURSE = 3;
  private static final int VIEW_TYPE_FACE_COURSE = 4;
  private static final int VIEW_TYPE_NEWS = 5;

  private final Context mContext;

  private OnMoreClickListener mOnMoreClickListener;
  private OnCourseClickListener mOnCourseClickListener;
  private BannerClickListener mOnBannerClickListener;
  private OnSubjectClickListener mOnSubjectClickListener;
  private OnEntryClickListener mOnEntryClickListener;
  private OnNewsClickListener mOnNewsClickListener;


  /**
   * Null until setData is called; getItemCount reports 0 while it is null, so no bind or type
   * lookup runs against a missing bean.
   */
  private IndexBean mIndexBean;

  public MainItemAdapter(Context context) {
    this.mContext = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return generateViewHolder(viewType);
  }

  /**
   * Maps each view type to its holder. The banner is built in code, the other types are inflated
   * from their own layouts with no parent. Only the detonation holder also needs the context, to
   * set up its nested list.
   */
  private RecyclerView.ViewHolder generateViewHolder(int viewType) {
    RecyclerView.ViewHolder holder = null;
    switch (viewType) {
      case VIEW_TYPE_BANNER: {
        holder = new BannerHolder(new Banner(mContext));
        break;
      }
      case VIEW_TYPE_SUBJECT: {
        holder = new SubjectHolder(View.inflate(mContext, R.layout.main_item_list_subject, null));
        break;
      }
      case VIEW_TYPE_DETONATION: {
        holder = new DetonationHolder(View.inflate(mContext, R.layout.main_item_list_detonation, null), mContext);
        break;
      }
      case VIEW_TYPE_COURSE: {
        holder = new CourseHolder(View.inflate(mContext, R.layout.main_item_list_course, null));
        break;
      }
      case VIEW_TYPE_FACE_COURSE: {
        holder = new FaceCourseHolder(View.inflate(mContext, R.layout.main_item_list_face_course, null));
        break;
      }
      case VIEW_TYPE_NEWS: {
        holder = new NewsHolder(View.inflate(mContext, R.layout.main_item_list_news, null));
        break;
      }
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Each branch casts the holder to the class generateViewHolder made for the same type, so the
    // two switches must stay in step.
    switch (getItemViewType(position)) {
      case VIEW_TYPE_BANNER: {
        // Banner titles are collected in the same order as the images so that each title lines up
        // with its picture.
        List<String> title = new ArrayList<>();
        for (int i = 0; i < mIndexBean.getBannerList().size(); i++) {
          title.add(mIndexBean.getBannerList().get(i).getTitle());
        }
        Banner banner = (Banner) holder.itemView;
        banner.setImages(mIndexBean.getBannerList())
                .setBannerTitles(title)
                .start();
        banner.setOnBannerClickListener(new OnBannerClickListener() {
          @Override
          public void OnBannerClick(int position) {
            if (mOnBannerClickListener != null) {
              // The callback's position is shifted down by one before indexing the banner list,
              // and the list is read at click time from the current bean.
              BannerBean data = (BannerBean) mIndexBean.getBannerList().get(position - 1);
              mOnBannerClickListener.onBannerClick(data);
            }
          }
        });
        break;
      }

      case VIEW_TYPE_SUBJECT: {
        SubjectHolder subjectHolder = (SubjectHolder) holder;
        List<IndexSubjectData> subjectList = mIndexBean.getSubjectList();
        // A null subject list hides the whole section. An empty list keeps it visible with the
        // three entry buttons but fills no subject slot.
        if (subjectList == null) {
          subjectHolder.subjectLayout.setVisibility(View.GONE);
        } else {
          subjectHolder.subjectLayout.setVisibility(View.VISIBLE);
          // Tags from an earlier bind are cleared, so a slot with no entry now has none.
          subjectHolder.subject1Layout.setTag(null);
          subjectHolder.subject2Layout.setTag(null);
          subjectHolder.subject3Layout.setTag(null);
          // The helper get returns null for an index past the end, so with two subjects only the
          // first two slots get an image, a name and an index tag.
          IndexSubjectData subject1 = get(subjectList, 0);
          if (subject1 != null) {
            GlideManager.getInstance().
                    setCommonPhoto(subjectHolder.subject1Img, 0, mContext, subject1.getSubject_img(), false);
            subjectHolder.subject1Txt.setText(subject1.getSubject_name());
            subjectHolder.subject1Layout.setTag(0);
          }

          IndexSubjectData subject2 = get(subjectList, 1);
          if (subject2 != null) {
            GlideManager.getInstance().
                    setCommonPhoto(subjectHolder.subject2Img, 0, mContext, subject2.getSubject_img(), false);
            subjectHolder.subject2Txt.setText(subject2.getSubject_name());
            subjectHolder.subject2Layout.setTag(1);
          }

          IndexSubjectData subject3 = get(subjectList, 2);
          if (subject3 != null) {
            GlideManager.getInstance().
                    setCommonPhoto(subjectHolder.subject3Img, 0, mContext, subject3.getSubject_img(), false);
            subjectHolder.subject3Txt.setText(subject3.getSubject_name());
            subjectHolder.subject3Layout.setTag(2);
          }

          // The library, books and teacher buttons do not depend on subject data. Each sends its
          // own ENTRY_ constant, and the listener field is read at click time, so setting it later
          // still works.
          subjectHolder.libraryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(mOnEntryClickListener != null){
                mOnEntryClickListener.onEntryClick(OnEntryClickListener.ENTRY_LIBRARY);
              }
            }
          });

          subjectHolder.booksLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(mOnEntryClickListener != null){
                mOnEntryClickListener.onEntryClick(OnEntryClickListener.ENTRY_BOOKS);
              }
            }
          });

          subjectHolder.teacherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(mOnEntryClickListener != null){
                mOnEntryClickListener.onEntryClick(OnEntryClickListener.ENTRY_TEACHER);
              }
            }
          });

          // One listener is shared by the three slots and tells them apart only by the index in
          // each slot's tag.
          View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (mOnSubjectClickListener != null && v.getTag() != null) {
                // subjectList is captured from this bind. A click reports the subject_id and
                // subject_name of the entry whose index is stored in the clicked view's tag; a slot
                // with no tag has no entry and does nothing.
                mOnSubjectClickListener.onCourseClick(subjectList.get((Integer) v.getTag()).getSubject_id(),
                        subjectList.get((Integer) v.getTag()).getSubject_name());
              }
            }
          };
          // The listeners are attached again on every bind, which replaces the ones holding an
          // older subjectList.
          subjectHolder.subject1Layout.setOnClickListener(listener);
          subjectHolder.subject2Layout.setOnClickListener(listener);
          subjectHolder.subject3Layout.setOnClickListener(listener);
        }
        break;
      }

      case VIEW_TYPE_DETONATION: {
        DetonationHolder detonationHolder = (DetonationHolder) holder;
        List<IndexDetonationData> todayDetonationList = mIndexBean.getTodayDetonationList();
        // Null or empty data hides this row's item view; otherwise the title is set and the list
        // goes to the nested adapter owned by this holder.
        if (todayDetonationList == null || todayDetonationList.size() == 0) {
          detonationHolder.itemView.setVisibility(View.GONE);
        } else {
          detonationHolder.itemView.setVisibility(View.VISIBLE);
          detonationHolder.detonationTipView.setTipTitle(mContext.getString(R.string.main_tip_detonation));
          detonationHolder.adapter.addAll(todayDetonationList, true);
          // A click always passes 1 as the first argument along with the item's id.
          detonationHolder.adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<IndexDetonationData>() {
            @Override
            public void onItemClick(int position, View view, IndexDetonationData item) {
              if (mOnCourseClickListener != null) {
                mOnCourseClickListener.onCourseClick(1,
                        item.getId());
              }
            }
          });
        }
        break;
      }

      case VIEW_TYPE_COURSE: {
        CourseHolder courseHolder = (CourseHolder) holder;
        // Course blocks start at position 3, so position minus 3 gives the block index: positions
        // 3, 4 and 5 read entries 0, 1 and 2 of todayCoursesList.
        IndexCourseListBean courseListBean = mIndexBean.getTodayCoursesList().get(position - 3);
        List<IndexCourseBean> courseList = courseListBean.getCourse_list();
        // When a block has no course list, the title, the four course views and the more button
        // are all left as they were.
        if (courseList != null) {
          courseHolder.courseTipView.setTipTitle(courseListBean.getName());
          // Up to four courses are shown. Slots with no course are hidden, filled ones shown.
          if (get(courseList, 0) != null) {
            courseHolder.courseView1.setVisibility(View.VISIBLE);
            courseHolder.courseView1.setCourseBean(courseList.get(0));
            // The course listener value as of this bind is handed to the view; a listener set
            // later reaches it only on the next bind.
            courseHolder.courseView1.setOnCourseClickListener(mOnCourseClickListener);
          } else {
            courseHolder.courseView1.setVisibility(View.GONE);
          }

          if (get(courseList, 1) != null) {
            courseHolder.courseView2.setVisibility(View.VISIBLE);
            courseHolder.courseView2.setCourseBean(courseList.get(1));
            courseHolder.courseView2.setOnCourseClickListener(mOnCourseClickListener);
          } else {
            courseHolder.courseView2.setVisibility(View.GONE);
          }

          if (get(courseList, 2) != null) {
            courseHolder.courseView3.setVisibility(View.VISIBLE);
            courseHolder.courseView3.setCourseBean(courseList.get(2));
            courseHolder.courseView3.setOnCourseClickListener(mOnCourseClickListener);
          } else {
            courseHolder.courseView3.setVisibility(View.GONE);
          }

          if (get(courseList, 3) != null) {
            courseHolder.courseView4.setVisibility(View.VISIBLE);
            courseHolder.courseView4.setCourseBean(courseList.get(3));
            courseHolder.courseView4.setOnCourseClickListener(mOnCourseClickListener);
          } else {
            courseHolder.courseView4.setVisibility(View.GONE);
          }

          // This block's more button sends 0; the face-course and news buttons send their own
          // constants.
          courseHolder.courseTipView.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (mOnMoreClickListener != null) {
                mOnMoreClickListener.onMoreClick(0);
              }
            }
          });
        }
        break;
      }

      case VIEW_TYPE_FACE_COURSE: {
        FaceCourseHolder faceCourseHolder = (FaceCourseHolder) holder;
        faceCourseHolder.lectureTipView.setTipTitle(mContext.getString(R.string.main_tip_facecourse));

        // Null or empty data hides only the title bar. The lecture slots are still bound, and the
        // get helper hides both of them in that case.
        List<IndexFaceCourseBean> faceCourseList = mIndexBean.getFaceCourseList();
        if (faceCourseList == null || faceCourseList.size() == 0) {
          faceCourseHolder.lectureTipView.setVisibility(View.GONE);
        } else {
          faceCourseHolder.lectureTipView.setVisibility(View.VISIBLE);
        }
        if (get(faceCourseList, 0) != null) {
          faceCourseHolder.lectureView1.setVisibility(View.VISIBLE);
          faceCourseHolder.lectureView1.setLectureInfo(faceCourseList.get(0));
          faceCourseHolder.lectureView1.setOnCourseClickListener(mOnCourseClickListener);
        } else {
          faceCourseHolder.lectureView1.setVisibility(View.GONE);
        }

        // The divider is shown only with a second lecture, so a single lecture has no trailing
        // line.
        if (get(faceCourseList, 1) != null) {
          faceCourseHolder.lectureView2.setVisibility(View.VISIBLE);
          faceCourseHolder.lectureView2.setLectureInfo(mIndexBean.getFaceCourseList().get(1));
          faceCourseHolder.lectureView2.setOnCourseClickListener(mOnCourseClickListener);
          faceCourseHolder.divider.setVisibility(View.VISIBLE);
        } else {
          faceCourseHolder.lectureView2.setVisibility(View.GONE);
          faceCourseHolder.divider.setVisibility(View.GONE);
        }
        faceCourseHolder.lectureTipView.setMoreClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mOnMoreClickListener != null) {
              // This section's more button always sends 7.
              mOnMoreClickListener.onMoreClick(7);
            }
          }
        });
        break;
      }

      case VIEW_TYPE_NEWS: {
        NewsHolder newsHolder = (NewsHolder) holder;
        newsHolder.newsTipView.setTipTitle(mContext.getString(R.string.main_tip_news));
        List<IndexNewsListBean> newsList = mIndexBean.getNewsList();
        // Only a null news list hides the row. An empty list keeps the title visible and hides all
        // five item views.
        if (newsList == null) {
          newsHolder.itemView.setVisibility(View.GONE);
        } else {
          newsHolder.itemView.setVisibility(View.VISIBLE);
          // Only the first news group's items are shown, up to five of them; an empty list has none.
          List<IndexNewsBean> course_list = newsList.isEmpty() ? null : newsList.get(0).getCourse_list();
          if (get(course_list, 0) != null) {
            newsHolder.newsView1.setVisibility(View.VISIBLE);
            newsHolder.newsView1.setNewsInfo(course_list.get(0));
            // Like the course views, each news view keeps the listener it had when bound, and that
            // listener may be null.
            newsHolder.newsView1.setOnNewsClickListener(mOnNewsClickListener);
          } else {
            newsHolder.newsView1.setVisibility(View.GONE);
          }

          if (get(course_list, 1) != null) {
            newsHolder.newsView2.setVisibility(View.VISIBLE);
            newsHolder.newsView2.setNewsInfo(course_list.get(1));
            newsHolder.newsView2.setOnNewsClickListener(mOnNewsClickListener);
          } else {
            newsHolder.newsView2.setVisibility(View.GONE);
          }

          if (get(course_list, 2) != null) {
            newsHolder.newsView3.setVisibility(View.VISIBLE);
            newsHolder.newsView3.setNewsInfo(course_list.get(2));
            newsHolder.newsView3.setOnNewsClickListener(mOnNewsClickListener);
          } else {
            newsHolder.newsView3.setVisibility(View.GONE);
          }

          if (get(course_list, 3) != null) {
            newsHolder.newsView4.setVisibility(View.VISIBLE);
            newsHolder.newsView4.setNewsInfo(course_list.get(3));
            newsHolder.newsView4.setOnNewsClickListener(mOnNewsClickListener);
          } else {
            newsHolder.newsView4.setVisibility(View.GONE);
          }

          if (get(course_list, 4) != null) {
            newsHolder.newsView5.setVisibility(View.VISIBLE);
            newsHolder.newsView5.setNewsInfo(course_list.get(4));
            newsHolder.newsView5.setOnNewsClickListener(mOnNewsClickListener);
          } else {
            newsHolder.newsView5.setVisibility(View.GONE);
          }

          newsHolder.newsTipView.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (mOnMoreClickListener != null) {
                // The news more button sends -1.
                mOnMoreClickListener.onMoreClick(-1);
              }
            }
          });
        }
        break;
      }
    }
  }

  // Positions after the first course block are extra course blocks, then the remaining types shifted back.
  @Override
  public int getItemViewType(int position) {
    // Course blocks after the first are extra rows between the first course block and the
    // face-course block. With 6 view types and 8 views, extraCourseCount is 2: positions 0 to 3
    // map to themselves, 4 and 5 map to 3, 6 maps to 4 and 7 maps to 5.
    int extraCourseCount = mIndexBean.getViewCount() - mIndexBean.getViewTypeCount();
    // Positions 0 to 3 pass through unchanged because they equal their type numbers.
    if (position > 3) {
      if (position <= extraCourseCount + 3) {
        position = 3;
      } else {
        // Subtracting the extra rows moves later positions back onto types 4 and 5.
        position = position - extraCourseCount;
      }
    }
    return position;
  }

  @Override
  public int getItemCount() {
    // The row count comes straight from the bean's view count, which getItemViewType also uses to
    // size the run of course blocks.
    return mIndexBean == null ? 0 : mIndexBean.getViewCount();
  }

  /**
   * Replaces the whole bean and rebinds every row; there is no finer-grained update.
   */
  public void setData(IndexBean indexBean) {
    mIndexBean = indexBean;
    notifyDataSetChanged();
  }

  /**
   * The more, banner, subject and entry listeners are read when a click happens, so they can be
   * set before or after setData.
   */
  public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
    this.mOnMoreClickListener = onMoreClickListener;
  }

  /**
   * The course listener is passed to course and lecture views during binding, so it should be set
   * before setData for the first rows to get it.
   */
  public void setOnCourseClickListener(OnCourseClickListener onCourseClickListener) {
    this.mOnCourseClickListener = onCourseClickListener;
  }

  public void setOnBannerClickListener(BannerClickListener onBannerClickListener) {
    this.mOnBannerClickListener = onBannerClickListener;
  }

  /**
   * The news listener is also handed to views at bind time, not read at click time.
   */
  public void setOnNewsClickListener(OnNewsClickListener onNewsClickListener) {
    this.mOnNewsClickListener = onNewsClickListener;
  }

  public void setOnSubjectClickListener(OnSubjectClickListener subjectClickListener) {
    this.mOnSubjectClickListener = subjectClickListener;
  }

  public void setOnEntryClickListener(OnEntryClickListener entryClickListener) {
    this.mOnEntryClickListener = entryClickListener;
  }


  /**
   * Caches the views of the subject section: three subject slots with image, name and tappable
   * layout, plus the library, books and teacher entry layouts.
   */
  private static class SubjectHolder extends RecyclerView.ViewHolder {
    private TextView subject1Txt, subject2Txt, subject3Txt;
    private ImageView subject1Img, subject2Img, subject3Img;
    private LinearLayout subjectLayout, libraryLayout, booksLayout, teacherLayout;
    private CommonTipView subjectTipView;
    private RelativeLayout subject1Layout, subject2Layout, subject3Layout;

    public SubjectHolder(View itemView) {
      super(itemView);
      subject1Txt = itemView.findViewById(R.id.subject1_txt);
      subject1Img = itemView.findViewById(R.id.subject1_img);
      subject2Txt = itemView.findViewById(R.id.subject2_txt);
      subject2Img = itemView.findViewById(R.id.subject2_img);
      subject3Txt = itemView.findViewById(R.id.subject3_txt);
      subject3Img = itemView.findViewById(R.id.subject3_img);
      // subjectLayout is the part hidden when the bean has no subject list.
      subjectLayout = itemView.findViewById(R.id.ll_subject);
      subjectTipView = itemView.findViewById(R.id.subject_tipview);
      subject1Layout = itemView.findViewById(R.id.subject1_layout);
      subject2Layout = itemView.findViewById(R.id.subject2_layout);
      subject3Layout = itemView.findViewById(R.id.subject3_layout);
      libraryLayout = itemView.findViewById(R.id.ll_library);
      booksLayout = itemView.findViewById(R.id.ll_book);
      teacherLayout = itemView.findViewById(R.id.ll_teacher);
    }
  }

  /**
   * Banner settings are applied once per holder, and each bind supplies only images, titles and
   * the click listener.
   */
  private static class BannerHolder extends RecyclerView.ViewHolder {
    public BannerHolder(View itemView) {
      super(itemView);
      Banner banner = (Banner) itemView;
      // Height is 0.588 of the screen width, so on a 1080 px wide screen the banner is 635 px
      // tall.
      banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenWidth() * 0.588)));
      banner.setBannerStyle(0)
              .setImageLoader(new GlideImageLoader())
              .setBannerAnimation(Transformer.DepthPage)
              .isAutoPlay(true)
              .setIndicatorGravity(6)
              .setDelayTime(3000);
    }
  }

  /**
   * Each holder owns one nested horizontal RecyclerView and its adapter. Both are set up here once
   * and reused on later binds, which only refill the adapter.
   */
  private static class DetonationHolder extends RecyclerView.ViewHolder {
    CommonTipView detonationTipView;
    RecyclerView detonationRecyclerView;
    MainDetonationAdapter adapter;

    public DetonationHolder(View itemView, Context context) {
      super(itemView);
      detonationRecyclerView = itemView.findViewById(R.id.detonation_recyclerview);
      detonationTipView = itemView.findViewById(R.id.detonation_tipview);
      adapter = new MainDetonationAdapter(context);
      // Spacing between items is 15 dp, converted to pixels for the decoration.
      detonationRecyclerView.addItemDecoration(new CommonLineDividerDecoration(context, 0).setLineWidthPx(DensityUtil.dp2px(15.0F)));
      detonationRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
      detonationRecyclerView.setAdapter(adapter);
    }
  }

  /**
   * Holds four fixed course slots; binding shows at most four courses per block and hides the
   * unused slots.
   */
  private static class CourseHolder extends RecyclerView.ViewHolder {
    CommonTipView courseTipView;
    MainCourseView courseView1, courseView2, courseView3, courseView4;

    public CourseHolder(View itemView) {
      super(itemView);
      courseTipView = itemView.findViewById(R.id.course_tipview);
      courseView1 = itemView.findViewById(R.id.course_courseview1);
      courseView2 = itemView.findViewById(R.id.course_courseview2);
      courseView3 = itemView.findViewById(R.id.course_courseview3);
      courseView4 = itemView.findViewById(R.id.course_courseview4);
    }
  }

  /**
   * Two lecture slots with a divider whose visibility follows the second slot.
   */
  private static class FaceCourseHolder extends RecyclerView.ViewHolder {
    CommonTipView lectureTipView;
    MainLectureView lectureView1, lectureView2;
    View divider;

    public FaceCourseHolder(View itemView) {
      super(itemView);
      lectureTipView = itemView.findViewById(R.id.lecture_tipview);
      lectureView1 = itemView.findViewById(R.id.lecture_lectureview1);
      lectureView2 = itemView.findViewById(R.id.lecture_lectureview2);
      divider = itemView.findViewById(R.id.divider);
    }
  }

  /**
   * Five fixed news slots, filled from the first news group only.
   */
  private static class NewsHolder extends RecyclerView.ViewHolder {
    CommonTipView newsTipView;
    MainNewsView newsView1, newsView2, newsView3, newsView4, newsView5;

    public NewsHolder(View itemView) {
      super(itemView);
      newsTipView = itemView.findViewById(R.id.news_tipview);
      newsView1 = itemView.findViewById(R.id.news_newsview1);
      newsView2 = itemView.findViewById(R.id.news_newsview2);
      newsView3 = itemView.findViewById(R.id.news_newsview3);
      newsView4 = itemView.findViewById(R.id.news_newsview4);
      newsView5 = itemView.findViewById(R.id.news_newsview5);
    }
  }

  /**
   * The int passed is the fixed value sent by the section whose more button was tapped.
   */
  public interface OnMoreClickListener {
    void onMoreClick(int type);
  }

  /**
   * The adapter passes 1 as the first value for detonation items; course and lecture views call
   * this themselves with values the adapter does not set.
   */
  public interface OnCourseClickListener {
    void onCourseClick(int isPreSale, int courseId);
  }

  /**
   * Receives the banner list entry matching the tapped page.
   */
  public interface BannerClickListener {
    void onBannerClick(BannerBean data);
  }

  /**
   * The adapter passes the subject's id first and its name as the String.
   */
  public interface OnSubjectClickListener {
    void onCourseClick(int id, String type);
  }

  /**
   * The adapter sends ENTRY_LIBRARY, ENTRY_BOOKS or ENTRY_TEACHER when the matching entry layout
   * is tapped.
   */
  public interface OnEntryClickListener {
    int ENTRY_LIBRARY = 0;
    int ENTRY_BOOKS = 1;
    int ENTRY_TEACHER = 2;
    int ENTRY_COMMUNITY = 3;
    void onEntryClick(int tag);
  }

  /**
   * Called by the news views, which receive this listener at bind time.
   */
  public interface OnNewsClickListener {
    void onNewsClick(int newsId);
  }

  /**
   * Bounds-safe list access: returns null for a null list or an index past the end, so with a
   * two-item list, position 2 gives null. A null element also comes back as null, so callers treat
   * it the same as a missing slot.
   */
  private <T> T get(List<T> list, int position) {
    if (list != null && list.size() > position) {
      return list.get(position);
    }
    return null;
  }

}
