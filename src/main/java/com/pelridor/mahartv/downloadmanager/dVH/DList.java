/*
 * Lists every RxDownload mission in a vertical RecyclerView that starts hidden behind a progress
 * bar. onAttach keeps the host activity, and onViewCreated binds the views, installs the adapter
 * and subscribes, handing each mission list to the adapter on the main thread. onResume swaps the
 * bar for the list on a timer, not when the data arrives.
 */
package com.pelridor.mahartv.downloadmanager.dVH;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.mahartv.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import zlc.season.rxdownload3.RxDownload;

public class DList extends Fragment {


    @BindView(R.id.recycler_view)
    RecyclerView rv;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_recycler_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        initComponent();
        // Must follow initComponent, since the subscriber writes into adapter, which is null until
        // then.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        handleDelay();
    }

    // Shows the list and hides the progress bar after a short delay.
    private void handleDelay() {


        // The Handler uses the looper of the calling main thread; the 1500 ms swap is scheduled
        // again on every resume.
        new Handler().postDelayed(() -> {
            rv.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }, 1500);


    }

    private DAdapter adapter;

    private void initComponent() {
        progressBar.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
        // fragmentActivity is set in onAttach, which runs before onViewCreated, so it is non-null
        // here.
        rv.setLayoutManager(new LinearLayoutManager(fragmentActivity));
        rv.setAdapter(adapter = new DAdapter());
    }

    FragmentActivity fragmentActivity;

    private void loadData() {

        RxDownload.INSTANCE.getAllMission()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> adapter.addData(list));

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host context that is not a FragmentActivity throws ClassCastException here.
        this.fragmentActivity = (FragmentActivity) context;
    }
}
