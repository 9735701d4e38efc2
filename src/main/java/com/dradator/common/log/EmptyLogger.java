package com.dradator.common.log;

/**
 * The logger handed out while debugging is off: it drops every message.
 */
public class EmptyLogger implements ILogger {

	@Override
	public void info(String msg) {
	}
	@Override
	public void warn(String msg) {
	}
	@Override
	public void error(String msg) {
	}
	@Override
	public void error(Exception ex) {
	}
}
