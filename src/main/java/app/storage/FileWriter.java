package app.storage;

import app.util.FileOperation;

import java.io.File;

/**
 * Does its work on the file for the given action, while FileLocker holds the file's locks.
 */
public interface FileWriter extends FileOperation {
    void process(File file, int action) throws Exception;
}
