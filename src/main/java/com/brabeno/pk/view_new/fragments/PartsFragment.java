/*
 * Displays the fragment_parts layout as it is. onCreate only calls the base class, and
 * onCreateView inflates the layout without attaching it to the container and returns it, with no
 * data loading, listeners or network calls.
 */
package com.brabeno.pk.view_new.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brabeno.pk.R;

public class PartsFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parts, container, false);

        return view;
    }
}
