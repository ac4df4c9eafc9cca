/*
 * Remote movie control type combining IMovieOperations with the shared IExpService contract.
 */
package Experience.Corba.Movie;

public interface IMovie extends IMovieOperations, Experience.Corba.ExpService.IExpService, org.omg.CORBA.portable.IDLEntity
{
} // interface IMovie
