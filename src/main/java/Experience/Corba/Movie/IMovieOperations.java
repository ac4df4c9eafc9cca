/*
 * Operations of the movie service. The four registration and frequency calls return an int; the
 * other ten return nothing.
 */
package Experience.Corba.Movie;

public interface IMovieOperations  extends Experience.Corba.ExpService.IExpServiceOperations
{
  int RegisterOnMovie (Experience.Corba.StructuresDefinition.MovieRegistration pRegistrationData);
  int DeRegisterOnMovie (Experience.Corba.StructuresDefinition.ExpApplicationRef pSender);
  int SetMovieFrequency (float fps);
  int InformMovieTooFast (Experience.Corba.StructuresDefinition.ExpApplicationRef pSender);
  void Destroy ();
  void Play ();
  void Stop ();
  void NextStep ();
  void PreviousStep ();
  void GotoBegin ();
  void GotoEnd ();
  void SetLoop (boolean pValue);
  void SetCycle (boolean pValue);
  /**
   * pBegin and pEnd travel as two CORBA longs, in that order.
   */
  void SetCycleExtremes (int pBegin, int pEnd);
} // interface IMovieOperations
