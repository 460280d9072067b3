package app.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity a presenter is attached to (see BasePresenter.attachView). It adds one hook to
 * onCreate: setupContentView runs right after the framework's onCreate, before the MVP host sets up
 * its views, so a host can put its content view in place there.
 */
public class BaseView extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so AppCompat is set up before a host's setupContentView
        // sets the window style or content view.
        super.onCreate(savedInstanceState);
        setupContentView();
    }

    /**
     * Empty by default; hosts set their window style and content view here.
     */
    public void setupContentView() {
    }
}
