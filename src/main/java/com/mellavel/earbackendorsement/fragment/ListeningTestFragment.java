/*
 * Lists every saved ListeningTest by title and opens ListeningTestHistoryInfoActivity for the
 * tapped row, passing that whole record as the "data" extra. The records are read once, when the
 * view is created, so records saved later appear only after the view is built again.
 */
package com.mellavel.earbackendorsement.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.mellavel.earbackendorsement.activity.ListeningTestHistoryInfoActivity;
import com.mellavel.earbackendorsement.model.ListeningTest;

import org.litepal.LitePal;

import java.util.List;

public class ListeningTestFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<ListeningTest> tests = LitePal.findAll(ListeningTest.class);
        ListView listView = new ListView(getContext());
        // Titles are copied in query order, so a row's position is also its index in tests, which
        // the click handler below depends on.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1,
                tests.stream().map(ListeningTest::getTitle).toArray(String[]::new)));
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(getContext(), ListeningTestHistoryInfoActivity.class).putExtra("data", tests.get(position))));
        return listView;
    }
}
