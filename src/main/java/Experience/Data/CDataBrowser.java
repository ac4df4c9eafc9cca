/*
 * Builds an XML index of a CSorgente's nested sections, then uses it to deserialize single
 * elements on demand. Construction and SetSorgente walk the source once through CreateIndex, which
 * records each section's name, type, value, extra attributes and header position. GetElement turns
 * a CDataIndexEntry query into one of those positions, moves the shared buffer there and lets the
 * CExpSerializer read from it.
 */
package Experience.Data;

import Experience.Lib.CExpSerializer;
import Experience.Lib.CHeaderSection;
import Experience.Lib.CInfoSection;
import Experience.Lib.CSection;
import Experience.Lib.CSharedBuffer;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;

import java.io.IOException;
import java.util.Vector;

public class CDataBrowser implements IDataBrowser {

	/**
	 * SetSorgente replaces this whole object, so an index obtained earlier from GetIndex keeps
	 * describing the previous source.
	 */
	private CDataIndex m_index = new CDataIndex();
	private CSorgente m_sorgente;
	private CExpSerializer m_serializer;
	
	
	public CDataBrowser (CSorgente sorgente, CExpSerializer serializer) throws ExpException{
		if (sorgente == null){
			throw new IllegalArgumentException("CDataBrowser.CDataBrowser: sorgente == null");
		}
		if (serializer == null){
			throw new IllegalArgumentException("CDataBrowser.CDataBrowser: serializer == null");
		}
		m_serializer = serializer;
		m_sorgente = sorgente;
		SetSorgente (m_sorgente);
	}

	public CDataIndex GetIndex() {
		return m_index;
	}

	public void SetSorgente(CSorgente sorgente) throws ExpException {
		if (sorgente == null){
			throw new IllegalArgumentException("CDataBrowser.SetSorgente: sorgente == null");
		}
		// Indexes the given source into a fresh index, replacing any previous one.
		m_sorgente = sorgente;
		m_index = new CDataIndex();
		// The walk starts at the buffer's current position and covers one top-level section
		// together with all the sections nested in it.
		CreateIndex (-1);
	}

	public boolean GetElement(CDataIndexEntry entry, IExpSerializable element) {
		// GetOffset throws IllegalArgumentException for an unreadable index or a query that
		// matches nothing; this call is outside the try, so such failures reach the caller instead
		// of giving false.
		int iOff = m_index.GetOffset(entry);
		m_sorgente.GetBuffer().SetPos(iOff, CSharedBuffer.BufferModeReading);
		m_sorgente.GetBuffer().GetPos();
		try {
			m_serializer.Extract(element);
			return true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (ExpException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	// Legge ricorsivamente le sezioni del sorgente e costruisce l'indice XML con gli offset degli elementi
	private void CreateIndex (int iParentEnd) throws ExpException{
		if (m_sorgente == null){
			throw new IllegalArgumentException("CDataBrowser.CreateIndex: m_sorgente == null");
		}
		// The header's own position is what the index records, and it is also the base for the
		// data skip and the end-of-section test below.
		int iHPosition = m_sorgente.GetBuffer().GetPos();

			CHeaderSection oCHeaderSection = m_sorgente.NextHeaderSection();
			
			CInfoSection oCInfoSection;
			// The first three info sections after the header are taken as name, type and value, in
			// that order; any further info sections become attr children.
			String sName = m_sorgente.NextInfoSection().GetInfoValue();
			String sType = m_sorgente.NextInfoSection().GetInfoValue();
			String sValue = m_sorgente.NextInfoSection().GetInfoValue();
			try {
				m_index.OpenElementTag(sName, sType, sValue, iHPosition);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			CSection oCSection;
			// The loop reads one section past the last info section; the seek below repositions
			// the buffer, so that extra read does not change where children start.
			while ((oCSection = m_sorgente.NextSection()) instanceof CInfoSection){
				oCInfoSection = (CInfoSection)oCSection;
				try {
					m_index.AddAttribute(oCInfoSection.GetInfoName(), oCInfoSection.GetInfoValue());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Children begin after the header's sections and its data: a header at 100 with
			// section length 40 and data length 60 puts the first child at 200.
			int iNewPos = iHPosition + oCHeaderSection.GetSectionLen() + oCHeaderSection.GetDataLen();
			m_sorgente.GetBuffer().SetPos(iNewPos, CSharedBuffer.BufferModeReading);
			
			// A total length beyond header plus data means nested sections follow; each recursive
			// call indexes one child and advances the buffer until the section end (with total
			// length 300, at 400). The elem tag is closed after its children, so the XML nests
			// like the sections.
			if (m_sorgente.GetBuffer().GetPos() < oCHeaderSection.GetTotalLenght() + iHPosition) {
				
				while (m_sorgente.GetBuffer().GetPos() < oCHeaderSection.GetTotalLenght() + iHPosition ){
					CreateIndex(iHPosition + oCHeaderSection.GetTotalLenght());
				}
				try {
					m_index.CloseElementTag();
				} catch (IOException e) {
					e.printStackTrace();
				} 
			}else
			try {
				m_index.CloseElementTag();
			} catch (IOException e) {
				e.printStackTrace();
			} 
	}

	public Vector GetSerieValues(String serieName) {
		return null;
	}

	public synchronized boolean isInEsco() {
		return true;
	}

	public CSorgente GetSorgente() {
		return m_sorgente;
	}
}
