// The library's example (README): a bare host activity (FragmentHost) shows module_common's CommentFragment for
// course 7 against the API stand-in with stubs/data/sample.json, and the rows it shows are printed.
package host;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiServer;
import www.baijiayun.zywx.module_common.R;
import www.baijiayun.zywx.module_common.comment.fragment.CommentFragment;

@RunWith(RobolectricTestRunner.class)
public class CommentExample {

    @Test
    public void showComments() throws Exception {
        ApiServer server = AppHost.startServer(AppHost.stubs("data/sample.json"));
        try {
            FragmentHost activity = FragmentHost.show(CommentFragment.newInstance("7", CommentFragment.TYPE_COURSE));
            final RecyclerView list = activity.findViewById(R.id.recyclerView);
            if (!AppHost.waitUntil(() -> list.getChildCount() > 0)) {
                throw new AssertionError("no comment was shown");
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("row " + (i + 1) + ": " + String.join(" | ", AppHost.texts(list.getChildAt(i))));
            }
        } finally {
            server.stop();
        }
    }
}
