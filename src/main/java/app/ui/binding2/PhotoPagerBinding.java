/*
 * Gives typed access to the photo browser's main layout, a RelativeLayout root containing one
 * ViewPagerFixed. inflate builds the tree and passes it to bind, which finds the pager by id and
 * either wraps both views or throws an exception naming the missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brimetor.art.base.widgets.photo.viewpager.ViewPagerFixed;

import app.res.ResIds;
import app.resources.ViewTypes;

/**
 * 照片浏览器的主布局绑定。
 */
public final class PhotoPagerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ViewPagerFixed viewPager;

    public PhotoPagerBinding(@NonNull RelativeLayout root,
                             @NonNull ViewPagerFixed viewPager) {
        this.root = root;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhotoPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoPagerBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Always inflates with attachToRoot false, so parent only supplies layout parameters. The
        // root is added manually when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(ViewTypes.photoPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ResIds.viewPager;
            ViewPagerFixed viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout without a check, so a different root type throws
            // a ClassCastException here.
            return new PhotoPagerBinding((RelativeLayout) rootView,
                    viewPager);
        }
        // Reached only when the pager lookup fails; id still holds the pager's resource id for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
