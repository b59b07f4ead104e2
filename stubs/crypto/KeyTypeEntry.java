// Stand-in for a crypto-internal registry config entry.
package crypto;

public class KeyTypeEntry {
    public final String typeUrl, primitiveName, catalogueName;
    public final boolean newKeyAllowed;

    public KeyTypeEntry(String typeUrl, String primitiveName, String catalogueName, boolean newKeyAllowed) {
        this.typeUrl = typeUrl;
        this.primitiveName = primitiveName;
        this.catalogueName = catalogueName;
        this.newKeyAllowed = newKeyAllowed;
    }

    public String getTypeUrl() { return typeUrl; }

    public String getPrimitiveName() { return primitiveName; }

    public String getCatalogueName() { return catalogueName; }

    public boolean getNewKeyAllowed() { return newKeyAllowed; }
}
