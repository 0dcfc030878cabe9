/*
 * Two error-handling choices: discard on error, or recover.
 */
package app.settings;

public enum ErrorStrategy {
    OnErrorDiscard,
    OnErrorRecover;
}
