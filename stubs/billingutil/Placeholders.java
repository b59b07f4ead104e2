// Stand-in for Play Billing's internal empty values.
package billingutil;

import java.util.Collections;
import java.util.List;

public final class Placeholders {
    /** The purchase list of a query that got no answer. */
    public static final List EMPTY = Collections.EMPTY_LIST;
}
