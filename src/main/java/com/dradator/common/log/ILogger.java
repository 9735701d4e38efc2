/*
 * Four logging calls that LogRoot hands out and DefaultLogger writes to the Android log.
 */
package com.dradator.common.log;

public interface ILogger {

	void info(String msg);

	void warn(String msg);

	void error(String msg);

	void error(Exception ex);
}
