package weight;

/**
 * Converter handle kept by the weight and length panels; the number given is its kind.
 */
public final class WeightConverter {
    public final int kind;

    public WeightConverter(int kind) {
        this.kind = kind;
    }
}
