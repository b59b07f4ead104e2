// Stands in for Firebase Performance's config resolver.
package resolver;

public interface SettingsResolver {
}
