/*
 * Carries an IMovie reference as an out or in-out parameter, handing stream work and the type code
 * to IMovieHelper.
 */
package Experience.Corba.Movie;

public final class IMovieHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set by the constructor or read from a stream.
   */
  public Experience.Corba.Movie.IMovie value = null;

  public IMovieHolder ()
  {
  }

  public IMovieHolder (Experience.Corba.Movie.IMovie initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = Experience.Corba.Movie.IMovieHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    Experience.Corba.Movie.IMovieHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return Experience.Corba.Movie.IMovieHelper.type ();
  }

}
