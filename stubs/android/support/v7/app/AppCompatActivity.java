// Stand-in for the support library's AppCompatActivity: a platform Activity whose bar can be hidden.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
