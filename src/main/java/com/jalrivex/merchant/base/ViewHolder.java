/*
 * Caches findViewById results in a SparseArray stored as the view's tag, keyed by view id, so
 * repeated lookups on the same view skip the search.
 */
package com.jalrivex.merchant.base;

import android.util.SparseArray;
import android.view.View;

/**
 * View缓存
 */
public class ViewHolder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewCached(View view, int id) {
        @SuppressWarnings("unchecked")
        SparseArray<View> tag = (SparseArray<View>) view.getTag();
        if (tag == null) {
            tag = new SparseArray<>();
            view.setTag(tag);
        }
        View result = tag.get(id);
        // A missing id returns null, and since null is what was stored, it is searched for again
        // on every call.
        if (result == null) {
            result = view.findViewById(id);
            tag.put(id, result);
        }
        return (T) result;
    }
}
