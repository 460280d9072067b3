/*
 * Gives typed access to the thirteen child views of the orderList layout, whose root is a
 * ConstraintLayout. inflate inflates the layout, optionally adds it to a parent, and passes the
 * root to bind. bind looks up each child id in a fixed order and constructs the binding only if
 * every one is found. A missing id ends the chain and raises a NullPointerException naming that
 * id. There is no single-argument inflate here, so callers always pass a parent argument, which
 * may be null.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class OrderListBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Each field holds one child found in bind. There are no second names, so each view is
     * reachable under exactly one field.
     */
    public final AppCompatImageView backImage;
    public final View divider;
    public final RecyclerView recyclerView;
    public final ConstraintLayout contentLayout;
    public final TextView contentText;
    public final ConstraintLayout contentBottomLayout;
    public final View contentBottomDivider;
    public final TextView contentBottomText;
    public final ConstraintLayout bottomLayout;
    public final View bottomDivider;
    public final TextView bottomText;
    public final ConstraintLayout actionLayout;
    public final View actionDivider;

    /**
     * Parameter names differ from the fields they fill: what_do_u_like fills recyclerView, content
     * fills contentText, and the to_* parameters fill the divider fields. Only the order counts,
     * and the View and ConstraintLayout parameters can be swapped among themselves without a
     * compile error.
     */
    public OrderListBinding(ConstraintLayout root,
            AppCompatImageView backImage,
            View divider,
            RecyclerView what_do_u_like,
            ConstraintLayout content_layout,
            TextView content,
            ConstraintLayout content_bottom_layout,
            View to_content_bottom_divider,
            TextView content_bottom,
            ConstraintLayout bottom_layout,
            View to_bottom_divider,
            TextView bottom,
            ConstraintLayout action_layout,
            View to_action_divider) {
        this.root = root;
        this.backImage = backImage;
        this.divider = divider;
        this.recyclerView = what_do_u_like;
        this.contentLayout = content_layout;
        this.contentText = content;
        this.contentBottomLayout = content_bottom_layout;
        this.contentBottomDivider = to_content_bottom_divider;
        this.contentBottomText = content_bottom;
        this.bottomLayout = bottom_layout;
        this.bottomDivider = to_bottom_divider;
        this.bottomText = bottom;
        this.actionLayout = action_layout;
        this.actionDivider = to_action_divider;
    }

    /**
     * Uses nested lookups in which id is reassigned before each findViewById, so on failure it
     * names the first missing child. For example, if backImage and divider exist but recyclerView
     * does not, the exception names the recyclerView resource and no later id is tried.
     */
    public static OrderListBinding bind(View view) {
        int id = ViewIds.backImage;
        AppCompatImageView backImage = view.findViewById(id);
        if (backImage != null) {
            id = ViewIds.divider;
            View divider = view.findViewById(id);
            if (divider != null) {
                id = ViewIds.recyclerView;
                RecyclerView what_do_u_like = view.findViewById(id);
                if (what_do_u_like != null) {
                    id = ViewIds.contentLayout;
                    ConstraintLayout content_layout = view.findViewById(id);
                    if (content_layout != null) {
                        id = ViewIds.contentText;
                        TextView content = view.findViewById(id);
                        if (content != null) {
                            id = ViewIds.contentBottomLayout;
                            ConstraintLayout content_bottom_layout = view.findViewById(id);
                            if (content_bottom_layout != null) {
                                id = ViewIds.contentBottomDivider;
                                View to_content_bottom_divider = view.findViewById(id);
                                if (to_content_bottom_divider != null) {
                                    id = ViewIds.contentBottomText;
                                    TextView content_bottom = view.findViewById(id);
                                    if (content_bottom != null) {
                                        id = ViewIds.bottomLayout;
                                        ConstraintLayout bottom_layout = view.findViewById(id);
                                        if (bottom_layout != null) {
                                            id = ViewIds.bottomDivider;
                                            View to_bottom_divider = view.findViewById(id);
                                            if (to_bottom_divider != null) {
                                                id = ViewIds.bottomText;
                                                TextView bottom = view.findViewById(id);
                                                if (bottom != null) {
                                                    id = ViewIds.actionLayout;
                                                    ConstraintLayout action_layout = view.findViewById(id);
                                                    if (action_layout != null) {
                                                        id = ViewIds.actionDivider;
                                                        View to_action_divider = view.findViewById(id);
                                                        if (to_action_divider != null) {
                                                            // The root is cast to ConstraintLayout without a
                                                            // check, so binding a view of another type throws
                                                            // ClassCastException here.
                                                            return new OrderListBinding((ConstraintLayout) view, backImage, divider, what_do_u_like, content_layout, content, content_bottom_layout, to_content_bottom_divider, content_bottom, bottom_layout, to_bottom_divider, bottom, action_layout, to_action_divider);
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
        // Reached only from a null lookup; getResourceName turns the numeric id into its resource
        // name for the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static OrderListBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that the call returns the layout root rather than the parent; a
        // given parent only supplies layout parameters. Passing attachToParent true with a null
        // viewGroup throws at addView.
        View view = inflater.inflate(LayoutIds.orderList, viewGroup, false);
        if (attachToParent) viewGroup.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root passed to the constructor.
        return root;
    }
}
