package hit.widgets;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

/**
 * Base screen: sets the content view from getLayout, then calls the hooks onGetView and
 * onSetUpView, which subclasses override and call super on. The enter pair set in onGetView plays
 * on opening, the exit pair on finish; 0 means no animation.
 */
public abstract class HITActivity extends AppCompatActivity {
    protected int enter_anim_in, enter_anim_out, exit_anim_in, exit_anim_out;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        onGetView();
        onSetUpView(savedInstanceState);
        overridePendingTransition(enter_anim_in, enter_anim_out);
    }

    public abstract int getLayout();

    public void onGetView() {
    }

    public void onSetUpView(Bundle savedInstanceState) {
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(exit_anim_in, exit_anim_out);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    /**
     * The status bar can be coloured from Android 5.0 (API 21).
     */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }
}
