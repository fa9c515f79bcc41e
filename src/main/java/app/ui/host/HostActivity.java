package app.ui.host;

/**
 * A page (activity or fragment) that hosts a status view.
 */
public interface HostActivity {
}
