// Stands in for Firebase Performance's monitor configuration.
package monitoring;

public interface MonitorConfig {
}
