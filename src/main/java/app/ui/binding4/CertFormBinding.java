/*
 * Holds typed references to the child views of the certForm layout so callers can reach them
 * without their own lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root to bind directly. bind looks
 * up twenty child ids in a fixed order and builds the object only when all of them are present;
 * otherwise it throws, naming the first missing id. Every field is final and set once in the
 * constructor, and thirteen of the fields are second names for views already held under a cert*
 * name.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

/**
 * Instances are built only through the public constructor or bind. bind is the path that checks
 * every view exists, while the constructor accepts whatever it is given.
 */
public final class CertFormBinding implements ViewBinding {
    /**
     * The view that bind was called with, cast to ConstraintLayout; getRoot returns it, and it is
     * the view that inflate adds to the parent.
     */
    public final ConstraintLayout root;

    /**
     * There is one field per child id looked up in bind, declared in the same order as the
     * constructor parameters and the lookups, so the three lists can be checked against each other
     * line by line.
     */
    public final CheckBox certCheckBox;
    public final FrameLayout certFrame;
    public final AppCompatImageView certImage1;
    public final AppCompatImageView certImage2;
    public final AppCompatImageView certImage3;
    public final AppCompatImageView certImage4;
    public final LinearLayout certLinearLayout1;
    public final LinearLayout certLinearLayout2;
    public final AppCompatEditText certEdit1;
    public final AppCompatEditText certEdit2;
    public final AppCompatEditText certEdit3;
    public final RelativeLayout certRelativeLayout;
    public final TextView certText1;
    public final TextView certText2;
    public final TextView certText3;
    public final TextView certText4;
    /**
     * certImage5, certView1 to certView3, certFrame, certRelativeLayout and certText4 have no
     * second name below, so they are reachable only through their cert* fields.
     */
    public final AppCompatImageView certImage5;
    public final View certView1;
    public final View certView2;
    public final View certView3;

    // The names the login screen (LoginActivity) uses for the same views.
    public final AppCompatImageView closeImage;
    /**
     * Each of these is the same object as a cert* field, not a copy: closeImage is certImage1,
     * imageHead is certImage2, imageBack is certImage3 and imageFront is certImage4.
     */
    public final AppCompatImageView imageHead;
    public final AppCompatImageView imageBack;
    public final AppCompatImageView imageFront;
    /**
     * idNumberInput, phoneInput and nameInput are certEdit1, certEdit2 and certEdit3, so text
     * typed into one view is seen through either name.
     */
    public final AppCompatEditText idNumberInput;
    public final AppCompatEditText phoneInput;
    public final AppCompatEditText nameInput;
    /**
     * hintText, titleText and descText are certText1 to certText3; certText4 has no alias.
     */
    public final TextView hintText;
    public final TextView titleText;
    public final TextView descText;
    /**
     * nameLayout and submitLayout are certLinearLayout1 and certLinearLayout2, and agreeCheckBox
     * is certCheckBox.
     */
    public final LinearLayout nameLayout;
    public final LinearLayout submitLayout;
    public final CheckBox agreeCheckBox;

    /**
     * Parameters are positional and several share a type, so swapping two image views or two edit
     * texts still compiles but binds the wrong view to a name; the argument order in bind must
     * match this list. The constructor does no null checks, so a direct call with null leaves that
     * field, and any alias of it, null.
     */
    public CertFormBinding(ConstraintLayout root, CheckBox checkBox, FrameLayout frameLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, LinearLayout linearLayout, LinearLayout linearLayout2, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, AppCompatEditText appCompatEditText3, RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, AppCompatImageView appCompatImageView5, View view, View view2, View view3) {
        this.root = root;
        this.certCheckBox = checkBox;
        this.certFrame = frameLayout;
        this.certImage1 = appCompatImageView;
        this.certImage2 = appCompatImageView2;
        this.certImage3 = appCompatImageView3;
        this.certImage4 = appCompatImageView4;
        this.certLinearLayout1 = linearLayout;
        this.certLinearLayout2 = linearLayout2;
        this.certEdit1 = appCompatEditText;
        this.certEdit2 = appCompatEditText2;
        this.certEdit3 = appCompatEditText3;
        this.certRelativeLayout = relativeLayout;
        this.certText1 = textView;
        this.certText2 = textView2;
        this.certText3 = textView3;
        this.certText4 = textView4;
        this.certImage5 = appCompatImageView5;
        this.certView1 = view;
        this.certView2 = view2;
        this.certView3 = view3;
        // The alias assignments reuse the same parameters, so each alias always refers to the
        // identical view as its cert* counterpart; changing a mapping here changes which view the
        // login-side name reaches.
        this.closeImage = appCompatImageView;
        this.imageHead = appCompatImageView2;
        this.imageBack = appCompatImageView3;
        this.imageFront = appCompatImageView4;
        this.idNumberInput = appCompatEditText;
        this.phoneInput = appCompatEditText2;
        this.nameInput = appCompatEditText3;
        this.hintText = textView;
        this.titleText = textView2;
        this.descText = textView3;
        this.nameLayout = linearLayout;
        this.submitLayout = linearLayout2;
        this.agreeCheckBox = checkBox;
    }

    /**
     * Searches the given view and its descendants for each required id, one at a time, and each
     * lookup runs only after the previous one returned non-null. id is reassigned before every
     * lookup, so when the chain breaks it still holds the id that failed. A view found under the
     * right id but with a different class fails earlier, with a ClassCastException at its
     * assignment, and never reaches the missing-view message.
     */
    public static CertFormBinding bind(View view) {
        int id = ViewIds.certCheckBox;
        CheckBox checkBox = view.findViewById(id);
        if (checkBox != null) {
            id = ViewIds.certFrame;
            FrameLayout frameLayout = view.findViewById(id);
            if (frameLayout != null) {
                id = ViewIds.certImage1;
                AppCompatImageView appCompatImageView = view.findViewById(id);
                if (appCompatImageView != null) {
                    id = ViewIds.certImage2;
                    AppCompatImageView appCompatImageView2 = view.findViewById(id);
                    if (appCompatImageView2 != null) {
                        id = ViewIds.certImage3;
                        AppCompatImageView appCompatImageView3 = view.findViewById(id);
                        if (appCompatImageView3 != null) {
                            id = ViewIds.certImage4;
                            AppCompatImageView appCompatImageView4 = view.findViewById(id);
                            if (appCompatImageView4 != null) {
                                id = ViewIds.certLinearLayout1;
                                LinearLayout linearLayout = view.findViewById(id);
                                if (linearLayout != null) {
                                    id = ViewIds.certLinearLayout2;
                                    LinearLayout linearLayout2 = view.findViewById(id);
                                    if (linearLayout2 != null) {
                                        id = ViewIds.certEdit1;
                                        AppCompatEditText appCompatEditText = view.findViewById(id);
                                        if (appCompatEditText != null) {
                                            id = ViewIds.certEdit2;
                                            AppCompatEditText appCompatEditText2 = view.findViewById(id);
                                            if (appCompatEditText2 != null) {
                                                id = ViewIds.certEdit3;
                                                AppCompatEditText appCompatEditText3 = view.findViewById(id);
                                                if (appCompatEditText3 != null) {
                                                    id = ViewIds.certRelativeLayout;
                                                    RelativeLayout relativeLayout = view.findViewById(id);
                                                    if (relativeLayout != null) {
                                                        id = ViewIds.certText1;
                                                        TextView textView = view.findViewById(id);
                                                        if (textView != null) {
                                                            id = ViewIds.certText2;
                                                            TextView textView2 = view.findViewById(id);
                                                            if (textView2 != null) {
                                                                id = ViewIds.certText3;
                                                                TextView textView3 = view.findViewById(id);
                                                                if (textView3 != null) {
                                                                    id = ViewIds.certText4;
                                                                    TextView textView4 = view.findViewById(id);
                                                                    if (textView4 != null) {
                                                                        id = ViewIds.certImage5;
                                                                        AppCompatImageView appCompatImageView5 = view.findViewById(id);
                                                                        if (appCompatImageView5 != null) {
                                                                            id = ViewIds.certView1;
                                                                            View plainView = view.findViewById(id);
                                                                            if (plainView != null) {
                                                                                id = ViewIds.certView2;
                                                                                View plainView2 = view.findViewById(id);
                                                                                if (plainView2 != null) {
                                                                                    id = ViewIds.certView3;
                                                                                    View plainView3 = view.findViewById(id);
                                                                                    if (plainView3 != null) {
                                                                                        // Reached only when all twenty lookups returned
                                                                                        // non-null. The root is cast without a check, so
                                                                                        // calling bind on a view that is not a
                                                                                        // ConstraintLayout throws ClassCastException here,
                                                                                        // even when every child exists.
                                                                                        return new CertFormBinding((ConstraintLayout) view, checkBox, frameLayout, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, linearLayout, linearLayout2, appCompatEditText, appCompatEditText2, appCompatEditText3, relativeLayout, textView, textView2, textView3, textView4, appCompatImageView5, plainView, plainView2, plainView3);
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
        // Reached only after a null lookup. For example, if certCheckBox and certFrame are found
        // but certImage1 is not, id still equals ViewIds.certImage1 and the message names that
        // resource; later ids are never looked up.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static CertFormBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the inflated root is not attached and the inflater has no parent
        // from which to build its layout parameters.
        return inflate(inflater, null, false);
    }

    public static CertFormBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachment is requested, then adds the view
        // by hand below. With false, inflate returns the layout's own root rather than the parent,
        // which is what bind needs to cast, while a given parent still supplies layout parameters.
        // When attachToParent is true, viewGroup must be non-null or addView throws
        // NullPointerException.
        View view = inflater.inflate(LayoutIds.certForm, viewGroup, false);
        if (attachToParent) viewGroup.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root for the life of the binding; the field never changes after
        // construction.
        return root;
    }
}
