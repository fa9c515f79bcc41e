package com.alletec.mall.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alletec.mall.AppTestCase;

/**
 * Screens of a signed-in user: seed user u3, who has resale items, notices and a cancel_group
 * message.
 */
public abstract class SignedInCase extends AppTestCase {

    /**
     * The default user is seed u3, with phone 13800000003.
     */
    protected void signIn() {
        signIn("u3", "13800000003");
    }

    /** A view of the list's row at position, once the list has laid it out. */
    protected static View row(RecyclerView list, int position, int id) {
        // A view holder exists only once the list has laid the row out. Until then this lookup
        // returns null.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Throws ClassCastException unless the view is a TextView.
     */
    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
