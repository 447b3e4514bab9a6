// Stand-in for xUtils 2 (com.lidroid.xutils), written from the app's calls.
package com.lidroid.xutils.exception;

/** A failed DbUtils call; wraps the SQLite or reflection error. */
public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
