// A bare host activity for module_common's fragments, which other modules' screens hold in the app.
package host;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import org.robolectric.Robolectric;

public class FragmentHost extends FragmentActivity {
    private static final int CONTAINER_ID = 0x7f0fffff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
    }

    /** Starts a host and shows the fragment in it. */
    public static FragmentHost show(Fragment fragment) {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, fragment).commitNow();
        return host;
    }
}
