/*
 * Immutable pairing of a SynthesisArtHolder with a position, typed as a
 * SynthesisArtItem.NumberCallback; it adds no behaviour of its own.
 */
package app.product.orderholders;

public final class SynthesisBinderKey implements SynthesisArtItem.NumberCallback {
    public final SynthesisArtHolder provider;
    public final int position;

    public SynthesisBinderKey(SynthesisArtHolder provider, int position) {
        this.provider = provider;
        this.position = position;
    }
}
