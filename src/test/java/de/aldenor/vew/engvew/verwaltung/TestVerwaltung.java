package de.aldenor.vew.engvew.verwaltung;

import de.aldenor.dav.daf.main.ClientDavConnection;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.config.ConfigurationObject;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.MutableSet;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.vew.engvew.Engstellenverwaltung;
import de.aldenor.vew.engvew.engstelle.Situation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Verwaltung der Situationen, mit den Verwaltungen so gestartet, wie die Engstellenverwaltung sie
 * startet.
 */
public class TestVerwaltung {

	private static List<SystemObject> verwaltet(VerwaltungSituationen verwaltung) {
		List<SystemObject> objekte = new ArrayList<SystemObject>();
		for(Situation situation : verwaltung.getVerwalteteObjekte()) {
			objekte.add(situation.getObjekt());
		}
		return objekte;
	}

	/**
	 * Ein Stau in der Menge Staus wird verwaltet, ein Objekt anderen Typs nicht; verlässt der Stau
	 * die Menge, erfährt es nur der für ihn angemeldete BereinigungsListener.
	 */
	@Test
	public final void testVerwaltungStaus() {
		ClientDavInterface verbindung = new ClientDavConnection();
		DataModel dataModel = verbindung.getDataModel();
		VerwaltungStaus verwaltung = new Engstellenverwaltung(verbindung,
				(ConfigurationObject) dataModel.getObject("netz.test")).getVerwaltungStaus();
		MutableSet staus = ((ConfigurationObject) dataModel.getObject("vmn.test")).getMutableSet("Staus");
		SystemObject stau = dataModel.createDynamicObject("typ.stau", "stau.test", "Stau");
		SystemObject baustelle = dataModel.createDynamicObject("typ.baustelle", "baustelle.test", "Baustelle");
		staus.add(stau);
		staus.add(baustelle);
		assertTrue("Stau wird verwaltet", verwaltet(verwaltung).contains(stau));
		assertFalse("Objekt anderen Typs wird nicht verwaltet", verwaltet(verwaltung).contains(baustelle));

		List<SystemObject> bereinigt = new ArrayList<SystemObject>();
		verwaltung.anmeldenBereinigung(bereinigt::add, stau);
		verwaltung.anmeldenBereinigung(objekt -> fail("Listener eines anderen Staus informiert"),
				dataModel.getObject("stau.beispiel"));
		staus.remove(stau);
		assertEquals("Listener des Staus informiert", List.of(stau), bereinigt);
		assertFalse("Stau wird nicht mehr verwaltet", verwaltet(verwaltung).contains(stau));
	}

	@Test(expected = IllegalArgumentException.class)
	public final void testNetzOhneVerkehrsModellNetze() {
		ClientDavInterface verbindung = new ClientDavConnection();
		new VerwaltungStaus(verbindung, (ConfigurationObject) verbindung.getDataModel().getObject("mq.bw.mq_6_hfb1_sw"));
	}
}
