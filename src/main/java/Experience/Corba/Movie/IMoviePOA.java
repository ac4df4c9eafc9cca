/*
 * Server-side base for the movie service: a subclass implements IMovieOperations, and _invoke
 * dispatches each request to it. The static table maps an operation name to a case number. Each
 * case reads any arguments in declaration order, makes the call and builds the reply. The four int
 * operations write their result to the reply, and the void ones send an empty reply.
 * _all_interfaces and _this expose the servant as an IMovie.
 */
package Experience.Corba.Movie;

public abstract class IMoviePOA extends org.omg.PortableServer.Servant
 implements Experience.Corba.Movie.IMovieOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Numbers need not follow the interface order; SetMovieFrequency is case 0 here. Each of the 14
   * numbers must match a case in _invoke.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("SetMovieFrequency", new java.lang.Integer (0));
    _methods.put ("RegisterOnMovie", new java.lang.Integer (1));
    _methods.put ("DeRegisterOnMovie", new java.lang.Integer (2));
    _methods.put ("InformMovieTooFast", new java.lang.Integer (3));
    _methods.put ("Destroy", new java.lang.Integer (4));
    _methods.put ("Play", new java.lang.Integer (5));
    _methods.put ("Stop", new java.lang.Integer (6));
    _methods.put ("NextStep", new java.lang.Integer (7));
    _methods.put ("PreviousStep", new java.lang.Integer (8));
    _methods.put ("GotoBegin", new java.lang.Integer (9));
    _methods.put ("GotoEnd", new java.lang.Integer (10));
    _methods.put ("SetLoop", new java.lang.Integer (11));
    _methods.put ("SetCycle", new java.lang.Integer (12));
    _methods.put ("SetCycleExtremes", new java.lang.Integer (13));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // Unknown names fail before any argument is read from the stream.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:
       {
         // Frequency arrives as one float; the int result is the only content of the reply.
         float fps = in.read_float ();
         int $result = 0;
         $result = this.SetMovieFrequency (fps);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 1:
       {
         Experience.Corba.StructuresDefinition.MovieRegistration pRegistrationData = Experience.Corba.StructuresDefinition.MovieRegistrationHelper.read (in);
         int $result = 0;
         $result = this.RegisterOnMovie (pRegistrationData);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 2:
       {
         Experience.Corba.StructuresDefinition.ExpApplicationRef pSender = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.read (in);
         int $result = 0;
         $result = this.DeRegisterOnMovie (pSender);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 3:
       {
         Experience.Corba.StructuresDefinition.ExpApplicationRef pSender = Experience.Corba.StructuresDefinition.ExpApplicationRefHelper.read (in);
         int $result = 0;
         $result = this.InformMovieTooFast (pSender);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // Calls with no arguments and no result still create a reply, but nothing is written into
       // it.
       case 4:
       {
         this.Destroy ();
         out = $rh.createReply();
         break;
       }

       case 5:
       {
         this.Play ();
         out = $rh.createReply();
         break;
       }

       case 6:
       {
         this.Stop ();
         out = $rh.createReply();
         break;
       }

       case 7:
       {
         this.NextStep ();
         out = $rh.createReply();
         break;
       }

       case 8:
       {
         this.PreviousStep ();
         out = $rh.createReply();
         break;
       }

       case 9:
       {
         this.GotoBegin ();
         out = $rh.createReply();
         break;
       }

       case 10:
       {
         this.GotoEnd ();
         out = $rh.createReply();
         break;
       }

       case 11:
       {
         // A single CORBA boolean carries the flag; as with the other void calls, the reply stays
         // empty.
         boolean pValue = in.read_boolean ();
         this.SetLoop (pValue);
         out = $rh.createReply();
         break;
       }

       case 12:
       {
         boolean pValue = in.read_boolean ();
         this.SetCycle (pValue);
         out = $rh.createReply();
         break;
       }

       case 13:
       {
         // Begin is read before end to match the client's write order; for example, a client
         // sending 5 then 20 gives pBegin 5 and pEnd 20.
         int pBegin = in.read_long ();
         int pEnd = in.read_long ();
         this.SetCycleExtremes (pBegin, pEnd);
         out = $rh.createReply();
         break;
       }

       default:
         // Reached only if the table holds a number with no matching case.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:Experience/Corba/Movie/IMovie:1.0", 
    "IDL:Experience/Corba/ExpService/IExpService:1.0"};

  @Override
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy so callers cannot change the shared array; this interface's id comes first,
    // the inherited one second.
    return (String[])__ids.clone ();
  }

  /**
   * Gets this servant's object reference through its POA and narrows it to IMovie.
   */
  public IMovie _this() 
  {
    return IMovieHelper.narrow(
    super._this_object());
  }

  /**
   * Same as _this(), but uses the given ORB to obtain the reference.
   */
  public IMovie _this(org.omg.CORBA.ORB orb) 
  {
    return IMovieHelper.narrow(
    super._this_object(orb));
  }


} // class IMoviePOA
