// Stand-in for com.zhihu.matisse.SelectionCreator (Matisse, not served by any registry): starts
// the system's image picker for a result.
package com.zhihu.matisse;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Images only; more than one may be picked when maxSelectable is above 1 (the system picker
 * sets no upper limit).
 */
public final class SelectionCreator {

    private final Fragment fragment;
    private int maxSelectable = 1;

    SelectionCreator(Fragment fragment) {
        this.fragment = fragment;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // Matisse throws on values below 1; this stub keeps any value.
        this.maxSelectable = maxSelectable;
        return this;
    }

    /**
     * The result comes to the fragment's onActivityResult under requestCode.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
