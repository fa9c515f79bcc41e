package app.base.lib.util;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;

/**
 * Waits for a round of tagged requests: each request composed with {@link #transformer} marks its
 * tag (1 to taskCount) done when it ends, succeeded, failed or disposed; once every tag is done the
 * callback runs on the main thread, once per round. {@link #reset()} starts a new round.
 */
public class RequestHelper {
    private final int taskCount;
    private final Runnable onAllDone;
    private final Set<Integer> doneTags = new HashSet<>();

    public RequestHelper(int taskCount, Runnable onAllDone) {
        this.taskCount = taskCount;
        this.onAllDone = onAllDone;
    }

    /**
     * Forgets the tags done so far.
     */
    public synchronized void reset() {
        doneTags.clear();
    }

    private synchronized void markDone(int tag) {
        // add returns false for a repeated tag, so a tag that ends twice counts once. With
        // taskCount 3, tags 1, 1, 2, 3 run the callback after the 3.
        if (doneTags.add(tag) && doneTags.size() == taskCount) {
            // Posted because markDone may run on any thread.
            AndroidSchedulers.mainThread().scheduleDirect(onAllDone);
        }
    }

    public static <T> ObservableTransformer<T, T> transformer(RequestHelper helper, int tag) {
        // doFinally runs on completion, on error or on dispose, on whatever thread that happens;
        // this is why markDone is synchronized.
        return upstream -> upstream.doFinally(() -> helper.markDone(tag));
    }
}
