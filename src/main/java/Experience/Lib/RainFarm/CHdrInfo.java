/*
 * Pairs a long position with a long size, both set at construction.
 */
package Experience.Lib.RainFarm;

class CHdrInfo {
    long pos, size;

    public CHdrInfo(long ps, long sz)
    {
	pos = ps;
	size = sz;
    }
}
