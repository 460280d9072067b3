package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.mvp.ImageSourceProvider;
import app.mvp.VideoPlayerProvider;

/**
 * Base of the pages of the photo viewer: the content is the layout of getLayoutRes, or the view
 * createView builds when that is 0; once it is in place initViews runs, then onAfterInit.
 */
public abstract class MvpMediaFragment extends Fragment {

    public View rootView;

    public abstract int getLayoutRes();

    public abstract View createView();

    public abstract void initViews();

    public abstract void onAfterInit();

    public abstract ImageSourceProvider getImageSourceProvider();

    public abstract VideoPlayerProvider getPlayerViewProvider();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutRes = getLayoutRes();
        // A layoutRes of 0 means createView is used. The view is inflated with attachToRoot false
        // because the fragment attaches it itself.
        rootView = layoutRes != 0 ? inflater.inflate(layoutRes, container, false) : createView();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs only when onCreateView returned a view, so rootView is set here; a
        // null from createView skips initViews and onAfterInit.
        initViews();
        onAfterInit();
    }
}
