/*
 * Tab fragment whose whole view is a single button that starts TestActivity when tapped.
 */
package com.mellavel.earbackendorsement.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.mellavel.earbackendorsement.activity.TestActivity;

public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The button is the returned root view, so a click on the fragment's view is a click on
        // this button, which the test relies on to open TestActivity.
        Button button = new Button(getContext());
        button.setText("耳返");
        button.setOnClickListener(view -> startActivity(new Intent(getContext(), TestActivity.class)));
        return button;
    }
}
