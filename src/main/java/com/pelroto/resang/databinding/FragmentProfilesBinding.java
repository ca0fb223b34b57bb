/*
 * Gives typed access to the profiles fragment layout, whose FrameLayout root is the only view it
 * holds. Bind needs no id lookups; it rejects a null view and casts the rest. Both inflate
 * overloads end in bind.
 */
package com.pelroto.resang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelroto.resang.R;

/**
 * ViewBinding for {@code fragment_profiles.xml}.
 */
public final class FragmentProfilesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentProfilesBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params; passing true for attachToParent with no parent
        // throws from addView.
        View root = inflater.inflate(R.layout.fragment_profiles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfilesBinding bind(@NonNull View rootView) {
        // The annotation does not enforce non-null, so a null root is rejected here before the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Fails with ClassCastException if the inflated root is not a FrameLayout.
        return new FragmentProfilesBinding((FrameLayout) rootView);
    }
}
