/*
 * Holds typed references to the twenty-eight child views of the profile layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and pass its root to bind. bind
 * looks up every child id in a fixed order and constructs the binding only if all of them are
 * found; the first missing id ends the chain and is named in a NullPointerException. The
 * constructor stores each view under a profile* field and then gives fifteen of them a second
 * name, so one view can be reached through two fields that always refer to the same object.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

/**
 * bind is the only path that guarantees non-null fields; the public constructor stores whatever it
 * receives.
 */
public final class ProfileBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout, and the view that inflate attaches when
     * asked to.
     */
    public final ConstraintLayout root;

    /**
     * Fields are declared in the lookup order used by bind and in the parameter order of the
     * constructor. Keeping all three in step is what lets a new view be added without shifting
     * existing ones.
     */
    public final ConstraintLayout profileLayout1;
    public final TextView profileText1;
    public final AppCompatImageView profileImage1;
    public final TextView profileText2;
    public final Toolbar profileToolbar;
    /**
     * The declared types mix ImageView and AppCompatImageView: profileImage1 and profileImage8
     * require AppCompatImageView, while profileImage2 to profileImage7 accept any ImageView. A
     * widget class changed in the layout must still match these types.
     */
    public final ImageView profileImage2;
    public final TextView profileText3;
    public final ImageView profileImage3;
    public final View profileView1;
    public final ImageView profileImage4;
    public final ImageView profileImage5;
    public final ImageView profileImage6;
    public final ImageView profileImage7;
    public final ConstraintLayout profileLayout2;
    public final ConstraintLayout profileLayout3;
    public final ConstraintLayout profileLayout4;
    public final ConstraintLayout profileLayout5;
    public final ConstraintLayout profileLayout6;
    public final ConstraintLayout profileLayout7;
    public final AppCompatImageView profileImage8;
    public final View profileView2;
    /**
     * profileScroll, profileText1, profileText7, profileImage3 to profileImage8 and the four
     * profileView fields have no second name below.
     */
    public final NestedScrollView profileScroll;
    public final TextView profileText4;
    public final TextView profileText5;
    public final TextView profileText6;
    public final TextView profileText7;
    public final View profileView3;
    public final View profileView4;

    // The names the profile screen (PersonInfoActivityV2) uses for the same views.
    public final Toolbar infoTopToolBar;
    /**
     * infoTopToolBar is profileToolbar, backButton is profileImage2 and editButton is
     * profileImage1. These are the same objects under another name, not copies.
     */
    public final ImageView backButton;
    public final AppCompatImageView editButton;
    /**
     * itemLayout1 to itemLayout6 are profileLayout1 to profileLayout6, and addressCityCl is
     * profileLayout7; there is no itemLayout7.
     */
    public final ConstraintLayout itemLayout1;
    public final ConstraintLayout itemLayout2;
    public final ConstraintLayout itemLayout3;
    public final ConstraintLayout itemLayout4;
    public final ConstraintLayout itemLayout5;
    public final ConstraintLayout itemLayout6;
    public final ConstraintLayout addressCityCl;
    /**
     * label2, label3 and label4 match profileText2 to profileText4 by number, but the next two do
     * not: titleText is profileText5 and tvLogout is profileText6.
     */
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView titleText;
    public final TextView tvLogout;

    /**
     * Takes twenty-nine positional parameters, many of the same type. Swapping two TextView or
     * ConstraintLayout arguments compiles but moves both the profile* field and any alias to the
     * wrong view. No argument is checked for null.
     */
    public ProfileBinding(
            ConstraintLayout root,
            ConstraintLayout constraintLayout,
            TextView textView1,
            AppCompatImageView imageView1,
            TextView textView2,
            Toolbar toolbar,
            ImageView imageView2,
            TextView textView3,
            ImageView imageView3,
            View plainView1,
            ImageView imageView4,
            ImageView imageView5,
            ImageView imageView6,
            ImageView imageView7,
            ConstraintLayout constraintLayout2,
            ConstraintLayout constraintLayout3,
            ConstraintLayout constraintLayout4,
            ConstraintLayout constraintLayout5,
            ConstraintLayout constraintLayout6,
            ConstraintLayout constraintLayout7,
            AppCompatImageView imageView8,
            View plainView2,
            NestedScrollView scrollView,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            TextView textView7,
            View plainView3,
            View plainView4) {
        this.root = root;
        this.profileLayout1 = constraintLayout;
        this.profileText1 = textView1;
        this.profileImage1 = imageView1;
        this.profileText2 = textView2;
        this.profileToolbar = toolbar;
        this.profileImage2 = imageView2;
        this.profileText3 = textView3;
        this.profileImage3 = imageView3;
        this.profileView1 = plainView1;
        this.profileImage4 = imageView4;
        this.profileImage5 = imageView5;
        this.profileImage6 = imageView6;
        this.profileImage7 = imageView7;
        this.profileLayout2 = constraintLayout2;
        this.profileLayout3 = constraintLayout3;
        this.profileLayout4 = constraintLayout4;
        this.profileLayout5 = constraintLayout5;
        this.profileLayout6 = constraintLayout6;
        this.profileLayout7 = constraintLayout7;
        this.profileImage8 = imageView8;
        this.profileView2 = plainView2;
        this.profileScroll = scrollView;
        this.profileText4 = textView4;
        this.profileText5 = textView5;
        this.profileText6 = textView6;
        this.profileText7 = textView7;
        this.profileView3 = plainView3;
        this.profileView4 = plainView4;
        // The alias assignments reuse the parameters above, so each alias and its profile* field
        // share one view. Edits here change which view the profile screen's names reach, not the
        // views themselves.
        this.infoTopToolBar = toolbar;
        this.backButton = imageView2;
        this.editButton = imageView1;
        this.itemLayout1 = constraintLayout;
        this.itemLayout2 = constraintLayout2;
        this.itemLayout3 = constraintLayout3;
        this.itemLayout4 = constraintLayout4;
        this.itemLayout5 = constraintLayout5;
        this.itemLayout6 = constraintLayout6;
        this.addressCityCl = constraintLayout7;
        this.label2 = textView2;
        this.label3 = textView3;
        this.label4 = textView4;
        this.titleText = textView5;
        this.tvLogout = textView6;
    }

    /**
     * Checks each required child in order, nested so that a lookup runs only after the previous
     * one returned non-null. id is set before every lookup, so after a break it holds the id that
     * failed. A child found under the right id but with an incompatible class throws
     * ClassCastException at its assignment instead of reaching the missing-view message.
     */
    public static ProfileBinding bind(View view) {
        int id = ViewIds.profileLayout1;
        ConstraintLayout constraintLayout = view.findViewById(id);
        if (constraintLayout != null) {
            id = ViewIds.profileText1;
            TextView textView1 = view.findViewById(id);
            if (textView1 != null) {
                id = ViewIds.profileImage1;
                AppCompatImageView imageView1 = view.findViewById(id);
                if (imageView1 != null) {
                    id = ViewIds.profileText2;
                    TextView textView2 = view.findViewById(id);
                    if (textView2 != null) {
                        id = ViewIds.profileToolbar;
                        // Declared as the AndroidX AppCompat Toolbar, so a platform
                        // android.widget.Toolbar under this id fails the cast at this assignment.
                        Toolbar toolbar1 = view.findViewById(id);
                        if (toolbar1 != null) {
                            id = ViewIds.profileImage2;
                            ImageView imageView2 = view.findViewById(id);
                            if (imageView2 != null) {
                                id = ViewIds.profileText3;
                                TextView textView3 = view.findViewById(id);
                                if (textView3 != null) {
                                    id = ViewIds.profileImage3;
                                    ImageView imageView3 = view.findViewById(id);
                                    if (imageView3 != null) {
                                        id = ViewIds.profileView1;
                                        View plainView = view.findViewById(id);
                                        if (plainView != null) {
                                            id = ViewIds.profileImage4;
                                            ImageView imageView4 = view.findViewById(id);
                                            if (imageView4 != null) {
                                                id = ViewIds.profileImage5;
                                                ImageView imageView5 = view.findViewById(id);
                                                if (imageView5 != null) {
                                                    id = ViewIds.profileImage6;
                                                    ImageView imageView6 = view.findViewById(id);
                                                    if (imageView6 != null) {
                                                        id = ViewIds.profileImage7;
                                                        ImageView imageView7 = view.findViewById(id);
                                                        if (imageView7 != null) {
                                                            id = ViewIds.profileLayout2;
                                                            // The local names are offset from the ids: ourView1
                                                            // holds profileLayout2 and ourView6 holds
                                                            // profileLayout7, because profileLayout1 was already
                                                            // found into constraintLayout. The constructor call
                                                            // below relies on this order.
                                                            ConstraintLayout ourView1 = view.findViewById(id);
                                                            if (ourView1 != null) {
                                                                id = ViewIds.profileLayout3;
                                                                ConstraintLayout ourView2 = view.findViewById(id);
                                                                if (ourView2 != null) {
                                                                    id = ViewIds.profileLayout4;
                                                                    ConstraintLayout ourView3 = view.findViewById(id);
                                                                    if (ourView3 != null) {
                                                                        id = ViewIds.profileLayout5;
                                                                        ConstraintLayout ourView4 = view.findViewById(id);
                                                                        if (ourView4 != null) {
                                                                            id = ViewIds.profileLayout6;
                                                                            ConstraintLayout ourView5 = view.findViewById(id);
                                                                            if (ourView5 != null) {
                                                                                id = ViewIds.profileLayout7;
                                                                                ConstraintLayout ourView6 = view.findViewById(id);
                                                                                if (ourView6 != null) {
                                                                                    id = ViewIds.profileImage8;
                                                                                    AppCompatImageView imageView8 = view.findViewById(id);
                                                                                    if (imageView8 != null) {
                                                                                        id = ViewIds.profileView2;
                                                                                        View plainView2 = view.findViewById(id);
                                                                                        if (plainView2 != null) {
                                                                                            id = ViewIds.profileScroll;
                                                                                            NestedScrollView scrollView = view.findViewById(id);
                                                                                            if (scrollView != null) {
                                                                                                id = ViewIds.profileText4;
                                                                                                TextView textView4 = view.findViewById(id);
                                                                                                if (textView4 != null) {
                                                                                                    id = ViewIds.profileText5;
                                                                                                    TextView textView5 = view.findViewById(id);
                                                                                                    if (textView5 != null) {
                                                                                                        id = ViewIds.profileText6;
                                                                                                        TextView textView6 = view.findViewById(id);
                                                                                                        if (textView6 != null) {
                                                                                                            id = ViewIds.profileText7;
                                                                                                            TextView textView7 = view.findViewById(id);
                                                                                                            if (textView7 != null) {
                                                                                                                id = ViewIds.profileView3;
                                                                                                                View plainView3 = view.findViewById(id);
                                                                                                                if (plainView3 != null) {
                                                                                                                    id = ViewIds.profileView4;
                                                                                                                    View plainView4 = view.findViewById(id);
                                                                                                                    if (plainView4 != null) {
                                                                                                                        // Runs only when all twenty-eight children exist.
                                                                                                                        // The root is cast without a check, so binding a
                                                                                                                        // view that is not a ConstraintLayout throws
                                                                                                                        // ClassCastException here.
                                                                                                                        return new ProfileBinding((ConstraintLayout) view, constraintLayout, textView1, imageView1, textView2, toolbar1, imageView2, textView3, imageView3, plainView, imageView4, imageView5, imageView6, imageView7, ourView1, ourView2, ourView3, ourView4, ourView5, ourView6, imageView8, plainView2, scrollView, textView4, textView5, textView6, textView7, plainView3, plainView4);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. For example, if everything up to profileScroll is
        // found but profileText4 is missing, id equals ViewIds.profileText4 and the message names
        // that resource; profileText5 onward are never searched.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ProfileBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is not attached and has no parent from which the
        // inflater could build its layout parameters.
        return inflate(inflater, null, false);
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root, which bind casts. A
        // given parent only supplies layout parameters, and the view is added afterwards. Passing
        // attachToParent true with a null viewGroup throws at addView.
        View view = inflater.inflate(LayoutIds.profile, viewGroup, false);
        if (attachToParent) viewGroup.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the view that bind received; the field never changes after construction.
        return root;
    }
}
