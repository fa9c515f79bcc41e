package app.base.core.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Pager adapter over a fixed list of fragments. Only the current page is resumed, so a page's
 * onResume/onPause follow what the user sees.
 */
public class FragmentListAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> fragments;

    public FragmentListAdapter(FragmentManager fm, List<T> fragments) {
        // Pages that are not current stop at STARTED, so onResume fires only for the page on
        // screen. LazyFragment's visibility relies on this.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    public FragmentListAdapter(FragmentManager fm, T[] fragments) {
        // Arrays.asList wraps the array, so writes to the array show through, and the list cannot
        // grow.
        this(fm, Arrays.asList(fragments));
    }

    @Override
    public T getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of throwing.
        return fragments == null ? 0 : fragments.size();
    }

    public T getFragment(int position) {
        return fragments.get(position);
    }
}
