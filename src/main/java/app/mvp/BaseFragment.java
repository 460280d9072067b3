package app.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment that inflates getLayoutId (or takes the view from createContentView when the id is 0),
 * keeps it as the root view, and once it is created calls initView with it and then
 * initPresenter.
 */
public abstract class BaseFragment extends Fragment {
    public View rootView;

    /**
     * 0 means no layout file; createContentView supplies the view instead.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * The content when getLayoutId is 0 (view-binding fragments).
     */
    public View createContentView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // With attachToRoot false the fragment manager adds the view; true would add it twice.
            rootView = inflater.inflate(layoutId, container, false);
        } else {
            // When this returns null the fragment has no view, so onViewCreated does not run.
            rootView = createContentView();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are set up before the presenter starts.
        initView(view);
        initPresenter();
    }

    public View getRootView() {
        return rootView;
    }

    public void initView(View view) {
    }

    public void initPresenter() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view while the fragment instance may live on, for example on the back stack.
        rootView = null;
    }
}
