// Stand-in for Play Billing's internal result consumer.
package billingutil;

public interface Result<T> {
    void accept(T value);
}
