/*
 * Looks up meteorological model products on a remote data server, using attribute filters built
 * from the model type, the reference date and the computation date. Image and series requests
 * select the matching record GUIDs, fetch the first record and deserialize it into a matrix or a
 * series. Listing requests first load and cache the XML index for a model run in SetIndex. They
 * then run a fixed XPath over it through GetElementsFromXPath and return the distinct attribute
 * values, so SetIndex must run before each XPath lookup.
 */
package Experience.Data.MeteoModel;

import Experience.Corba.DataServer.IDataServer;
import Experience.Corba.ExpService.IExpServicePOA;
import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Corba.StructuresDefinition.CGuidVectorHolder;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;
import Experience.Data.CDataIndex;
import Experience.Data.CFloatMatrix;
import Experience.Data.CSerie;
import Experience.Data.ExpDate;
import Experience.Lib.CSorgenteManager;
import Experience.Lib.Exceptions.ExpException;

import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CMeteoModelSupplier extends IExpServicePOA implements MeteoModelSupplier {
	/**
	 * Static, so each constructor call replaces the server used by every instance; GetRecord and
	 * SetIndex throw IllegalArgumentException while it is null.
	 */
	private static IDataServer m_oIDataServer = null;
	/**
	 * Index loaded by the last SetIndex call, or null when nothing matched; GetElementsFromXPath
	 * returns null while it is null.
	 */
	private CDataIndex m_oCDataIndex = null;
	/**
	 * Cache keys for m_oCDataIndex; SetIndex resets them to -1 and null before querying and fills
	 * them only when an index is found.
	 */
	private int m_iLastModelType;
	private ExpDate m_oLastRefDate;
	private ExpDate m_oLastRealDate;
	public CMeteoModel m_model;

	public CMeteoModelSupplier(IDataServer oIDataServer) {
		m_oIDataServer = oIDataServer;
	}
	
	/**
	 * Filters on six attributes, each converted to a string, and returns null when no record
	 * matches; every ExpDate argument must be non-null because GetString is called on it.
	 */
	public CFloatMatrix GetImageAt(int modelType, ExpDate refDate, float quota, ExpDate time, float probability, ExpDate realDate) throws IllegalArgumentException, ExpException {
		CAttribute[] filters = new CAttribute[6];
		CAttribute	oatt;
		oatt = new CAttribute("modelType", String.valueOf(modelType));
		filters[0] = oatt;
		oatt = new CAttribute("refDate", refDate.GetString());
		filters[1] = oatt;
		oatt = new CAttribute("realDate", realDate.GetString());
		filters[2] = oatt;
		oatt = new CAttribute("quota", String.valueOf(quota));
		filters[3] = oatt;
		oatt = new CAttribute("time", time.GetString());
		filters[4] = oatt;
		oatt = new CAttribute("probability", String.valueOf(probability));
		filters[5] = oatt;
		CSorgenteHandleHolder oCSorgenteHandleHolder = GetRecord(filters);
		CFloatMatrix oCFloatMatrix = null;
		// The new matrix is assigned inside the argument list so that Deserialize fills the same
		// object that is returned.
		if(oCSorgenteHandleHolder!=null) CSorgenteManager.Deserialize(oCSorgenteHandleHolder.value, oCFloatMatrix = new CFloatMatrix());
		return oCFloatMatrix;
	}

	/**
	 * Same lookup as GetImageAt without the time filter, deserializing the first matching record
	 * into a series.
	 */
	public CSerie GetSerieAt(int modelType, ExpDate refDate, float quota, float probability, ExpDate realDate) throws IllegalArgumentException, ExpException {
		CAttribute[] filters = new CAttribute[5];
		CAttribute	oatt;
		oatt = new CAttribute("modelType", String.valueOf(modelType));
		filters[0] = oatt;
		oatt = new CAttribute("refDate", refDate.GetString());
		filters[1] = oatt;
		oatt = new CAttribute("realDate", realDate.GetString());
		filters[2] = oatt;
		oatt = new CAttribute("quota", String.valueOf(quota));
		filters[3] = oatt;
		oatt = new CAttribute("probability", String.valueOf(probability));
		filters[4] = oatt;
		CSorgenteHandleHolder oCSorgenteHandleHolder = GetRecord(filters);
		CSerie oCSerie = null;
		if(oCSorgenteHandleHolder!=null) CSorgenteManager.Deserialize(oCSorgenteHandleHolder.value, oCSerie = new CSerie());
		return oCSerie;
	}

	public Vector GetQuotas(int modelType, ExpDate refDate, ExpDate realDate) throws IllegalArgumentException, ExpException {
		SetIndex(modelType, refDate, realDate);
		// Walks from the root probabilita element through its quota children to the tempo elements
		// below them and returns their value attributes.
		String sQuery = "/elem[@type='serie'][@name='probabilita'][@value='root']/elem[@type='serie'][@name='quota']/elem[@type='serie'][@name='tempo']/@value";
		return GetElementsFromXPath(sQuery);
	}

	public Vector GetProbabilities(int modelType, ExpDate refDate, ExpDate realDate) throws IllegalArgumentException, ExpException {
		SetIndex(modelType, refDate, realDate);
		// Stops one level above GetQuotas and returns the value attributes of the quota elements.
		String	sQuery = "/elem[@type='serie'][@name='probabilita'][@value='root']/elem[@type='serie'][@name='quota']/@value";
		return GetElementsFromXPath(sQuery);
	}

	public Vector GetTimes(int modelType, ExpDate refDate, ExpDate realDate) throws IllegalArgumentException, ExpException {
		SetIndex(modelType, refDate, realDate);
		// Goes one level below GetQuotas, to the immagine float_matrix elements, and returns their
		// value attributes.
		String	sQuery = "/elem[@type='serie'][@name='probabilita'][@value='root']/elem[@type='serie'][@name='quota']/elem[@type='serie'][@name='tempo']/elem[@type='float_matrix'][@name='immagine']/@value";
		return GetElementsFromXPath(sQuery);
	}

	public Vector GetDates(int modelType, ExpDate dt1, ExpDate dt2, ExpDate realDate) {
		return null;
	}

	public Vector GetTypes(int model, ExpDate dtRef, ExpDate realDate) {
		return null;
	}

	/**
	 * Parses the cached index string into a DOM on every call and evaluates the query as a node
	 * set; any parse or XPath failure is caught and yields null instead of an exception.
	 */
	private Vector<String> GetElementsFromXPath(String sXPathQuery) {
		Document document;
		try {
			if(m_oCDataIndex==null) return null;
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// niente entità né DTD esterni nell'indice XML
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		    DocumentBuilder builder = factory.newDocumentBuilder();
		    String sXML=m_oCDataIndex.GetString();
		    StringReader sr = new StringReader(sXML);
		    InputSource is = new InputSource(sr);
	        document = null;
	        document = builder.parse(is);
	        XPathFactory xPathFactory = XPathFactory.newInstance();
	        XPath xpath = xPathFactory.newXPath();
	        NodeList nl = (NodeList)xpath.evaluate(sXPathQuery, document, XPathConstants.NODESET);
	        int nc = nl.getLength();
	        Vector<String> m_oStringVector = new Vector<String>();
	        for(int i=0; i<nc; i++) {
            	String value = nl.item(i).getNodeValue();
	        	// Keeps only the first occurrence of each value, in document order, so the values
	        	// 1, 2, 1 give the list 1, 2.
	        	if(!m_oStringVector.contains(value)) m_oStringVector.add(value);
            }
	        return m_oStringVector;
		} catch(Exception e) {
			return null;
		}
	}
	
	/**
	 * Returns null when no GUID matches the filters; when several match, only the first is
	 * fetched.
	 */
	private CSorgenteHandleHolder GetRecord(CAttribute[] filters) {
		if(m_oIDataServer==null) 
			throw new IllegalArgumentException("CMeteoModelSupplier.GetRecord: m_oIDataServer == null");
		CGuidVectorHolder oGuidVector = new CGuidVectorHolder();
		CSorgenteHandleHolder oCSorgenteHandleHolder = null;
		m_oIDataServer.SelectGUID(filters, oGuidVector);
		// SelectGUID fills the holder as an out parameter, and an empty array means no record
		// matched.
		if(oGuidVector.value.length>0) {
			oCSorgenteHandleHolder = new CSorgenteHandleHolder();
			m_oIDataServer.GetRecord(oGuidVector.value[0], oCSorgenteHandleHolder);
		}
		return oCSorgenteHandleHolder;
	}

	/**
	 * Reuses the cached index when the model type and both dates (compared with equals) match the
	 * last successful lookup. Otherwise it queries the server on those three attributes and
	 * replaces the cache.
	 */
	private void SetIndex(int modelType, ExpDate refDate, ExpDate realDate) throws IllegalArgumentException, ExpException {
		if((m_oCDataIndex!=null) && (modelType==m_iLastModelType) && refDate.equals(m_oLastRefDate) && realDate.equals(m_oLastRealDate) ) return;
		CDataIndex oCDataIndex = null;
		CAttribute[] filters = new CAttribute[3];
		CAttribute	oatt;
		oatt = new CAttribute("modelType", String.valueOf(modelType));
		filters[0] = oatt;
		oatt = new CAttribute("refDate", refDate.GetString());
		filters[1] = oatt;
		oatt = new CAttribute("realDate", realDate.GetString());
		filters[2] = oatt;
		if(m_oIDataServer==null)
			throw new IllegalArgumentException("CMeteoModelSupplier.GetIndex: m_oIDataServer == null");
		CGuidVectorHolder oGuidVector = new CGuidVectorHolder();
		CSorgenteHandleHolder oCSorgenteHandleHolder = null;
		// Keys are cleared before the remote calls, so a failure partway through leaves keys that
		// no longer describe the cached index.
		m_iLastModelType = -1;
		m_oLastRealDate = null;
		m_oLastRefDate = null;
		m_oIDataServer.SelectGUID(filters, oGuidVector);
		if(oGuidVector.value.length>0) {
			oCSorgenteHandleHolder = new CSorgenteHandleHolder();
			m_oIDataServer.GetIndex(oGuidVector.value[0], oCSorgenteHandleHolder);
			oCDataIndex = new CDataIndex();
			CSorgenteManager.Deserialize(oCSorgenteHandleHolder.value, oCDataIndex);
			m_iLastModelType = modelType;
			m_oLastRealDate = realDate;
			m_oLastRefDate = refDate;
		}
		// Assigned even when no GUID matched, which clears any earlier index.
		m_oCDataIndex = oCDataIndex;
	}

	@Override
	public boolean LoadModel(int modelType, ExpDate refDate, ExpDate realDate) {
		 return false;
	}
}
