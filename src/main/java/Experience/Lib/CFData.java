/*
 * Holds the data of one entry as filled by CFDataHandler: ID, address, coordinates, geographic
 * window, logo path, IP, operativity code and alert zones. Identity rests on the ID alone,
 * compared without regard to case, and equals, hashCode and compareTo all follow that rule so
 * instances agree in hashed and sorted collections.
 */
package Experience.Lib;

import Experience.Lib.Services.Alert.AlertZone;

import java.util.Vector;

public class CFData implements Comparable{

private static final String CFD_OPERATIVITY = "CFD";
private static final String CFC_OPERATIVITY = "CFC";
private static final String CFS_OPERATIVITY = "CFS";	
	
private String m_sIndirizzo;
private String m_sPathLogo;
private String m_sID;
private String m_sDescrizione;
private float m_fLat;
private float m_fLon;
private String m_sGeoWindow;
private String m_sIpAddress;
/**
 * Stays null until setOperativity is called; null or any value other than the three codes above
 * makes isOperative false.
 */
private String m_sOperativity = null;
/**
 * Starts as an empty vector and setAlertZones swaps null for a new one, so addAlertZone and
 * getAlertZones work without a null check.
 */
private Vector<AlertZone> m_aoAlertZones = new Vector<AlertZone>();
	
public float getLat() {
	return m_fLat;
}
public void setLat(float lat) {
	m_fLat = lat;
}
public float getLon() {
	return m_fLon;
}
public void setLon(float lon) {
	m_fLon = lon;
}
public String getGeoWindow() {
	return m_sGeoWindow;
}
public void setGeoWindow(String geoWindow) {
	m_sGeoWindow = geoWindow;
}
public String getID() {
	return m_sID;
}
public void setID(String ID) {
	m_sID = ID;
}
public String getDescrizione() {
	return m_sDescrizione;
}
public void setDescrizione(String descrizione) {
	m_sDescrizione = descrizione;
}
public String getIndirizzo() {
	return m_sIndirizzo;
}
public void setIndirizzo(String indirizzo) {
	m_sIndirizzo = indirizzo;
}
public String getIpAddress() {
	return m_sIpAddress;
}
public void setIpAddress(String ipAddress) {
	m_sIpAddress = ipAddress;
}
public String getPathLogo() {
	return m_sPathLogo;
}
public void setPathLogo(String path) {
	m_sPathLogo = path;
}
/**
 * Checks isOperative first so a null code never reaches equals.
 */
public boolean isCFC() {
	if(isOperative())
	{
		if(m_sOperativity.equals(CFC_OPERATIVITY)) return true;
	}
	return false;
}
public boolean isCFS() {
	if(isOperative())
	{
		if(m_sOperativity.equals(CFS_OPERATIVITY)) return true;
	}
	return false;
}
public boolean isOperative() {
	if(m_sOperativity == null) return false;
	if(m_sOperativity.equals(CFD_OPERATIVITY)) return true;
	if(m_sOperativity.equals(CFC_OPERATIVITY)) return true;
	if(m_sOperativity.equals(CFS_OPERATIVITY)) return true;
	return false;
}
public void setOperativity(String sOperativity)
{
	m_sOperativity = sOperativity;
}
public void setAlertZones(Vector<AlertZone> alertZones) {
	if(alertZones != null) m_aoAlertZones = alertZones;
	else m_aoAlertZones = new Vector<AlertZone>();
}
public void addAlertZone(AlertZone oZone) {
	m_aoAlertZones.add(oZone);
}
public Vector<AlertZone> getAlertZones() {
	return m_aoAlertZones;
}
public boolean equals(Object obj)
{
	if(obj instanceof CFData)
	{
		CFData oData = (CFData)obj;
		return oData.m_sID.equalsIgnoreCase(m_sID);
	}
	else return super.equals(obj);
}
public int hashCode()
{
	if(m_sID == null) return 0;
	int iHash = 0;
	for(int i = 0; i < m_sID.length(); i++)
	{
		// Folding each character through upper then lower case gives equal hashes to IDs equal
		// under equalsIgnoreCase: both "Ab" and "AB" give 31*97+98 = 3105.
		iHash = 31 * iHash + Character.toLowerCase(Character.toUpperCase(m_sID.charAt(i)));
	}
	return iHash;
}
public int compareTo(Object arg0)
{
	if(arg0 instanceof CFData)
	{
		CFData oData = (CFData)arg0;
		return m_sID.compareToIgnoreCase(oData.m_sID);
	}
	// Objects of any other type compare as equal.
	return 0;
}
}
