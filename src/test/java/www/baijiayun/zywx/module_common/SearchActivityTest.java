/*
 * Robolectric tests that drive the search screen through BookSearchActivity, a subclass whose
 * presenter gets a fake model. That model writes each request into the static asked list and
 * serves pages of ten made-up results, up to the static matches count. It fails outright for the
 * term "fail". Because the activity and the tests share these statics, setUp resets them before
 * each test. The tests type into the search field and click or press the IME search action. They
 * then read back the requests made, the row count, the history tags and the status texts.
 */
package www.baijiayun.zywx.module_common;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.AppHost;
import io.reactivex.Observable;
import www.baijiayun.zywx.module_common.bean.ListItemResult;
import www.baijiayun.zywx.module_common.template.search.SearchContract;
import www.baijiayun.zywx.module_common.template.search.SearchPresenter;
import www.baijiayun.zywx.module_common.template.search.SearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /** Pages asked of the model, as "term:page". */
    static final List<String> asked = new ArrayList<>();
    /** How many results each term has; a term of "fail" fails. */
    static int matches = 25;

    /**
     * A concrete search screen over String results. It supplies a vertical list, the two names the
     * base class asks for (the history they select survives a reopen in the history test), the
     * text adapter, a click hook and the fake presenter.
     */
    public static class BookSearchActivity extends SearchActivity<String> {
        /**
         * Static, so a test can read the clicks without holding the presenter or adapter.
         */
        static final List<String> clicked = new ArrayList<>();

        @Override
        protected void initRecyclerStyle(RecyclerView recycler) {
            recycler.setLayoutManager(new LinearLayoutManager(this));
        }

        @Override
        protected String getSPFileName() {
            return "book_search";
        }

        @Override
        protected String getSPName() {
            return "history";
        }

        @Override
        protected CommonRecyclerAdapter getAdapter() {
            return new TextAdapter(this);
        }

        @Override
        protected void onListItemClick(int position, String data) {
            clicked.add(data);
        }

        @Override
        protected SearchContract.SearchPresenter<String> onCreatePresenter() {
            return new SearchPresenter<String>(this) {
                @Override
                protected SearchContract.SearchModel<String> getSearchModel() {
                    // Pages count from 0, and page p yields "term-i" for i from p*10 up to
                    // min(matches, p*10+10), exclusive. With matches 25, page 0 gives items 0-9,
                    // page 1 gives 10-19, page 2 gives only 20-24, and page 3 would give none.
                    return (term, page) -> {
                        asked.add(term + ":" + page);
                        // The error state test relies on this term, which gives an error stream
                        // instead of a result.
                        if (term.equals("fail")) {
                            return Observable.error(new java.io.IOException("offline"));
                        }
                        List<String> found = new ArrayList<>();
                        for (int i = page * 10; i < Math.min(matches, page * 10 + 10); i++) {
                            found.add(term + "-" + i);
                        }
                        // The result is built by turning the list into JSON inside a status 200
                        // envelope and parsing it back. This way Gson fills ListItemResult, with
                        // the String element type kept by the anonymous TypeToken subclass.
                        return Observable.just(new Gson().<ListItemResult<String>>fromJson("{\"status\":200,\"data\":" + new Gson().toJson(found) + "}",
                                new TypeToken<ListItemResult<String>>() { }.getType()));
                    };
                }
            };
        }
    }

    /**
     * The statics outlive every activity instance, so without this reset one test's requests and
     * match count would leak into the next.
     */
    @Before
    public void setUp() {
        asked.clear();
        matches = 25;
    }

    private static BookSearchActivity open() {
        // setup() runs the activity through create, start and resume, so its views and presenter
        // exist on return.
        return Robolectric.buildActivity(BookSearchActivity.class).setup().get();
    }

    /**
     * Sets the text directly, with no key events, so only the field's text watchers react.
     */
    private static void type(BookSearchActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.search_edit)).setText(text);
    }

    private static List<String> history(BookSearchActivity activity) {
        return AppHost.texts(activity.findViewById(R.id.flow_layout));
    }

    /**
     * Counts the items the adapter holds, not the rows on screen, so it tracks loaded pages.
     */
    private static int rows(BookSearchActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void searchShowsResultsSavesTheTermAndLoadsMorePages() {
        BookSearchActivity activity = open();
        TextView button = activity.findViewById(R.id.search_txt);
        // With an empty field the button reads "cancel"; once text is typed it reads "search".
        assertEquals("取消", button.getText().toString());
        // The padding spaces are trimmed before the search, since both the history and the request
        // below hold plain "java".
        type(activity, " java ");
        assertEquals("搜索", button.getText().toString());
        button.performClick();
        assertTrue(AppHost.waitUntil(() -> rows(activity) == 10));
        assertEquals(Arrays.asList("java"), history(activity));

        // Pulling up on the refresh layout asks for the next page; the rows grow from 10 to 20,
        // then to 25 when page 2 returns only five.
        AppHost.pull((ViewGroup) activity.findViewById(R.id.refreshLayout), -100);
        assertTrue(AppHost.waitUntil(() -> rows(activity) == 20));
        AppHost.pull((ViewGroup) activity.findViewById(R.id.refreshLayout), -100);
        assertTrue(AppHost.waitUntil(() -> rows(activity) == 25));
        assertEquals(Arrays.asList("java:0", "java:1", "java:2"), asked);
        // After a short page no further page is requested, so this pull adds nothing and asked
        // stays at three.
        AppHost.pull((ViewGroup) activity.findViewById(R.id.refreshLayout), -100);
        // Waits on a condition that never becomes true, giving any stray request time to appear
        // before the count is checked.
        AppHost.waitUntil(() -> false, 500);
        assertEquals(3, asked.size());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The last laid-out child is taken to be the 25th item, so the click hook must receive
        // java-24.
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertEquals(Arrays.asList("java-24"), BookSearchActivity.clicked);
    }

    @Test
    public void historyIsNewestFirstWithoutRepeatsReusedByTagAndCleared() {
        ActivityController<BookSearchActivity> controller = Robolectric.buildActivity(BookSearchActivity.class).setup();
        BookSearchActivity activity = controller.get();
        EditText edit = activity.findViewById(R.id.search_edit);
        // Searches t0 through t21, so history fills past its cap of 20. Newest first, that leaves
        // t21 down to t2, with t0 and t1 dropped.
        for (int i = 0; i < 22; i++) {
            type(activity, "t" + i);
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // Searching t5 again moves it to the front rather than adding a copy. The list becomes t5,
        // t21, t20, …, t6, t4, t3, t2, still 20 entries.
        type(activity, "t5");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One request per search, including the repeated t5, makes 23.
        AppHost.waitUntil(() -> asked.size() == 23);
        List<String> shown = history(activity);
        assertEquals(20, shown.size());
        assertEquals(Arrays.asList("t5", "t21", "t20"), shown.subList(0, 3));
        assertFalse(shown.subList(1, 20).contains("t5"));
        // Destroys the first activity, so the reopened one must read history back from storage
        // rather than from memory.
        controller.pause().stop().destroy();

        BookSearchActivity reopened = open();
        assertEquals(shown, history(reopened));
        ViewGroup tags = reopened.findViewById(R.id.flow_layout);
        // Checks that the flow layout leaves a 10dp gap between neighbouring tags once they are
        // laid out.
        assertTrue(AppHost.waitUntil(() -> tags.getChildAt(1).getLeft() - tags.getChildAt(0).getRight() == DensityUtil.dp2px(10)));
        // Tag 2 is t20 in the order t5, t21, t20. Clicking it copies the term into the field and
        // starts a new search from page 0.
        tags.getChildAt(2).performClick();
        assertEquals("t20", edit(reopened).getText().toString());
        assertEquals("t20:0", asked.get(asked.size() - 1));

        reopened.findViewById(R.id.clear_history_img).performClick();
        assertEquals(0, history(reopened).size());
        // A fresh activity shows no tags either, so clearing also empties the stored history.
        assertEquals(0, history(open()).size());
    }

    private static EditText edit(BookSearchActivity activity) {
        return activity.findViewById(R.id.search_edit);
    }

    @Test
    public void emptyInputIsRefusedAndCancelOrBackLeaves() {
        BookSearchActivity activity = open();
        // Spaces only count as empty after trimming.
        type(activity, "   ");
        edit(activity).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The toast reads "please enter a keyword to search", and the model is never called.
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());
        assertTrue(asked.isEmpty());
        // The field still holds only spaces, so the button acts as cancel and closes the screen.
        activity.findViewById(R.id.search_txt).performClick();
        assertTrue(activity.isFinishing());

        BookSearchActivity other = open();
        other.findViewById(R.id.back_img).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void noResultShowsEmptyAndAFailureShowsTheErrorState() {
        BookSearchActivity activity = open();
        // Set after opening; the model reads matches at request time, so this search finds
        // nothing.
        matches = 0;
        type(activity, "none");
        activity.findViewById(R.id.search_txt).performClick();
        // "No data" is the empty state the status view shows for a zero-result page.
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(activity.findViewById(R.id.multiplestatusview)).contains("暂无数据")));

        type(activity, "fail");
        edit(activity).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The failing request leaves the status view in its error state, "load failed, tap to
        // retry".
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(activity.findViewById(R.id.multiplestatusview)).contains("加载失败，点击重试")));
    }
}
