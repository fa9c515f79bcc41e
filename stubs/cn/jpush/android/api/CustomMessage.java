// Plain stand-in for JPush's custom (pass-through) message (cn.jpush.android, a push service).
package cn.jpush.android.api;

/**
 * A message passed to the app without a notification.
 */
public class CustomMessage {
    public String message;

    public CustomMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "'}";
    }
}
