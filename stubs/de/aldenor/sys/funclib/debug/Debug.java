/*
 * Stand-in für den Logger der Funktionsbibliothek: gibt an java.util.logging weiter.
 */
package de.aldenor.sys.funclib.debug;

import java.util.logging.Logger;

/**
 * Logger einer Klasse
 */
public class Debug
{
	private final Logger _logger;

	private Debug(Logger logger)
	{
		_logger = logger;
	}

	/** Liefert den Logger der aufrufenden Klasse */
	public static Debug getLogger()
	{
		return new Debug(Logger.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass().getName()));
	}

	public void fine(String text)
	{
		_logger.fine(text);
	}

	public void info(String text)
	{
		_logger.info(text);
	}

	public void warning(String text)
	{
		_logger.warning(text);
	}
}
