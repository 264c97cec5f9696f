/*
 * Tests Baustelle.pruefeEngpass against three prepared lists of scenarios. The class-level setup
 * creates one Baustelle object through JUnitHelper and sets a flow of 1300 on three measuring
 * objects looked up by id. It then builds four InputData records per list, each holding situation,
 * Baustelle and administration-parameter ResultData. Each test finds the Baustelle among the
 * objects the helper's EngVew manages and, for every record, pushes the data into the Baustelle
 * and the EngVew, waits, and asserts on the collection pruefeEngpass returns. All three tests
 * share the same Baustelle instance and static lists, which tearDownAfterClass deletes and clears.
 */
package de.aldenor.vew.engvew.engstelle;

import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.vew.engvew.testtools.InputData;
import de.aldenor.vew.engvew.testtools.JUnitHelper;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class TestBaustelleEngpass {
	/**
	 * The Baustelle object created in setup; each test matches the managed Situation against it
	 * with equals, then asserts identity with ==.
	 */
	private static SystemObject _sysObjBaustelle = null;
	/**
	 * Four records per list, built in a fixed order; each test picks its expected outcome by list
	 * index, so inserting or reordering records shifts which assertion applies to which record.
	 */
	private static List<InputData> _baustellenData = new LinkedList<>();
	/**
	 * Built like _baustellenData, but its first two records carry assMq7Mq8 instead of assMq6Mq7
	 * in the situation data.
	 */
	private static List<InputData> _baustellenDataAS = new LinkedList<>();
	/**
	 * Its first two records carry assMq8Mq9, and its last two carry assMq7Mq8.
	 */
	private static List<InputData> _baustellenDataAK = new LinkedList<>();
	/**
	 * Expected measuring object for the first list; results are compared to it by reference (==),
	 * not with equals.
	 */
	private static SystemObject _mq;
	private static SystemObject _mqAS;
	private static SystemObject _mqAK;
	
	/**
	 * Runs once before any test, so all three flow values and all twelve records exist whichever
	 * order JUnit runs the test methods in.
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception
	{
		// Simuliere Baustelle
    	_sysObjBaustelle = JUnitHelper.getInstance().erzeugeBaustelle();
    	
    	final DataModel dataModel = JUnitHelper.getInstance().getConnection().getDataModel();
    	// All three data descriptions share the aspect asp.parameterSoll and differ only in the
    	// attribute group.
    	Aspect aspect = dataModel.getAspect("asp.parameterSoll");
    	AttributeGroup atgSituation = dataModel.getAttributeGroup("atg.situationsEigenschaften");
		DataDescription beschrSituation = new DataDescription(atgSituation,aspect);
		AttributeGroup atgBaustelle = dataModel.getAttributeGroup("atg.baustellenEigenschaften");
		DataDescription beschrBaustelle = new DataDescription(atgBaustelle,aspect);
		AttributeGroup atgEngstelle = dataModel.getAttributeGroup("atg.engstellenVerwaltungParameter");
		DataDescription beschrEngstelle = new DataDescription(atgEngstelle,aspect);

	    // One timestamp from the connection is reused for every ResultData built below and is also
	    // passed into each situation record.
	    final long time = JUnitHelper.getInstance().getConnection(). getTime();
	    // The three mq objects are the targets the tests expect in results; the three associations
	    // appear only inside situation data, each wrapped in a one-element array.
	    _mq = dataModel.getObject("mq.bw.mq_6_hfb1_sw");
	    SystemObject assMq6Mq7 = dataModel.getObject("ass.p.11907.p.11908.0");
	    _mqAS = dataModel.getObject("mq.bw.mq_7_hfb1_sw");
	    SystemObject assMq7Mq8 = dataModel.getObject("ass.p.11908.p.11909.0");
	    _mqAK = dataModel.getObject("mq.bw.mq_8_hfb1_sw");
	    SystemObject assMq8Mq9 = dataModel.getObject("ass.p.11909.p.11910.0");
	    
	    // Verkehrsstärke
	    JUnitHelper.getInstance().setzeVerkehrstaerkeMq(_mq,1300);
	    
	    // Situationsbestimmung, Fall: max. Verkehrsstärke nicht überschritten
		final ResultData sit1 = new ResultData(_sysObjBaustelle,beschrSituation,time,
				JUnitHelper.getInstance().getDataSituationsEigenschaften(time,0L,
						new SystemObject[] {assMq6Mq7},50L,450L));
		// Capacity 1050 with factor 1.3 gives 1050 × 1.3 = 1365, above the flow of 1300 set on
		// _mq, and the first test expects an empty result for this record.
		final ResultData baust1 = new ResultData(_sysObjBaustelle,beschrBaustelle,time,
				JUnitHelper.getInstance().getDataBaustellenEigenschaften("gültig",1050));
		// Each parameter record belongs to the EngVew's own object rather than to the Baustelle,
		// and carries only the factor.
		final ResultData eng1 = new ResultData(JUnitHelper.getInstance().getEngVew().getObjekt(),beschrEngstelle,time,
				JUnitHelper.getInstance().getDataFaktorMaxVerkehrsStaerke(1.3f));
		// The tests later read the fields situationsEigenschaften, baustellenEigenschaften and
		// engstellenVerwaltung from each record; the last two constructor arguments stay null
		// throughout this class.
		_baustellenData.add(new InputData(eng1,sit1,baust1,null,null));
	    
		// Situationsbestimmung, Fall: max. Verkehrsstärke überschritten
		final ResultData sit2 = new ResultData(_sysObjBaustelle,beschrSituation,time,
				JUnitHelper.getInstance().getDataSituationsEigenschaften(time,0L,
						new SystemObject[] {assMq6Mq7},50L,450L));
		// Same situation and factor as the first record but capacity 950: 950 × 1.3 = 1235 is
		// below 1300, and the test expects exactly one result naming _mq with rk 950 and vs 1300.
		final ResultData baust2 = new ResultData(_sysObjBaustelle,beschrBaustelle,time,
				JUnitHelper.getInstance().getDataBaustellenEigenschaften("gültig",950));
		final ResultData eng2 = new ResultData(JUnitHelper.getInstance().getEngVew().getObjekt(),beschrEngstelle,time,
				JUnitHelper.getInstance().getDataFaktorMaxVerkehrsStaerke(1.3f));
		_baustellenData.add(new InputData(eng2,sit2,baust2,null,null));
		  
		// Situationsbestimmung, Fall: max. Verkehrsstärke überschritten
		final ResultData sit3 = new ResultData(_sysObjBaustelle,beschrSituation,time,
				JUnitHelper.getInstance().getDataSituationsEigenschaften(time,0L,
						new SystemObject[] {assMq6Mq7},50L,450L));
		final ResultData baust3 = new ResultData(_sysObjBaustelle,beschrBaustelle,time,
				JUnitHelper.getInstance().getDataBaustellenEigenschaften("gültig",1050));
		// Capacity 1050 again, but with factor 1.2: 1050 × 1.2 = 1260 is below 1300, so one result
		// with rk 1050 is expected.
		final ResultData eng3 = new ResultData(JUnitHelper.getInstance().getEngVew().getObjekt(),beschrEngstelle,time,
				JUnitHelper.getInstance().getDataFaktorMaxVerkehrsStaerke(1.2f));
		_baustellenData.add(new InputData(eng3,sit3,baust3,null,null));
	    
		// Situationsbestimmung, Fall: max. Verkehrsstärke nicht überschritten
		final ResultData sit4 = new ResultData(_sysObjBaustelle,beschrSituation,time,
				JUnitHelper.getInstance().getDataSituationsEigenschaften(time,0L,
						new SystemObject[] {assMq6Mq7},50L,450L));
		final ResultData baust4 = new ResultData(_sysObjBaustelle,beschrBaustelle,time,
				JUnitHelper.getInstance().getDataBaustellenEigenschaften("gültig",950));
		// Factor 1.4 lifts capacity 950 to 1330, above 1300, and the expected result is empty
		// again; across the four records, each capacity appears once on each side of 1300.
		final ResultData eng4 = new ResultData(JUnitHelper.getInstance().getEngVew().getObjekt(),beschrEngstelle,time,
				JUnitHelper.getInstance().getDataFaktorMaxVerkehrsStaerke(1.4f));
		_baustellenData.add(new InputData(eng4,sit4,baust4,null,null));
		
		// Verkehrsstärke Anschlussstelle
	    JUnitHelper.getInstance().setzeVerkehrstaerkeMq(_mqAS,1300);
	                
	    // Situationsbestimmung, Fall: max. Verkehrsstärke überschritten
		final ResultData sit5 = new ResultData(_sysObjBaustelle,beschrSituation,time,
				JUnitHelper.getInstance().getDataSituationsEigenschaften(time,0L,
						new SystemObject[] {assMq7Mq8},50L,450L));
		// The first two AS records reuse the pairs 950/1.3 and 1050/1.2 that were flagged for _mq,
		// now with assMq7Mq8; the single expected result names _mqAS.
		final ResultData baust5 = new ResultData(_sysObjBaustelle,beschrBaustelle,time,
				JUnitHelper.getInstance().getDataBaustellenEigenschaften("gültig",950));
		final ResultData eng5 = new ResultData(JUnitHelper.getInstance().getEngVew().getObjekt(),beschrEngstelle,time,
				JUnitHelper.getInstance().getDataFaktorMaxVerkehrsStaerke(1.3f));
		_baustellenDataAS.add(new InputData(eng5,sit5,baust5,null,null));
	    
		// Situationsbestimmung, Fall: max. Verkehrsstärke überschritten
		final ResultData sit6 = new ResultData(_sysObjBaustelle,beschrSituation,time,
				JUnitHelper.getInstance().getDataSituationsEigenschaften(time,0L,
						new SystemObject[] {assMq7Mq8},50L,450L));
		final ResultData baust6 = new ResultData(_sysObjBaustelle,beschrBaustelle,time,
				JUnitHelper.getInstance().getDataBaustellenEigenschaften("gültig",1050));
		final ResultData eng6 = new ResultData(JUnitHelper.getInstance().getEngVew().getObjekt(),beschrEngstelle,time,
				JUnitHelper.getInstance().getDataFaktorMaxVerkehrsStaerke(1.2f));
		_baustellenDataAS.add(new InputData(eng6,sit6,baust6,null,null));

		// Situationsbestimmung, Fall: max. Verkehrsstärke nicht überschritten
		final ResultData sit7 = new ResultData(_sysObjBaustelle,beschrSituation,time,
				JUnitHelper.getInstance().getDataSituationsEigenschaften(time,0L,
						new SystemObject[] {assMq6Mq7},1550L,1950L));
		// The only input differences from the second record of the first list are the last two
		// situation arguments, 1550/1950 instead of 50/450; with the same assMq6Mq7, 950 and 1.3,
		// the test here expects an empty result.
		final ResultData baust7 = new ResultData(_sysObjBaustelle,beschrBaustelle,time,
				JUnitHelper.getInstance().getDataBaustellenEigenschaften("gültig",950));
		final ResultData eng7 = new ResultData(JUnitHelper.getInstance().getEngVew().getObjekt(),beschrEngstelle,time,
				JUnitHelper.getInstance().getDataFaktorMaxVerkehrsStaerke(1.3f));
		_baustellenDataAS.add(new InputData(eng7,sit7,baust7,null,null));

		// Situationsbestimmung, Fall: max. Verkehrsstärke nicht überschritten
		final ResultData sit8 = new ResultData(_sysObjBaustelle,beschrSituation,time,
				JUnitHelper.getInstance().getDataSituationsEigenschaften(time,0L,
						new SystemObject[] {assMq6Mq7},1550L,1950L));
		final ResultData baust8 = new ResultData(_sysObjBaustelle,beschrBaustelle,time,
				JUnitHelper.getInstance().getDataBaustellenEigenschaften("gültig",1050));
		final ResultData eng8 = new ResultData(JUnitHelper.getInstance().getEngVew().getObjekt(),beschrEngstelle,time,
				JUnitHelper.getInstance().getDataFaktorMaxVerkehrsStaerke(1.2f));
		_baustellenDataAS.add(new InputData(eng8,sit8,baust8,null,null));

		// Verkehrsstärke Autobahnkreuz
	    JUnitHelper.getInstance().setzeVerkehrstaerkeMq(_mqAK,1300);
		                  
	    // Situationsbestimmung, Fall: max. Verkehrsstärke überschritten
		final ResultData sit9 = new ResultData(_sysObjBaustelle,beschrSituation,time,
				JUnitHelper.getInstance().getDataSituationsEigenschaften(time,0L,
						new SystemObject[] {assMq8Mq9},50L,450L));
		// The AK records follow the AS pattern one association further on: assMq8Mq9 with the
		// flagged pairs, expecting a result on _mqAK.
		final ResultData baust9 = new ResultData(_sysObjBaustelle,beschrBaustelle,time,
				JUnitHelper.getInstance().getDataBaustellenEigenschaften("gültig",950));
		final ResultData eng9 = new ResultData(JUnitHelper.getInstance().getEngVew().getObjekt(),beschrEngstelle,time,
				JUnitHelper.getInstance().getDataFaktorMaxVerkehrsStaerke(1.3f));
		_baustellenDataAK.add(new InputData(eng9,sit9,baust9,null,null));
		
		// Situationsbestimmung, Fall: max. Verkehrsstärke überschritten
		final ResultData sit10 = new ResultData(_sysObjBaustelle,beschrSituation,time,
				JUnitHelper.getInstance().getDataSituationsEigenschaften(time,0L,
						new SystemObject[] {assMq8Mq9},50L,450L));
		final ResultData baust10 = new ResultData(_sysObjBaustelle,beschrBaustelle,time,
				JUnitHelper.getInstance().getDataBaustellenEigenschaften("gültig",1050));
		final ResultData eng10 = new ResultData(JUnitHelper.getInstance().getEngVew().getObjekt(),beschrEngstelle,time,
				JUnitHelper.getInstance().getDataFaktorMaxVerkehrsStaerke(1.2f));
		_baustellenDataAK.add(new InputData(eng10,sit10,baust10,null,null));
		
		// Situationsbestimmung, Fall: max. Verkehrsstärke nicht überschritten
		final ResultData sit11 = new ResultData(_sysObjBaustelle,beschrSituation,time,
				JUnitHelper.getInstance().getDataSituationsEigenschaften(time,0L,
						new SystemObject[] {assMq7Mq8},1550L,1950L));
		// As in the AS list, the last two records go back to an earlier association, here
		// assMq7Mq8, with 1550/1950 and an expected empty result.
		final ResultData baust11 = new ResultData(_sysObjBaustelle,beschrBaustelle,time,
				JUnitHelper.getInstance().getDataBaustellenEigenschaften("gültig",950));
		final ResultData eng11 = new ResultData(JUnitHelper.getInstance().getEngVew().getObjekt(),beschrEngstelle,time,
				JUnitHelper.getInstance().getDataFaktorMaxVerkehrsStaerke(1.3f));
		_baustellenDataAK.add(new InputData(eng11,sit11,baust11,null,null));

		// Situationsbestimmung, Fall: max. Verkehrsstärke nicht überschritten
		final ResultData sit12 = new ResultData(_sysObjBaustelle,beschrSituation,time,
				JUnitHelper.getInstance().getDataSituationsEigenschaften(time,0L,
						new SystemObject[] {assMq7Mq8},1550L,1950L));
		final ResultData baust12 = new ResultData(_sysObjBaustelle,beschrBaustelle,time,
				JUnitHelper.getInstance().getDataBaustellenEigenschaften("gültig",1050));
		final ResultData eng12 = new ResultData(JUnitHelper.getInstance().getEngVew().getObjekt(),beschrEngstelle,time,
				JUnitHelper.getInstance().getDataFaktorMaxVerkehrsStaerke(1.2f));
		_baustellenDataAK.add(new InputData(eng12,sit12,baust12,null,null));
		
		// Setup ends with a 1000 ms sleep on the connection, so no test starts before this pause
		// is over.
		JUnitHelper.getInstance().getConnection().sleep(1000);
	}

	/**
	 * Runs once after all three tests. It removes the Baustelle through the helper and resets
	 * every static field, so no records or objects from this class stay reachable for the later
	 * classes in the suite.
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
		JUnitHelper.getInstance().loescheBaustelle(_sysObjBaustelle);
		_sysObjBaustelle = null;
		_baustellenData.clear();
		_baustellenDataAS.clear();
		_baustellenDataAK.clear();
		_mq = null;
		_mqAS = null;
		_mqAK = null;
	}
	
	@Before
	public void setUp() throws Exception {
	}
	
	@After
	public void tearDown() throws Exception {
	}
	
	/**
	 * Replays the four records of _baustellenData in list order against the managed Baustelle and
	 * checks pruefeEngpass after each one.
	 */
	@Test
	public final void testPruefeEngpass() {
		// Stays null if no managed Situation holds the created object; the assert below then fails
		// before the loop can dereference it.
		Baustelle baustelle = null;
		// Situation aus Verwaltung holen...
		for(Situation s : JUnitHelper.getInstance().getEngVew().getVerwalteteObjekte()) {
			if(s.getObjekt().equals(_sysObjBaustelle)) {
				// The cast assumes the matching Situation is a Baustelle; any other subtype would
				// throw ClassCastException here.
				baustelle = (Baustelle)s;
				break;
			}
		}
	    // Besides being non-null, the found object must hold the very instance created in setup,
	    // not just an equal one.
	    assertTrue("Baustelle wird verwaltet",
	               (baustelle != null) && (baustelle.getObjekt() == _sysObjBaustelle));
	    
	    for(int idx=0;idx<_baustellenData.size();idx++) {
			// The two Baustelle records go in one per update call, situation data first and
			// Baustelle data second; the parameter record goes to the EngVew instead.
			baustelle.update(new ResultData[] {_baustellenData.get(idx).situationsEigenschaften});
			baustelle.update(new ResultData[] {_baustellenData.get(idx).baustellenEigenschaften});
			JUnitHelper.getInstance().getEngVew().update(new ResultData[] {_baustellenData.get(idx).engstellenVerwaltung});
			// pruefeEngpass is read only after this 1500 ms pause that follows the three updates.
			JUnitHelper.getInstance().getConnection().sleep(1500);
		
			// 1., 4. Durchlauf: max. Verkehrsstärke nicht überschritten
			// 2., 3. Durchlauf: max. Verkehrsstärke überschritten
			Collection<ErgebnisEngpassPruefung> pruefEngpass = baustelle.pruefeEngpass();
			// Each condition calls iterator().next() again; because size()==1 is tested first and
			// && short-circuits, every call sees the same single element.
			if(idx==0)
				assertTrue("Prüfung Engpass nicht verletzt",pruefEngpass.isEmpty());
			else if(idx==1)
				assertTrue("Verkehrsstärke hinter Baustelle übersteigt Kapazität um zulässigen Faktor",
						(pruefEngpass.size()==1) &&
						(pruefEngpass.iterator().next().mq == _mq) &&
						(pruefEngpass.iterator().next().rk == 950) &&
						(pruefEngpass.iterator().next().vs == 1300));
			else if(idx==2)
				assertTrue("Verkehrsstärke hinter Baustelle übersteigt Kapazität um zulässigen Faktor",
						(pruefEngpass.size()==1) &&
						(pruefEngpass.iterator().next().mq == _mq) &&
						(pruefEngpass.iterator().next().rk == 1050) &&
						(pruefEngpass.iterator().next().vs == 1300));
			else if(idx==3)
				assertTrue("Prüfung Engpass nicht verletzt",pruefEngpass.isEmpty());
		
			// Reached only when the assertion for this index passed, since a failing assertTrue
			// throws and ends the test.
			System.out.println("Engpassprüfung Nr. "+(idx+1)+": OK");
	    }
	}
	
	/**
	 * Same replay over _baustellenDataAS; the Baustelle is the shared instance, so it starts from
	 * whatever state earlier test methods left behind.
	 */
	@Test
	public final void testPruefeEngpassAS() {
		Baustelle baustelle = null;
		// Situation aus Verwaltung holen...
		for(Situation s : JUnitHelper.getInstance().getEngVew().getVerwalteteObjekte()) {
			if(s.getObjekt().equals(_sysObjBaustelle)) {
				baustelle = (Baustelle)s;
				break;
			}
		}
	    assertTrue("Baustelle wird verwaltet",
	               (baustelle != null) && (baustelle.getObjekt() == _sysObjBaustelle));
	    
	    // The list holds four records, so every index from 0 to 3 meets one of the assertions
	    // below.
	    for(int idx=0;idx<_baustellenDataAS.size();idx++) {
		  baustelle.update(new ResultData[] {_baustellenDataAS.get(idx).situationsEigenschaften});
	      baustelle.update(new ResultData[] {_baustellenDataAS.get(idx).baustellenEigenschaften});
	      JUnitHelper.getInstance().getEngVew().update(new ResultData[] {_baustellenDataAS.get(idx).engstellenVerwaltung});
	      JUnitHelper.getInstance().getConnection().sleep(1500);
			
	      // Both flagged records expect vs 1300, the flow set on _mqAS in setup, and rk equal to
	      // that record's capacity, 950 or 1050.
	      Collection<ErgebnisEngpassPruefung> pruefEngpass = baustelle.pruefeEngpass();
	      // 1. Durchlauf: Verkehrsstärke Anschlussstelle überschritten
	      if(idx==0)
	    	  assertTrue("Verkehrsstärke hinter Baustelle übersteigt Kapazität um zulässigen Faktor",
	    		  (pruefEngpass.size()==1) && 
	    		  (pruefEngpass.iterator().next().mq == _mqAS) &&
	    		  (pruefEngpass.iterator().next().rk == 950) &&
	    		  (pruefEngpass.iterator().next().vs == 1300));
	      // 2. Durchlauf: Verkehrsstärke Anschlussstelle überschritten
	      else if(idx==1)
	    	  assertTrue("Verkehrsstärke hinter Baustelle übersteigt Kapazität um zulässigen Faktor",
	    			  (pruefEngpass.size()==1) &&
	    			  (pruefEngpass.iterator().next().mq == _mqAS) &&
	    			  (pruefEngpass.iterator().next().rk == 1050) &&
	    			  (pruefEngpass.iterator().next().vs == 1300));
	      // 3., 4. Durchlauf: Verkehrsstärke Anschlussstelle nicht überschritten
	      else if(idx==2)
	    	  assertTrue("Prüfung Engpass nicht verletzt",pruefEngpass.isEmpty());
	      else if(idx==3)
	    	  assertTrue("Prüfung Engpass nicht verletzt",pruefEngpass.isEmpty());
		
	      System.out.println("Engpassprüfung (mit Anschlusstelle) Nr. "+(idx+1)+": OK");
	    }
	}
	
	/**
	 * AK counterpart of the test above: one result on _mqAK for each of the first two records and
	 * an empty collection for the last two.
	 */
	@Test
	public final void testPruefeEngpassAK() {
		Baustelle baustelle = null;
		// Situation aus Verwaltung holen...
		for(Situation s : JUnitHelper.getInstance().getEngVew().getVerwalteteObjekte()) {
			if(s.getObjekt().equals(_sysObjBaustelle)) {
				baustelle = (Baustelle)s;
				break;
			}
		}
	    assertTrue("Baustelle wird verwaltet",
	               (baustelle != null) && (baustelle.getObjekt() == _sysObjBaustelle));
	    
	    for(int idx=0;idx<_baustellenDataAK.size();idx++) {
		  baustelle.update(new ResultData[] {_baustellenDataAK.get(idx).situationsEigenschaften});
	      baustelle.update(new ResultData[] {_baustellenDataAK.get(idx).baustellenEigenschaften});
	      JUnitHelper.getInstance().getEngVew().update(new ResultData[] {_baustellenDataAK.get(idx).engstellenVerwaltung});
	      JUnitHelper.getInstance().getConnection().sleep(1500);
			
	      // The expected mq is _mqAK, even though the last two records put assMq7Mq8 into the
	      // situation data.
	      Collection<ErgebnisEngpassPruefung> pruefEngpass = baustelle.pruefeEngpass();
	      // 1. Durchlauf: Verkehrsstärke Autobahnkreuz überschritten
	      if(idx==0)
	    	  assertTrue("Verkehrsstärke hinter Baustelle übersteigt Kapazität um zulässigen Faktor",
	    		  (pruefEngpass.size()==1) && 
	    		  (pruefEngpass.iterator().next().mq == _mqAK) &&
	    		  (pruefEngpass.iterator().next().rk == 950) &&
	    		  (pruefEngpass.iterator().next().vs == 1300));
	      // 2. Durchlauf: Verkehrsstärke Autobahnkreuz überschritten
	      else if(idx==1)
	    	  assertTrue("Verkehrsstärke hinter Baustelle übersteigt Kapazität um zulässigen Faktor",
	    			  (pruefEngpass.size()==1) &&
	    			  (pruefEngpass.iterator().next().mq == _mqAK) &&
	    			  (pruefEngpass.iterator().next().rk == 1050) &&
	    			  (pruefEngpass.iterator().next().vs == 1300));
	      // 3., 4. Durchlauf: Verkehrsstärke Autobahnkreuz nicht überschritten
	      else if(idx==2)
	    	  assertTrue("Prüfung Engpass nicht verletzt",pruefEngpass.isEmpty());
	      else if(idx==3)
	    	  assertTrue("Prüfung Engpass nicht verletzt",pruefEngpass.isEmpty());
		
	      System.out.println("Engpassprüfung (mit Autobahnkreuz) Nr. "+(idx+1)+": OK");
	    }
	}
}
