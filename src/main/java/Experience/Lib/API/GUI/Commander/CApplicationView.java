/*
 * Holds one view's identity and converts it to and from a CSorgente data section. The identity is
 * the view id, the owning application's machine and process id, and the GUI that shows the view.
 * ToSorgente writes four strings into a section tagged CGUID_CApplicationView. FromSorgente reads
 * them back in the same order, so the two methods must change together. GetTable adds nothing to
 * the table.
 */
package Experience.Lib.API.GUI.Commander;

import Experience.Corba.StructuresDefinition.ExpApplicationRef;
import Experience.Data.CSerializableTable;
import Experience.Data.IExpSerializable;
import Experience.Lib.CDataSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;

public class CApplicationView implements IExpSerializable {

    //Identificativo della vista
    public String			m_sViewId;
    //Riferimento all'applicazione a cui appartiene la vista
    public ExpApplicationRef	m_oApplicationRef;
    
    //Identificativo della gui/classe che mostra la vista
    public String			m_sGui;
    
    public CApplicationView(final String sViewId, final ExpApplicationRef oApp, final String sGui) {
        m_sViewId = sViewId;
        m_oApplicationRef = oApp;
        m_sGui = sGui;
    }
    
    /**
     * The no-argument constructor creates an empty application reference, so FromSorgente has an
     * object to fill the machine and process fields into.
     */
    public CApplicationView() {
        m_oApplicationRef = new ExpApplicationRef();
    }

	@Override
	public void FromSorgente(CSorgente oSrg) throws ExpException {
		// The next section in the source is requested with the CApplicationView code.
		CDataSection oCDataSection = oSrg.NextDataSection(Codes4CDataSections.CGUID_CApplicationView);
        m_sViewId = oCDataSection.GetStringFromBuffer();
        m_oApplicationRef.m_machine = oCDataSection.GetStringFromBuffer();
        m_oApplicationRef.m_procId = oCDataSection.GetStringFromBuffer();
        m_sGui = oCDataSection.GetStringFromBuffer();
	}

	@Override
	public void ToSorgente(CSorgente oSrg) throws ExpException {
		CDataSection oCDataSection = new CDataSection(Codes4CDataSections.CGUID_CApplicationView);
		// The order is view id, machine, process id, then GUI, and FromSorgente reads them in
		// exactly this order.
		oCDataSection.AddStringToBuffer(m_sViewId);
		oCDataSection.AddStringToBuffer(m_oApplicationRef.m_machine);
		oCDataSection.AddStringToBuffer(m_oApplicationRef.m_procId);
		oCDataSection.AddStringToBuffer(m_sGui);
        oSrg.AddSection(oCDataSection);
	}

	@Override
	public void GetTable(CSerializableTable oTable) {
	}
    
}
