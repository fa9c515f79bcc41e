// Plain stand-in for JPush's tag/alias operation result (cn.jpush.android, a push service).
package cn.jpush.android.api;

import java.util.Set;

/**
 * The result of a tag or alias operation.
 */
public class JPushMessage {
    /**
     * No sequence or error code, unlike JPush's.
     */
    private final String alias;
    private final Set<String> tags;
    private final boolean tagCheckStateResult;

    public JPushMessage(String alias, Set<String> tags, boolean tagCheckStateResult) {
        this.alias = alias;
        this.tags = tags;
        this.tagCheckStateResult = tagCheckStateResult;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public boolean getTagCheckStateResult() {
        return tagCheckStateResult;
    }
}
