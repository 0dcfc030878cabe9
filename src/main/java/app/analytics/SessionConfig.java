/*
 * Holds the Mode enum, which names four session management modes, two of them legacy.
 */
package app.analytics;

public class SessionConfig {

    /**
     * Session management mode.
     */
    public enum Mode {
        AUTO,
        MANUAL,
        LEGACY_AUTO,
        LEGACY_MANUAL
    }
}
