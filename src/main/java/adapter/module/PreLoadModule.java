/*
 * Holds a single final setter that takes an integer preload count.
 */
package adapter.module;

public class PreLoadModule {
    public final void setPreLoadNumber(int preLoadNumber) {
        throw null;
    }
}
