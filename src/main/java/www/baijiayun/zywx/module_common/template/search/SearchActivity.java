/*
 * Runs a generic search screen with a text box, a flow of past search terms kept in shared
 * preferences, and a paged result list inside a status view that can show loading, empty, error
 * and no-network states. User actions from the button, the keyboard's search key, a history tag,
 * back and load-more are passed to the presenter. The presenter tracks whether results or history
 * are showing and calls back into the view methods here. Subclasses supply the list adapter and
 * its styling, the preference file and key, the row click handling and the presenter.
 */
package www.baijiayun.zywx.module_common.template.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.activity.MvpActivity;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.helper.RefreshUtils;
import com.baijiayun.basic.utils.SharedPrefsUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.logger.log.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import www.baijiayun.zywx.module_common.R;

/**
 * T is the result item type; it comes from the model's page result through dataSuccess into the
 * adapter and back out through onListItemClick.
 */
public abstract class SearchActivity<T> extends MvpActivity<SearchContract.SearchPresenter<T>> implements SearchContract.SearchView<T> {
    private ImageView back_img;
    private RecyclerView recyclerView;
    private SmartRefreshLayout swipeRefreshLayout;
    private MultipleStatusView multipleStatusView;
    private TagFlowLayout mFlowLayout;
    private ImageView mClearHistoryImg;
    private TextView mSearchTxt;//搜索按钮
    private EditText mSearchEdit;//搜索输入框
    /**
     * Newest term first, at most 20 entries; the same list object backs mHistoryAdapter, so edits
     * appear on screen only after notifyDataChanged.
     */
    private List<String> mHistory;
    private TagAdapter<String> mHistoryAdapter;
    private CommonRecyclerAdapter mAdapter;

    /**
     * True while the trimmed input is empty; the button then reads as cancel and closes the screen
     * instead of searching.
     */
    private boolean showCancel = true;

    /**
     * 初始化控件
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.common_search_layout);
        multipleStatusView = getViewById(R.id.multiplestatusview);

        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        recyclerView = getViewById(R.id.recyclerView);
        mSearchTxt = getViewById(R.id.search_txt);
        mSearchEdit = getViewById(R.id.search_edit);
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        back_img = getViewById(R.id.back_img);
        mFlowLayout = getViewById(R.id.flow_layout);
        mClearHistoryImg = getViewById(R.id.clear_history_img);

        RefreshUtils.getInstance().defaultRefreSh(this, swipeRefreshLayout);
        initRecyclerStyle(recyclerView);
        // The adapter must exist before registerListener, which attaches the row click listener to
        // it.
        mAdapter = getAdapter();
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The saved history is one string, empty by default, split into a list here and rebuilt
        // with StringUtils.ListToStr in saveSearchString, so both must agree on the format.
        String history = SharedPrefsUtil.getValue(this, getSPFileName(), getSPName(), "");
        Logger.d("get search history from sp," + history);
        mHistory = StringUtils.convertStrToList(history);
        mHistoryAdapter = new TagAdapter<String>(mHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag reads its text from mHistory by position, so the tags follow whatever
                // the list holds when notifyDataChanged runs.
                View view = View.inflate(SearchActivity.this, R.layout.common_item_search_history, null);
                TextView historyTxt = view.findViewById(R.id.history_txt);
                historyTxt.setText(mHistory.get(position));
                return view;
            }
        };
        mFlowLayout.setAdapter(mHistoryAdapter);
    }

    /**
     * 获取数据成功
     *
     * @param data
     * @param refresh
     */
    @Override
    public void dataSuccess(List<T> data, boolean refresh) {
        // Leaves the loading state before rows are added; refresh is true for a first page and
        // false for a load-more page, and the adapter decides from it how the rows are added.
        multipleStatusView.showContent();
        mAdapter.addAll(data, refresh);
    }

    @Override
    public void saveSearchString(String s) {
        // The presenter calls this on every request, load-more pages included, so repeating a term
        // only moves it to the front.
        if (!TextUtils.isEmpty(s)) {
            // Drops any existing copy of s before it goes in at index 0, so each term appears
            // once.
            for (int i = 0; i < mHistory.size(); i++) {
                if (mHistory.get(i).equals(s)) {
                    mHistory.remove(s);
                }
            }
            mHistory.add(0, s);
            // Example: with 20 saved terms and a new one, the add makes 21 and removing index 20
            // drops the oldest, leaving 20.
            if (mHistory.size() > 20) {
                mHistory.remove(20);
            }
            mHistoryAdapter.notifyDataChanged();
            // Written back after each change so the next opening of the screen shows the same
            // history.
            String history = StringUtils.ListToStr(mHistory);
            Logger.d("save history to sp," + history);
            SharedPrefsUtil.putValue(this, getSPFileName(), getSPName(), history);
        }
    }

    /**
     * 显示历史搜索记录
     *
     * @param show
     */
    @Override
    public void showHistoryLayout(boolean show) {
        // true hides the whole status view that holds the result list, leaving the history part of
        // the layout visible; false brings the results back.
        multipleStatusView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void superBackPressed() {
        // The presenter calls this when back is pressed while history is showing; it hides the
        // keyboard, then runs the default back handling directly, bypassing the onBackPressed
        // override below.
        hintKeyBoard();
        super.onBackPressed();
    }


    /**
     * 加载更多
     *
     * @param loadMoreEnable
     */
    @Override
    public void LoadMore(boolean loadMoreEnable) {
        // Same call as finishLoadMore; the presenter uses this one with true after a failed page
        // load, so the user can try loading more again.
        RefreshUtils.getInstance().finishLoading(loadMoreEnable, swipeRefreshLayout);
    }


    @Override
    protected void registerListener() {
        mSearchTxt.setOnClickListener(v -> {
            // In cancel mode, finish closes the screen without asking the presenter.
            if (showCancel) {
                finish();
            } else {
                String currentT = mSearchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(currentT)) {
                    showToastMsg("请输入要搜索的关键字");
                } else {
                    hintKeyBoard();
                    // handleSearchClick toggles: while results show it returns to the history,
                    // otherwise it searches this text.
                    mPresenter.handleSearchClick(currentT);
                }
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fetches the next page of the last searched term, keeping the page index and not
                // showing the empty view if nothing more comes back.
                mPresenter.getCourseList(false);
            }
        });
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, Object t) {
                // Unchecked cast, so the adapter from getAdapter must hold items of type T.
                onListItemClick(position, (T) t);
            }
        });
        back_img.setOnClickListener(v -> onBackPressed());
        mClearHistoryImg.setOnClickListener(v -> {
            // The in-memory list, the tags on screen and the stored string are cleared together so
            // they stay in step.
            mHistory.clear();
            mHistoryAdapter.notifyDataChanged();
            SharedPrefsUtil.putValue(this, getSPFileName(), getSPName(), "");
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key always starts a fresh search, unlike the button, which
                // may toggle back to history; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String currentT = mSearchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(currentT)) {
                        showToastMsg("请输入要搜索的关键字");
                    } else {
                        hintKeyBoard();
                        mPresenter.handleSearch(currentT);
                    }
                    return true;
                }
                return false;
            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on every edit, so the button label and the click branch above always
                // match the current text.
                showCancel = s.toString().trim().length() == 0;
                mSearchTxt.setText(getString(showCancel ? R.string.common_cancel : R.string.common_search));
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag positions match mHistory indices because the tag adapter is built on that
                // list.
                String searchString = mHistory.get(position);
                mSearchEdit.setText(searchString);
                mSearchEdit.setSelection(searchString.length());
                // A search from a tag also saves the term again at the front of the history.
                mPresenter.handleSearch(searchString);
                return true;
            }
        });
    }

    /**
     * Same checks as the button's search branch: empty trimmed text shows a toast; otherwise the
     * keyboard is hidden and the presenter's toggle runs.
     */
    private void search() {
        String currentT = mSearchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(currentT)) {
            showToastMsg("请输入要搜索的关键字");
        } else {
            hintKeyBoard();
            mPresenter.handleSearchClick(currentT);
        }
    }

    /**
     * Hides the soft keyboard from the focused view's window and does nothing when no view has
     * focus or the view has no window token.
     */
    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Both the back key and back_img go through the presenter: from the results they return to
        // the history, from the history they close the keyboard and leave the screen.
        mPresenter.handleBackPressed();
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void finishLoadMore(boolean loadMoreEnable) {
        RefreshUtils.getInstance().finishLoading(loadMoreEnable, swipeRefreshLayout);
    }

    /**
     * Called from initView; the adapter returned by getAdapter must not be null, because
     * registerListener sets a listener on it.
     */
    protected abstract void initRecyclerStyle(RecyclerView recycler);

    /**
     * getSPFileName and getSPName give the file and key of the history entry; the same pair is
     * used to read, save and clear it.
     */
    protected abstract String getSPFileName();

    protected abstract String getSPName();

    protected abstract CommonRecyclerAdapter getAdapter();

    /**
     * Receives the tapped result row's position and its item.
     */
    protected abstract void onListItemClick(int position, T data);

    @Override
    protected abstract SearchContract.SearchPresenter<T> onCreatePresenter();
}
