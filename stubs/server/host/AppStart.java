// The README's start command: runs the program (CourseTestActivity) in its host, Robolectric,
// against the API stand-in with stubs/data/sample.json, prints the texts it shows and writes a
// picture of the screen to target/app-start.png.
package host;

import android.support.v7.widget.RecyclerView;

import com.baijiayun.wenheng.module_course.R;
import com.baijiayun.wenheng.module_course.activity.CourseTestActivity;
import com.baijiayun.wenheng.module_course.adapter.ArticleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = AppHost.startServer(AppHost.stubs("data/sample.json"));
        try {
            AppHost.storeUser("1001", "学员小张", "");
            CourseTestActivity activity = Robolectric.buildActivity(CourseTestActivity.class).setup().get();
            final RecyclerView list = activity.findViewById(R.id.recyclerView);
            if (!AppHost.waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0)) {
                throw new AssertionError("the course list did not show");
            }
            System.out.println("---- CourseTestActivity shows ----");
            for (String text : AppHost.texts(activity.getWindow().getDecorView())) {
                System.out.println(text.replace('\n', ' '));
            }
            ArticleAdapter adapter = (ArticleAdapter) list.getAdapter();
            System.out.println("---- day titles above the rows ----");
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.isGroupFirst(i)) {
                    System.out.println(adapter.getGroupTitle(i));
                }
            }
            File png = new File(System.getProperty("shot.dir", "target"), "app-start.png");
            AppHost.screenshot(activity, png.getPath());
            System.out.println("---- screen written to " + png.getAbsolutePath() + " ----");
        } finally {
            server.stop();
        }
    }
}
