package Experience.Lib.Util;

/**
 * ExpApplicationRefTools
 *   Classe di utilita' per le applicazioni di riferimento di Experience.
 */
public class ExpApplicationRefTools
{
}
