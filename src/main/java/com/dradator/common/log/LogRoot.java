/*
 * Holds two process-wide loggers, each created lazily as a DefaultLogger on the first get unless
 * one was set before. While enableDebug is false, the debug getter returns the fixed emptyLogger
 * and leaves the stored debug logger untouched.
 */
package com.dradator.common.log;

public class LogRoot {

	private static ILogger logger;
	
	public static boolean enableDebug=true;
	
	/**
	 * Logger
	 */
	private static ILogger emptyLogger=new EmptyLogger();

	private static ILogger debugLogger;
	
	public static ILogger getDebugLogger(){
		// The flag is read on every call, so switching it takes effect at the next get.
		if(!enableDebug)
		{
			return emptyLogger;
		}
		
		if( debugLogger == null){
			debugLogger = new DefaultLogger(); 
		}
 		return debugLogger;
	}

	public static void setDebugLogger(ILogger dlogger)
	{ 
		debugLogger=dlogger;
	}
 
	public static ILogger getLogger(){
		if(logger==null){
			logger=new DefaultLogger();
		}
		return logger;
	}

	/**
	 * Passing null makes the next getLogger create a fresh DefaultLogger.
	 */
	public static void setLogger(ILogger nlogger){
		logger=nlogger;
	}
}
