// Plain stand-in for JPush's command result (cn.jpush.android, a push service).
package cn.jpush.android.api;

import android.os.Bundle;

/**
 * A command's result, e.g. cmd 10000 with a vendor channel's "token" and "platform" in extra.
 */
public class CmdMessage {
    public int cmd;
    public Bundle extra;

    public CmdMessage(int cmd, Bundle extra) {
        this.cmd = cmd;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", extra=" + extra + "}";
    }
}
