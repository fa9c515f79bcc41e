/*
 * Pairs a count with an enabled flag, both set at construction and mutable.
 */
package app.data.pair;

public class NumberState {
    public int count;
    public boolean enabled;

    public NumberState(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }
}
