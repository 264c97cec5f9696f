package de.aldenor.vew.engvew.engstelle;

import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.ClientReceiverInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.SystemObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Situation auf dem Straßennetz: empfängt nach dem Anmelden die Situationseigenschaften ihres
 * Objekts (StartZeit, Dauer, Straßensegmente, StartOffset, EndOffset)
 *
 */
public abstract class Situation implements ClientReceiverInterface
{

	/** Verbindung zum Datenverteiler */
	protected ClientDavInterface _connection;

	/** Das Objekt der Situation */
	private SystemObject _objekt;

	/** Die Datenbeschreibungen, die für das Objekt empfangen werden */
	private List<DataDescription> _beschreibungen = new ArrayList<DataDescription>();

	/** Die Straßensegmente der Situation, in Fahrtrichtung */
	protected List<SystemObject> _segmente = new ArrayList<SystemObject>();

	/** Beginn der Situation auf dem ersten Straßensegment */
	protected long _startOffset;

	/** Ende der Situation auf dem letzten Straßensegment */
	protected long _endOffset;

	/**
	 * @param verbindung
	 * @param objekt
	 * @param attributgruppen weitere Attributgruppen (Aspekt asp.parameterSoll), die empfangen werden
	 */
	protected Situation(ClientDavInterface verbindung, SystemObject objekt, String... attributgruppen)
	{
		_connection = verbindung;
		_objekt = objekt;
		// Always the first description, so subclasses pass only their additional groups; Stau
		// passes none.
		_beschreibungen.add(beschreibung("atg.situationsEigenschaften", "asp.parameterSoll"));
		for(String atg : attributgruppen){
			_beschreibungen.add(beschreibung(atg, "asp.parameterSoll"));
		}
	}

	protected AttributeGroup attributgruppe(String atg)
	{
		return _connection.getDataModel().getAttributeGroup(atg);
	}

	protected DataDescription beschreibung(String atg, String aspekt)
	{
		return new DataDescription(attributgruppe(atg), _connection.getDataModel().getAspect(aspekt));
	}

	public SystemObject getObjekt()
	{
		return _objekt;
	}

	/**
	 * Meldet den Empfang der Daten des Objekts an
	 */
	public void anmelden()
	{
		for(DataDescription beschreibung : _beschreibungen){
			// Subscribing happens here, not in the constructor, so a new Situation receives
			// nothing until anmelden is called.
			_connection.subscribeReceiver(this, _objekt, beschreibung);
		}
	}

	/**
	 * Meldet den Empfang der Daten des Objekts ab
	 */
	public void abmelden()
	{
		for(DataDescription beschreibung : _beschreibungen){
			// Uses the same list as anmelden, so every subscription made there is undone.
			_connection.unsubscribeReceiver(this, _objekt, beschreibung);
		}
	}

	@Override
	public void update(ResultData[] results)
	{
		for(ResultData result : results){
			// Each result is handled separately, in array order, and dispatched by the PID of its
			// attribute group.
			aktualisiere(result.getDataDescription().getAttributeGroup().getPid(), result.getData());
		}
	}

	/**
	 * Übernimmt die Daten einer Attributgruppe
	 */
	protected void aktualisiere(String atg, Data daten)
	{
		if(atg.equals("atg.situationsEigenschaften")){
			Data.Array segmente = daten.getArray("StraßenSegmente");
			// Replaced, not merged: a new data set with fewer segments drops the old ones. The
			// array order is kept as the direction of travel.
			_segmente.clear();
			for(int i = 0; i < segmente.getLength(); i++){
				_segmente.add(segmente.getItem(i).asReferenceValue().getSystemObject());
			}
			// StartOffset refers to the first segment and EndOffset to the last; with one segment
			// both lie on it.
			_startOffset = daten.getItem("StartOffset").asNumberValue().longValue();
			_endOffset = daten.getItem("EndOffset").asNumberValue().longValue();
		}
	}
}
