package app.util;

/**
 * An operation that FileLocker runs on a file under its locks.
 */
public interface FileOperation {
}
