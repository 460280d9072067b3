package com.brimetor.art.uc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import art.i8.wanka.R;

/**
 * View binding for layout frag_my_address, written by hand in the form the view-binding generator gives.
 */
public final class FragMyAddressBinding implements ViewBinding {
    /**
     * Each input sits in its own row layout. addressCity is a TextView, unlike the three EditText
     * inputs.
     */
    private final LinearLayout rootView;
    public final LinearLayout nameLayout;
    public final EditText addressName;
    public final LinearLayout phoneLayout;
    public final EditText addressPhone;
    public final LinearLayout cityLayout;
    public final TextView addressCity;
    public final LinearLayout detailLayout;
    public final EditText addressDetail;
    public final TextView addressBtnConfirm;

    private FragMyAddressBinding(LinearLayout rootView, LinearLayout nameLayout, EditText addressName, LinearLayout phoneLayout, EditText addressPhone, LinearLayout cityLayout, TextView addressCity, LinearLayout detailLayout, EditText addressDetail, TextView addressBtnConfirm) {
        this.rootView = rootView;
        this.nameLayout = nameLayout;
        this.addressName = addressName;
        this.phoneLayout = phoneLayout;
        this.addressPhone = addressPhone;
        this.cityLayout = cityLayout;
        this.addressCity = addressCity;
        this.detailLayout = detailLayout;
        this.addressDetail = addressDetail;
        this.addressBtnConfirm = addressBtnConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragMyAddressBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are dropped until it is added to a container.
        return inflate(inflater, null, false);
    }

    public static FragMyAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view by hand below keeps the inflated root as the
        // returned view. The parent's layout params still apply to it.
        View root = inflater.inflate(R.layout.frag_my_address, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragMyAddressBinding bind(View rootView) {
        int id;
        // The nine lookups run in field order, and the first missing one ends the block. For
        // example, if both addressPhone and addressDetail are absent, the message names
        // addressPhone.
        missingId:
        {
            id = R.id.nameLayout;
            LinearLayout nameLayout = rootView.findViewById(id);
            if (nameLayout == null) {
                break missingId;
            }
            id = R.id.addressName;
            EditText addressName = rootView.findViewById(id);
            if (addressName == null) {
                break missingId;
            }
            id = R.id.phoneLayout;
            LinearLayout phoneLayout = rootView.findViewById(id);
            if (phoneLayout == null) {
                break missingId;
            }
            id = R.id.addressPhone;
            EditText addressPhone = rootView.findViewById(id);
            if (addressPhone == null) {
                break missingId;
            }
            id = R.id.cityLayout;
            LinearLayout cityLayout = rootView.findViewById(id);
            if (cityLayout == null) {
                break missingId;
            }
            id = R.id.addressCity;
            TextView addressCity = rootView.findViewById(id);
            if (addressCity == null) {
                break missingId;
            }
            id = R.id.detailLayout;
            LinearLayout detailLayout = rootView.findViewById(id);
            if (detailLayout == null) {
                break missingId;
            }
            id = R.id.addressDetail;
            EditText addressDetail = rootView.findViewById(id);
            if (addressDetail == null) {
                break missingId;
            }
            id = R.id.addressBtnConfirm;
            TextView addressBtnConfirm = rootView.findViewById(id);
            if (addressBtnConfirm == null) {
                break missingId;
            }
            // This cast throws ClassCastException unless the layout's top view is a LinearLayout.
            return new FragMyAddressBinding((LinearLayout) rootView, nameLayout, addressName, phoneLayout, addressPhone, cityLayout, addressCity, detailLayout, addressDetail, addressBtnConfirm);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // getResourceName gives the full name in the form package:id/entry, so the message
        // identifies the view without the numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
