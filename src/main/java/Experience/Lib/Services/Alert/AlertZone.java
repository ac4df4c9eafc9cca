package Experience.Lib.Services.Alert;

/**
 * Identity is the zone id; name, region and level do not affect equality or ordering.
 */
public class AlertZone implements Comparable
{
    // CAMPI

	/** Ha l'id della zona allertabile */
	public String m_sZoneId = null;
	
	/** Ha il nome della zona allertabile */
	 public String m_sZoneName = null;
	 
	 /** Ha l'id della regione che offre l'allerta per la zona */
	 public String m_sRegion = null;
	 
	 /** Ha il codice relativo alla criticitï¿½ della zona */
	 public int m_iCiriticalityLevel;
	 
	 // COSTRUTTORI
	 
	 public AlertZone(String zoneId, String zoneName, String region,
			int ciriticalityLevel)
	{
		m_sZoneId = zoneId;
		m_sZoneName = zoneName;
		m_sRegion = region;
		m_iCiriticalityLevel = ciriticalityLevel;
	}
	 
	 // METODI

	/**
	 * E' vera se l'oggetto specificato rappresenta la stessa zona di quella
	 * rappresentata dall'oggetto corrente
	 */
	 @Override
	public boolean equals(Object obj)
	{
		 // Null, other types, or a null id on either side fall back to reference equality.
		 if (obj == null || !(obj instanceof AlertZone)) return super.equals(obj);
		 AlertZone oZone = (AlertZone) obj;
		 if (m_sZoneId == null || oZone.m_sZoneId == null) return super.equals(obj);
		 return oZone.m_sZoneId.equals(m_sZoneId);
	}

	 @Override
	public int hashCode()
	{
		 // A null id falls back to the identity hash, matching equals.
		 if (m_sZoneId == null) return super.hashCode();
		 return m_sZoneId.hashCode();
	}
	 
	 /**
	  * Case-insensitive, while equals is case-sensitive, so "a" and "A" compare as 0 yet are not
	  * equal.
	  */
	 public int compareTo(Object arg0)
     {
		 if (arg0 instanceof AlertZone)
		 {
			 AlertZone oZone = (AlertZone) arg0;
			 // Throws NullPointerException if either zone id is null.
			 return m_sZoneId.compareToIgnoreCase(oZone.m_sZoneId);
		 } else return 0;
     }

}
