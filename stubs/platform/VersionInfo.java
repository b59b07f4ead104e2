// Stands in for Firebase's platform version info (a value read from a Context).
package platform;

public final class VersionInfo {
    public interface Extractor {
        String extract(Object context);
    }
}
