/*
 * Gives typed access to the eight child views of the selectList layout, whose root is a
 * RelativeLayout. inflate inflates the layout, optionally adds it to a parent, and hands the root
 * to bind. bind finds each child id in a fixed order and constructs the binding only if all eight
 * are present; otherwise it throws a NullPointerException naming the first missing id. Every field
 * is final and has a single name.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brimetor.widget.selector.view.SelectShapeTextView;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class SelectListBinding implements ViewBinding {
    /**
     * Declared as RelativeLayout, so bind and getRoot both require the layout's top view to be
     * one.
     */
    public final RelativeLayout root;

    public final ConstraintLayout selectLayout;
    public final AppCompatImageView backImage;
    public final TextView selectText1;
    public final TextView selectText2;
    public final AppCompatImageView selectImage;
    public final RecyclerView recyclerView;
    public final TextView selectText3;
    public final SelectShapeTextView selectShapeText;

    /**
     * Parameters are positional: the three TextView arguments, or the two AppCompatImageView
     * arguments, can be swapped without a compile error and would then be stored under the wrong
     * fields.
     */
    public SelectListBinding(RelativeLayout root, ConstraintLayout constraintLayout, AppCompatImageView imageView, TextView textView1, TextView textView2, AppCompatImageView imageView2, RecyclerView recyclerView, TextView textView3, SelectShapeTextView selectShapeTextView) {
        this.root = root;
        this.selectLayout = constraintLayout;
        this.backImage = imageView;
        this.selectText1 = textView1;
        this.selectText2 = textView2;
        this.selectImage = imageView2;
        this.recyclerView = recyclerView;
        this.selectText3 = textView3;
        this.selectShapeText = selectShapeTextView;
    }

    /**
     * Uses the same nested pattern as the other bindings. For example, if selectLayout is present
     * but backImage is absent, id holds ViewIds.backImage when the chain stops, and that name is
     * reported.
     */
    public static SelectListBinding bind(View view) {
        int id = ViewIds.selectLayout;
        ConstraintLayout constraintLayout = view.findViewById(id);
        if (constraintLayout != null) {
            id = ViewIds.backImage;
            AppCompatImageView imageView1 = view.findViewById(id);
            if (imageView1 != null) {
                id = ViewIds.selectText1;
                TextView textView1 = view.findViewById(id);
                if (textView1 != null) {
                    id = ViewIds.selectText2;
                    TextView textView2 = view.findViewById(id);
                    if (textView2 != null) {
                        id = ViewIds.selectImage;
                        AppCompatImageView imageView2 = view.findViewById(id);
                        if (imageView2 != null) {
                            id = ViewIds.recyclerView;
                            RecyclerView recyclerView = view.findViewById(id);
                            if (recyclerView != null) {
                                id = ViewIds.selectText3;
                                TextView textView3 = view.findViewById(id);
                                if (textView3 != null) {
                                    id = ViewIds.selectShapeText;
                                    // The last child uses a library text view class, so a plain
                                    // TextView under this id fails the cast here with
                                    // ClassCastException instead of producing the missing-view
                                    // message.
                                    SelectShapeTextView selectShapeTextView = view.findViewById(id);
                                    if (selectShapeTextView != null) {
                                        return new SelectListBinding((RelativeLayout) view, constraintLayout, imageView1, textView1, textView2, imageView2, recyclerView, textView3, selectShapeTextView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; id is still the one that failed.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static SelectListBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that the return value is the layout root. Passing
        // attachToParent true with a null viewGroup throws at addView.
        View view = inflater.inflate(LayoutIds.selectList, viewGroup, false);
        if (attachToParent) viewGroup.addView(view);
        return bind(view);
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
