// The app's host here is Robolectric: this starts the API stand-in on loopback with a data file,
// points the app's base-URL setting at it, stores a user as the absent login module would, waits
// for results from the io threads, and reads or pictures a screen.
package host;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.RuntimeEnvironment;

import com.baijiayun.basic.bean.UserLoginBean;
import com.baijiayun.basic.helper.AppUserInfoHelper;
import com.baijiayun.basic.libwapper.http.HttpManager;

import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

public final class AppHost {

    private AppHost() {
    }

    public static Path stubs(String file) {
        return Paths.get(System.getProperty("stubs.dir", "stubs"), file);
    }

    public static ApiServer startServer(Path dataFile) throws IOException {
        ApiServer server = ApiServer.start(dataFile);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(HttpManager.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString(HttpManager.KEY_BASE_URL, server.baseUrl()).commit();
        return server;
    }

    public static void storeUser(String uid, String nickname, String avatar) {
        AppUserInfoHelper.getInstance().saveUserInfo(new UserLoginBean(uid, nickname, avatar));
    }

    /**
     * Registers what the other modules' route tables would: each path, opening a plain Activity,
     * and RouteLog as ARouter's interceptor service. ARouter is then set going again for this
     * test's Application.
     */
    public static void registerRoutes(String... paths) throws ReflectiveOperationException {
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/arouter/service/interceptor", RouteMeta.build(RouteType.PROVIDER,
                RouteLog.class, "/arouter/service/interceptor", "arouter", null, -1, Integer.MIN_VALUE)));
        for (String path : paths) {
            String group = path.split("/")[1];
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                    RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, group, null, -1, Integer.MIN_VALUE)));
        }
        java.lang.reflect.Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.set(null, false);
        ARouter.init(RuntimeEnvironment.getApplication());
        RouteLog.POSTCARDS.clear();
    }

    /** The next Postcard the app navigated with, waiting for it; null if none comes. */
    public static Postcard takeRoute() {
        waitUntil(() -> !RouteLog.POSTCARDS.isEmpty());
        synchronized (RouteLog.POSTCARDS) {
            return RouteLog.POSTCARDS.isEmpty() ? null : RouteLog.POSTCARDS.remove(0);
        }
    }

    /** Runs the main looper until the condition holds; false after ten seconds. */
    public static boolean waitUntil(BooleanSupplier condition) {
        return waitUntil(condition, 10_000);
    }

    public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * A finger drag on the view, dy dp down (negative: up); when the view holds a list, the list
     * is first scrolled to its start for a drag down, to its end for a drag up.
     */
    public static void pull(ViewGroup layout, float dy) {
        View list = layout.getChildAt(0);
        if (list instanceof android.support.v7.widget.RecyclerView) {
            ((android.support.v7.widget.RecyclerView) list).scrollToPosition(dy < 0 ? ((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount() - 1 : 0);
            ShadowLooper.idleMainLooper();
        }
        float px = dy * layout.getResources().getDisplayMetrics().density;
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 300, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10, 300 + px / 2, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, 300 + px, 0));
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
