// Stand-in for the support library's AppCompatActivity: a platform Activity whose bar can be hidden.
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;

public class q extends Activity {

    public Bar g() {
        return new Bar();
    }

    /** The activity's bar: hands on to the platform action bar, if there is one. */
    public class Bar {

        public void b() {
            ActionBar bar = getActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
    }
}
