package Experience.Lib.Suppliers.Nash;

import Experience.Lib.Exceptions.ExpException;

/**
 * Classe adibita al calcolo della cinetica dell'onda di piena a partire da un dato ietogramma
 */
public class NashExecutor
{
	/**
	 * Series coefficients used by gammln to approximate the logarithm of the gamma function.
	 */
	private static final double[] cof = { 76.18009172947146, -86.50532032941678,
		                                      24.01409824083091, -1.231739572450155,
		                                      0.001208650973866179, -5.395239384953e-06 };
	
	/**
	 * Time step of both the hyetograph and the unit hydrograph; every array index below is one
	 * step.
	 */
	private static final float dt = 1;      //valore del passo temporale (in ore)
    private static final float soglia1 = 20;
    private static final float soglia2 = 50;
    
    /**
     * Calcola il logaritmo naturale della funzione gamma
     * @param xx il valore da calcolare
     * @return il logaritmo di gamma(xx)
     */
    private static float gammln (float xx)
    {
		// The sum starts from xx and adds 1 at each of the six terms, so xx must be greater than
		// zero or the logarithm and the divisions fail.
		double ser,xxx=xx,tmp,x;
		int j;
		x=xxx;
		tmp=x+5.5;
		tmp -= (x+0.5) * Math.log(tmp);
		ser=1.000000000190015;
		for (j=0;j<=5;j++) {
			x += 1;
		    ser += cof[j]/x;
		}
		return (float) (-tmp+Math.log(2.5066282746310007*ser/xxx));
    }
    
    /**
     * Esegue l'algoritmo di nash per la Sezione descritta dall'anagrafica specificata
     * @param anag l'anagrafica della sezione
     * @param ietogram L'ietogramma
     * @param initCum La quota cumulata antecedente nell'area della sezione
     * @return il timeseries delle portate immissari approssimate
     * @throws ExpException Lanciata in caso di problemi di configurazione del modello
     */
    public static float[] DoNash(final SectionAnagData anag, float[] ietogram, float initCum) throws ExpException
    {
        // Below 20 the conditions are ONE and above 50 they are THREE. Values from 20 to 50
        // inclusive give TWO.
        if(initCum < soglia1)
            return DoNash(anag, ietogram, AMC.ONE);
        if(initCum > soglia2)
            return DoNash(anag, ietogram, AMC.THREE);
        return DoNash(anag, ietogram, AMC.TWO);
    }
    
    /**
     * Esegue l'algoritmo di nash per la Sezione descritta dall'anagrafica specificata
     * @param anag l'anagrafica della sezione
     * @param ietogram L'ietogramma
     * @param eAMC La condizioni antecedenti
     * @return il timeseries delle portate immissari approssimate
     * @throws ExpException Lanciata in caso di problemi di configurazione del modello
     */
    public static float[] DoNash(final SectionAnagData anag, float[] ietogram, final AMC eAMC) throws ExpException
    {
        // This check stops a null section from turning into a NullPointerException in the
        // accessors.
        if(anag == null)
            throw new ExpException("ERRORE SOFTWARE: Impossibile eseguire nash: anagrafica della seziona nulla");
        
        return DoNash(anag.N(), anag.CN(), anag.Area(), ietogram, eAMC);
    }
    
    /**
     * Esegue l'algoritmo di nash per la serie di parametri specificata
     * @param fN numero di serbatoi
     * @param fCN curve number
     * @param fArea Area della sezione
     * @param ietogram L'ietogramma
     * @param eAMC La condizioni antecedenti
     * @return il timeseries delle portate immissari approssimate
     * @throws ExpException  Lanciata in caso di problemi di configurazione del modello
     */
    public static float[] DoNash(float fN, float fCN, float fArea, float[] ietogram, final AMC eAMC) throws ExpException
	{
    	int i;
    	
		if(ietogram == null)
			throw new ExpException("ERRORE SOFTWARE: Impossibile eseguire nash per la sezione: Ietogramma nullo");
		
        // The peak time grows with the square root of the area. For example, an area of 100 gives
        // 0.13 * 10 = 1.3.
        float t_picco = (float) (0.13 * Math.pow(fArea,0.5));
        // Rate parameter of the gamma-shaped hydrograph. With N=3 and a peak time of 1.3, it is 2
        // / 1.3 ≈ 1.54. N=1 makes it zero.
        float decadimento =(fN-1)/t_picco;
        
        // The output is sqrt(area) steps longer than the rain, so the tail of the hydrograph fits.
        // For example, an area of 100 and 24 steps give 10 + 24 = 34.
        int outlen = (int)(Math.pow(fArea,0.5)+ietogram.length);
        float []out =new float[outlen];
        for(i=0; i<outlen; i++)
            out[i]=0;
        
		float[] iuh = new float[outlen];
		float t = 0;
		float t1 = 1;
		float bb = gammln(fN);
		float factTmp = (float)Math.exp(bb);
		float powTmp = (float)Math.pow(decadimento,fN);
		
		// Each value is the trapezoid of the gamma density between t and t+dt, so iuh[i] is the
		// share of runoff that leaves during step i.
		for (i=0; i<outlen; i++)
		{
			iuh[i] = (float)((powTmp * Math.pow(t1,fN-1)/factTmp * Math.exp(-decadimento*t1)+
			                 powTmp*Math.pow(t,fN-1) /factTmp  * Math.exp( -decadimento*t) )
			                 *(t1-t)/2);
			
			t += dt;
			t1 = t + dt;
		}
		
		// Potential retention from the Curve Number. For example, CN 80 gives 25400/80 - 254 =
		// 63.5. CN 100 gives 0.
		float S = ((float)25400/fCN-254);

        // Dry conditions raise the retention and so reduce runoff. Wet conditions lower it.
        if(eAMC == AMC.ONE)
            S = S/(float)0.42;
        if(eAMC == AMC.THREE)
            S = S*(float)0.4347;

        float cumrain = 0, cumrainprec = 0, cumrain_prec_eff = 0, cumrain_eff = 0;
        float[] ietoeff = new float[ietogram.length];

        for(i=0; i<ietogram.length; i++)
        {
            cumrainprec = cumrain;
            cumrain =  cumrain + ietogram[i];

            // Nothing runs off until the cumulative rain passes the initial abstraction 0.2*S.
            if(cumrain > 0.2 * S)
            {
                // Cumulative effective rain (P-0.2S)^2/(P+0.8S). For example, S=63.5 and P=30 give
                // 17.3^2/80.8 ≈ 3.70.
                cumrain_eff = (float)(Math.pow((cumrain-(0.2 * S)),2) / (cumrain+(0.8 * S)));

                if(cumrainprec > 0.2 * S)
                    cumrain_prec_eff =	(float)(Math.pow((cumrainprec-(0.2 * S)),2) / (cumrainprec+(0.8 * S)));
                else
                    cumrain_prec_eff = 0;

                // Only the increment over the previous step counts, divided by 3600*1000.
                ietoeff[i] =  (cumrain_eff - cumrain_prec_eff) / (3600 * 1000);
            }
            else
                ietoeff[i] = 0;

            // Negative increments are clamped so that no step removes water.
            if(ietoeff[i] < 0)
                ietoeff[i] = 0;
        }

		int jj=0;
		
		// Convolution: the effective rain of step k starts the hydrograph at index k, so later
		// steps shift the response right.
		for(int k=0; k<ietogram.length; k++) 
		{
		    for(int j=jj; j< outlen; j++ )
		        out[j] += ietoeff[k] * iuh[j-jj] * fArea * 1E06;
		    
		    jj++;
		}
		
		return out;
	}

}
