package app.base.lib.util;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.Matisse;

/**
 * 选择图片（Matisse）
 */
public class ImagePicker {

    /**
     * Opens the picker for at most max images; the choice comes back to the fragment's
     * onActivityResult under requestCode, read with Matisse.obtainPathResult.
     */
    public void pick(Fragment fragment, int max, int requestCode) {
        // Matisse.from(fragment) sends the result to this fragment rather than to its activity.
        Matisse.from(fragment)
                .maxSelectable(max)
                .forResult(requestCode);
    }
}
