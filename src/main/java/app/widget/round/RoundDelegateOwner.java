package app.widget.round;

/**
 * A view whose rounded background is drawn by a RoundViewDelegate.
 */
public interface RoundDelegateOwner {

    /**
     * Callers change colors through the delegate, whose setters redraw the background at once.
     */
    RoundViewDelegate getDelegate();
}
