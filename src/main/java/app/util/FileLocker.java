/*
 * Serializes access to a file across threads and processes by pairing an in-process monitor with
 * an exclusive whole-file lock from the operating system. runLocked first takes the monitor. It
 * then calls lockFile, which blocks until the lock is granted, passes the file to the operation,
 * and afterwards releases the lock and closes its channel. Failures are printed and swallowed, so
 * a caller gets no signal that the operation was skipped.
 */
package app.util;

import app.storage.FileWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class FileLocker {
    /**
     * Callers that share one FileLocker instance are serialized on this monitor; separate
     * instances do not exclude each other.
     */
    public final Object lock = new Object();

    public static FileLock lockFile(String path)
    {
        FileLock filelock = null;
        FileChannel fileChannel = null;
        try {
            // Mode "rw" creates the file when it is absent, and an exclusive lock needs a channel
            // opened for writing.
            fileChannel = (new RandomAccessFile(path, "rw")).getChannel();
            // Blocks until no other process holds an overlapping lock.
            filelock = fileChannel.lock();
            return filelock;
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }
        // Reached only when opening or locking failed; a channel that was opened is closed before
        // null is returned.
        if(fileChannel != null) {
            try {
                fileChannel.close();
            }catch(IOException e){
                e.printStackTrace();
            }
        }
        return null;
    }

    // Runs the operation while holding both the in-process monitor and an exclusive lock on the file.
    public void runLocked(File file, FileOperation operation, final int action)
    {
        if(!file.exists()) {
            return;
        }
        // The monitor is taken before the file lock because a FileLock does not separate threads
        // of the same JVM. A second lock attempt on the same file from this process throws instead
        // of waiting.
        synchronized(lock){
            FileLock fl = lockFile(file.getAbsolutePath());
            if(fl != null) {
                try {
                    ((FileWriter) operation).process(file, action);
                } catch (Exception e){
                    e.printStackTrace();
                }finally {
                    // Runs whether or not process throws; the lock is released before its channel
                    // is closed.
                    try {
                        fl.release();
                        fl.channel().close();
                    }catch(Throwable e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
