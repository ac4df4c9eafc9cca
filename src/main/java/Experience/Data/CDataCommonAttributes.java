package Experience.Data;

/**
 * Plain holder of the dates, visibility area and gateway shared by data elements; fields are
 * public and unchecked.
 */
public class CDataCommonAttributes {
	
	public ExpDate m_referenceDate;				// Data di riferimento
	public ExpDate m_acquisitionDate;			// Data di acquisizione
	public ExpDate m_disponibilityDate;			// Data di disponibilità
			
	public int m_visibilityArea;					// Area di visibilità
	public String m_gateway;					// Gateway attraverso cui è stato ricevuto
	
	
	public CDataCommonAttributes (ExpDate oReferenceDate, ExpDate oAcquisitionDate, ExpDate oDisponibilityDate, int iVisibilityArea, String sGateway){
		
		m_referenceDate = oReferenceDate;
		m_acquisitionDate = oAcquisitionDate;
		m_disponibilityDate = oDisponibilityDate;
		m_visibilityArea = iVisibilityArea;
		m_gateway = sGateway;
		
	}
	
	public CDataCommonAttributes (){
	}
	
}
