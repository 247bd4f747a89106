package temperature;

/**
 * Converter handle kept by the temperature and area panels; the number given is its kind.
 */
public final class TemperatureConverter {
    public final int kind;

    public TemperatureConverter(int kind) {
        this.kind = kind;
    }
}
