// Host side of ARouter: registered as ARouter's interceptor service, it keeps each Postcard that
// the app navigates with (path and extras, the result of a route into another module) and lets it on.
package host;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.service.InterceptorService;

import java.util.ArrayList;
import java.util.List;

public class RouteLog implements InterceptorService {
    static final List<Postcard> POSTCARDS = new ArrayList<>();

    @Override
    public void doInterceptions(Postcard postcard, InterceptorCallback callback) {
        synchronized (POSTCARDS) {
            POSTCARDS.add(postcard);
        }
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
    }
}
