/*
 * Holds a product's lookup code and description, counts two instances as equal when their codes
 * match, and prints either field depending on a flag set after construction.
 */
package ixveTec.modules.purFinder.subjects.to;

import java.util.Objects;

public final class ProductLookupTO {
    public final String lookupCode;
    public final String description;
    private boolean byLookup;

    public ProductLookupTO(String lookupCode, String description) {
        this.lookupCode = lookupCode;
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProductLookupTO)) {
            return false;
        }

        final ProductLookupTO proTO = (ProductLookupTO)o;
        // The description is ignored, so two entries with the same code but different text are
        // equal.
        if (! proTO.lookupCode.equals(this.lookupCode)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Follows equals: the lookup code alone.
        return Objects.hashCode(this.lookupCode);
    }

    public void setByLookup(boolean byLookup) {
        this.byLookup = byLookup;
    }

    @Override
    public String toString() {
        // byLookup starts false, so the description is shown until setByLookup(true) is called.
        if (this.byLookup) {
            return this.lookupCode;
        } else {
            return this.description;
        }
    }
}
