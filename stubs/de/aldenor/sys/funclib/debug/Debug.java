/*
 * Stand-in für den Logger der Funktionsbibliothek: gibt an java.util.logging weiter, unter dem
 * Namen der Klasse, die den Logger holt.
 */
package de.aldenor.sys.funclib.debug;

import java.util.logging.Level;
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
		_logger.logp(Level.FINE, _logger.getName(), null, text);
	}

	public void info(String text)
	{
		_logger.logp(Level.INFO, _logger.getName(), null, text);
	}

	public void warning(String text)
	{
		_logger.logp(Level.WARNING, _logger.getName(), null, text);
	}
}
