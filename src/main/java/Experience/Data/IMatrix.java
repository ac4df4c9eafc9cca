package Experience.Data;

/**
 * Two dimensional structure; SetDimension sets both sizes and GetRows and GetColumns report them
 * back.
 */
public interface IMatrix {

	/**
	 * Definisce le dimenzioni della matrice
	 */
	public void SetDimension(int iDimension1, int iDimension2);
	
	/**
	 * Restituisce il numero di righe nelle quali è suddivisa la matrice
	 * @return numero di righe
	 */
	public int GetRows();
	
	/**
	 * Restituisce il numero di colonne nelle quali è suddivisa la matrice
	 * @return numero di colonne
	 */
	public int GetColumns();
	
}
