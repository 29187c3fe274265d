// The library's example (README): a bare host activity shows module_common's CommentFragment for
// course 7 against the API stand-in with stubs/data/sample.json, and the rows it shows are printed.
package host;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiServer;
import www.baijiayun.zywx.module_common.R;
import www.baijiayun.zywx.module_common.comment.fragment.CommentFragment;

@RunWith(RobolectricTestRunner.class)
public class CommentExample {

    public static class HostActivity extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(android.R.id.content + 1);
            setContentView(container);
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), CommentFragment.newInstance("7", CommentFragment.TYPE_COURSE))
                    .commitNow();
        }
    }

    @Test
    public void showComments() throws Exception {
        ApiServer server = AppHost.startServer(AppHost.stubs("data/sample.json"));
        try {
            HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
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
