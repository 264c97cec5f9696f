package de.aldenor.vew.engvew.verwaltung;

import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.ClientReceiverInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.ConfigurationObject;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sys.funclib.debug.Debug;
import de.aldenor.vew.engvew.engstelle.Baustelle;
import de.aldenor.vew.engvew.engstelle.Situation;

/**
 * Implementiert das Erzeugen und Löschen von Baustellenobjekten und empfängt die Parameter
 * (atg.engstellenVerwaltungParameter), mit denen die Baustellen geprüft werden
 * 
 *
 */
public class VerwaltungBaustellen extends VerwaltungSituationen implements ClientReceiverInterface
{

	private static final Debug _debug = Debug.getLogger();

	/** Verbindung zum Datenverteiler */
	private ClientDavInterface _connection;

	/** Das verwaltete Netz, an das die Parameter gerichtet sind */
	private ConfigurationObject _objekt;

	/** Faktor, um den die Verkehrsstärke hinter einer Baustelle ihre Restkapazität übersteigen darf */
	private float _faktorMaxVerkehrsStaerke;

	/** Maximale Verkehrsstärke auf gesperrten Fahrstreifen in Fzg/min */
	private long _maxVsGesperrteFs;

	/**
	 * Standardkonstruktor
	 * 
	 * @param verbindung
	 */
	public VerwaltungBaustellen(ClientDavInterface verbindung, ConfigurationObject objekt)
	{
		// Must be set before initialisiereNetz, which already creates Baustellen that are handed
		// this connection.
		_connection = verbindung;
		_objekt = objekt;

		// Modellnetze initialisieren
		if(!initialisiereNetz(objekt)){
			// Construction fails here if the net has no VerkehrsModellNetze; no parameter
			// subscription exists at that point.
			throw new IllegalArgumentException("Das übergebene Netz " + objekt.getName()
					+ " enthält KEINE VerkehrsModellNetze");
		}
		// Subscribed after the initial Baustellen exist; until the first parameter data set
		// arrives both parameters stay 0.
		_connection.subscribeReceiver(this, objekt, new DataDescription(
				verbindung.getDataModel().getAttributeGroup("atg.engstellenVerwaltungParameter"),
				verbindung.getDataModel().getAspect("asp.parameterSoll")));
	}

	@Override
	protected void initialisiereVerkehrsModellNetz(ConfigurationObject objekt)
	{
		initialisiereMenge(objekt, "Baustellen");
	}

	@Override
	protected Baustelle erzeugeSituation(SystemObject object)
	{
		if(!object.isOfType("typ.baustelle")){
			_debug.warning("Objekt mit PID " + object.getPid() + " ist vom nicht unterstütztem Typ " + object.getType());
			// null keeps the object out of the managed situations; it is only logged and never
			// subscribed.
			return null;
		}
		Baustelle baustelle = new Baustelle(_connection, object, this);
		_debug.fine("Baustelle erzeugt für " + object);
		// Subscribes at creation, the counterpart of abmelden in bereinigeSituation.
		baustelle.anmelden();
		return baustelle;
	}

	@Override
	protected void bereinigeSituation(Situation situation)
	{
		_debug.fine("Bereinige Baustelle für " + situation.getObjekt());
		situation.abmelden();
	}

	/**
	 * Übernimmt die Parameter FaktorMaxVerkehrsStärke und MaxVsGesperrteFs
	 */
	@Override
	public void update(ResultData[] results)
	{
		for(ResultData result : results){
			Data daten = result.getData();
			// Each result overwrites both parameters, so with several results the last one wins.
			// The factor is narrowed to float.
			_faktorMaxVerkehrsStaerke = (float) daten.getItem("FaktorMaxVerkehrsStärke").asNumberValue().doubleValue();
			_maxVsGesperrteFs = daten.getItem("MaxVsGesperrteFs").asNumberValue().longValue();
		}
	}

	/**
	 * Liefert das verwaltete Netz, an das die Parameter gerichtet sind
	 */
	public ConfigurationObject getObjekt()
	{
		return _objekt;
	}

	public float getFaktorMaxVerkehrsStaerke()
	{
		return _faktorMaxVerkehrsStaerke;
	}

	public long getMaxVsGesperrteFs()
	{
		return _maxVsGesperrteFs;
	}
}
