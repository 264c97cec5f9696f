/*
 * Stand-in für die Client-Schnittstelle des Datenverteilers: Empfänger angemeldeter Daten.
 */
package de.aldenor.dav.daf.main;

/**
 * Empfänger von Daten, die mit {@link ClientDavInterface#subscribeReceiver} angemeldet wurden
 */
public interface ClientReceiverInterface
{
	/** Wird mit neuen Daten aufgerufen */
	void update(ResultData[] results);
}
