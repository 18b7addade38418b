/*
 * Attaches a scroll listener that reports scroll progress of a RecyclerView for load-more checks.
 */
package com.pelridor.mahartv.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LoadUtils {

    public static void onScrollChange(RecyclerView rv, RecyclerView.LayoutManager layoutManager, ScrollChange callback){
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only LinearLayoutManager and its subclasses report; other managers never call
                // back. The first argument is the position just past the last visible row: first
                // visible 20 plus 10 children gives 30, which equals a total of 30 at the end.
                if (layoutManager instanceof LinearLayoutManager) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    callback.scrollChanged(visibleItemCount + firstVisibleItemPosition,totalItemCount);
                }
            }
        });
    }

    public interface ScrollChange{
        void scrollChanged(int visibleItemCount,int totalItemCount);
    }
}
