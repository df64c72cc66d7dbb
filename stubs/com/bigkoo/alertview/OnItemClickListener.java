package com.bigkoo.alertview;

/** Stand-in for AlertView's item click listener (com.bigkoo.alertview, not served). */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
