/*
 * Provides helpers that find child views by id, either plainly or through a per-parent cache kept
 * in the parent's tag.
 */
package com.pelridor.mahartv.utils.banner;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T hold(View parent, int viewId) {
        SparseArray<View> viewHolder = (SparseArray<View>) parent.getTag();
        if (null == viewHolder) {
            viewHolder = new SparseArray<>();
            parent.setTag(viewHolder);
        }
        View childView = viewHolder.get(viewId);
        if (null == childView) {
            childView = parent.findViewById(viewId);
            viewHolder.put(viewId, childView);
        }
        return (T) childView;
    }

    /**
     * Does a direct lookup with no caching and returns null when the id is absent. The banners
     * above use this one.
     */
    public static <T extends View> T find(View parent, int viewId) {
        return parent.findViewById(viewId);
    }

}
