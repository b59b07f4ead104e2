// Stands in for Firebase Installations' settings provider.
package settings;

public interface SettingsProvider {
}
