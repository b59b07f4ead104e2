// Stands in for the transport's payload encoding (its name as stored with each event).
package codec;

public final class Codec {
    public final String name;

    public Codec(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Codec && ((Codec) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
